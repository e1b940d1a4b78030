/*
 * Checks GuiUtil's static helpers one rule at a time, each called directly and compared with fixed
 * values. The rules covered are colour parsing with a fallback, font building with replaced
 * arguments, change detection between two values, the full-width rewrite done by getText2, writing
 * a map to a file and reading it back, centring a window over its parent, and finding the largest
 * tab index among editors. Only positionCenterWindow needs real windows. getMaxTabIndex is fed
 * proxy editors rather than components.
 */
package com.braleria.gui.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;
import com.braleria.model.Util.AEditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JWindow;

import org.junit.Test;

public class GuiUtilTest extends DbTestCase {
    @Test
    public void colourAndFontRules() {
        // A null, blank or "NULL" string gives the fallback picked by the flag: white when it is
        // true, black when it is false. "#FF8000" parses as RGB 255, 128, 0.
        assertEquals(Color.white, GuiUtil.getColor(null, true));
        assertEquals(Color.BLACK, GuiUtil.getColor(" ", false));
        assertEquals(Color.white, GuiUtil.getColor("NULL", true));
        assertEquals(new Color(255, 128, 0), GuiUtil.getColor("#FF8000", true));
        // Arguments out of range are replaced. The name "null" falls back to the font name
        // asserted next, style code 7 becomes plain, and size 2 becomes 9. Style code 3 maps to
        // bold italic, which is also Font.BOLD | Font.ITALIC = 3.
        Font font = GuiUtil.getFont("null", 7, 2);
        assertEquals("宋体", font.getName());
        assertEquals(Font.PLAIN, font.getStyle());
        assertEquals(9, font.getSize());
        assertEquals(Font.BOLD | Font.ITALIC, GuiUtil.getFont("Dialog", 3, 12).getStyle());
    }

    @Test
    public void isNewAndText2() {
        // Values are compared after trimming and ignoring case, so " abc" against "ABC " is no
        // change. Null, "" and a zero Double count as the same empty value, while "x" against null
        // is new.
        assertFalse(GuiUtil.isNew(null, null));
        assertFalse(GuiUtil.isNew(" abc", "ABC "));
        assertTrue(GuiUtil.isNew("a", "b"));
        assertFalse(GuiUtil.isNew(Double.valueOf(0), null));
        assertFalse(GuiUtil.isNew(null, ""));
        assertTrue(GuiUtil.isNew("x", null));

        // A leading "(" or "E" becomes its full-width form only when a decimal number follows.
        // "(1.5" and "E1,234.5" are rewritten, thousands separators allowed, but "(15", "(a.5" and
        // "E12" are not. Blank input collapses to one space.
        assertEquals("（1.5", GuiUtil.getText2("(1.5"));
        assertEquals("(15", GuiUtil.getText2("(15"));
        assertEquals("(a.5", GuiUtil.getText2("(a.5"));
        assertEquals("Ｅ1,234.5", GuiUtil.getText2("E1,234.5"));
        assertEquals("E12", GuiUtil.getText2("E12"));
        assertEquals(" ", GuiUtil.getText2("   "));
    }

    @Test
    public void saveDataAndGetData() throws Exception {
        File file = File.createTempFile("guiutil", ".dat");
        file.deleteOnExit();
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("color", Color.red);
        // SaveData returns true and getData returns an equal map. A path that does not exist reads
        // as null, and saving to a directory path returns false instead of throwing.
        assertTrue(GuiUtil.SaveData(file.getPath(), data));
        assertEquals(data, GuiUtil.getData(file.getPath()));
        assertNull(GuiUtil.getData(file.getPath() + ".missing"));
        assertFalse(GuiUtil.SaveData(file.getParent(), data));
    }

    @Test
    public void positionCenterWindow() {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        JFrame parent = new JFrame();
        // pack() without an X window: the X server's late reply to an earlier move can undo a later one.
        JWindow window = new JWindow(parent) {
            @Override
            public void pack() {
                setSize(getPreferredSize());
            }
        };
        JPanel content = new JPanel();
        content.setPreferredSize(new Dimension(200, 100));
        // Parent at 100,100 sized 400 by 300 and a 200 by 100 window: the centre is 100 + (400 -
        // 200) / 2 = 200 across and 100 + (300 - 100) / 2 = 200 down.
        window.setContentPane(content);
        parent.setBounds(100, 100, 400, 300);
        GuiUtil.positionCenterWindow(parent, window);
        assertEquals(new Point(200, 200), window.getLocation());
        // With the parent at the origin, the window is expected centred on the screen instead of
        // on the parent.
        parent.setBounds(0, 0, 400, 300);
        GuiUtil.positionCenterWindow(parent, window);
        assertEquals(new Point((screen.width - 200) / 2, (screen.height - 100) / 2), window.getLocation());
        // The centred spot would be x = width - 100 + (50 - 200) / 2 = width - 175 and y = 10 +
        // (50 - 100) / 2 = -15. It is clamped to width - 200 and 0 so the window stays fully on
        // screen.
        parent.setBounds(screen.width - 100, 10, 50, 50);
        GuiUtil.positionCenterWindow(parent, window);
        assertEquals(new Point(screen.width - 200, 0), window.getLocation());
    }

    @Test
    public void maxTabIndexOfAGroup() {
        Vector<Object> comps = new Vector<Object>();
        comps.add(editor(3, 0));
        comps.add(editor(7, 1));
        comps.add("not an editor");
        comps.add(null);
        comps.add(editor(5, 0));
        Map<String, Object> map = new HashMap<String, Object>();
        for (int i = 0; i < comps.size(); i++) {
            map.put("c" + i, comps.get(i));
        }
        // Only AEditor entries count; the string and the null are skipped. Without a group the
        // result is 5, not 7, so only group 0 editors are used. Group 1 gives 7, the map form
        // matches the vector, and group 2, which has no editors, gives 0.
        assertEquals(5, GuiUtil.getMaxTabIndex(comps));
        assertEquals(7, GuiUtil.getMaxTabIndex(comps, 1));
        assertEquals(5, GuiUtil.getMaxTabIndex(map));
        assertEquals(0, GuiUtil.getMaxTabIndex(map, 2));
    }

    /**
     * Each proxy answers getTabIndex and getLngGroup with the given numbers and returns null for
     * any other method, so no real editor component is needed.
     */
    private static AEditor editor(final int tabIndex, final int group) {
        return (AEditor) Proxy.newProxyInstance(AEditor.class.getClassLoader(), new Class<?>[] {AEditor.class},
                (proxy, method, args) -> method.getName().equals("getTabIndex") ? tabIndex
                        : method.getName().equals("getLngGroup") ? group : null);
    }
}
