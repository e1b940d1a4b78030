package com.braleria.gui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;
import com.braleria.gui.MainFrame;
import com.braleria.gui.plaf.PLAFEditDialog;
import com.braleria.model.Util.ColorPLAF;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.junit.Test;

public class MenuToolsTest extends DbTestCase {
    @Test
    public void toolTipsOnAndOff() {
        MenuTools tools = new MenuTools(new JFrame());
        item(tools, "ToolTipOff(F)").doClick();
        assertFalse(ToolTipManager.sharedInstance().isEnabled());
        item(tools, "ToolTipOn(O)").doClick();
        assertTrue(ToolTipManager.sharedInstance().isEnabled());
    }

    @Test
    public void chosenColourIsSavedAndLoadedAtStart() throws Exception {
        String home = System.getProperty("user.home");
        File dir = new File(System.getProperty("java.io.tmpdir"), "plaf-home-" + System.nanoTime());
        System.setProperty("user.home", dir.getPath());
        System.setProperty("plaf.file", "~/settings/plaf.dat");
        final Color chosen = new Color(10, 20, 30);
        final Color before = ColorPLAF.getTableBack2();
        final JFrame owner = new JFrame();
        try {
            final MenuTools tools = new MenuTools(owner);
            SwingUtilities.invokeLater(() -> item(tools, "字体颜色设置(C)").doClick());
            final PLAFEditDialog dialog = waitFor(() -> (PLAFEditDialog) showing(PLAFEditDialog.class));
            final JButton swatch = (JButton) find(dialog, ColorPLAF.TABLE_BACK2);
            SwingUtilities.invokeLater(() -> swatch.doClick());
            final JColorChooser chooser = waitFor(() -> {
                for (Window w : Window.getWindows()) {
                    Component c = w.isShowing() && w instanceof JDialog ? find((JDialog) w, null) : null;
                    if (c != null) {
                        return (JColorChooser) c;
                    }
                }
                return null;
            });
            SwingUtilities.invokeAndWait(() -> {
                chooser.setColor(chosen);
                SwingUtilities.getRootPane(chooser).getDefaultButton().doClick();
            });
            waitFor(() -> chosen.equals(swatch.getBackground()) ? swatch : null);
            SwingUtilities.invokeAndWait(() -> dialog.getRootPane().getDefaultButton().doClick());
            waitFor(() -> dialog.isDisplayable() ? null : dialog);
            assertEquals(chosen, ColorPLAF.getTableBack2());
            assertTrue(new File(dir, "settings/plaf.dat").isFile());

            ColorPLAF.setColor(ColorPLAF.TABLE_BACK2, Color.white);
            MainFrame.main(new String[0]);
            assertEquals(chosen, ColorPLAF.getTableBack2());
        } finally {
            System.setProperty("user.home", home);
            ColorPLAF.setColor(ColorPLAF.TABLE_BACK2, before);
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        }
    }

    private static JMenuItem item(MenuTools tools, String text) {
        for (Component c : tools.getMenuComponents()) {
            if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
                return (JMenuItem) c;
            }
        }
        throw new AssertionError(text);
    }

    private static Window showing(Class<?> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return w;
            }
        }
        return null;
    }

    /** The component named name, or with name null the JColorChooser, inside c */
    private static Component find(Container c, String name) {
        for (Component child : c.getComponents()) {
            if (name == null ? child instanceof JColorChooser : name.equals(child.getName())) {
                return child;
            }
            Component found = child instanceof Container ? find((Container) child, name) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T> T waitFor(Callable<T> probe) throws Exception {
        for (int i = 0; i < 100; i++) {
            T value = probe.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
