/*
 * Checks two items of the MenuTools popup. One switches tool tips on the shared ToolTipManager.
 * The other opens the colour settings dialog, whose chosen colour must be written to a settings
 * file and read back when MainFrame starts. The colour test points user.home and plaf.file at a
 * fresh temporary directory, and its finally block restores user.home and the colour.
 */
package com.braleria.gui.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;
import com.braleria.gui.MainFrame;
import com.braleria.gui.plaf.PLAFEditDialog;
import com.braleria.model.Util.ColorPLAF;

import java.awt.Color;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;

import org.junit.Test;

public class MenuToolsTest extends DbTestCase {
    @Test
    public void toolTipsOnAndOff() {
        MenuTools tools = new MenuTools(new JFrame());
        // Both items act on the shared ToolTipManager, so the test ends with tool tips switched
        // back on for later tests.
        item(tools.getPopupMenu(), "ToolTipOff(F)").doClick();
        assertFalse(ToolTipManager.sharedInstance().isEnabled());
        item(tools.getPopupMenu(), "ToolTipOn(O)").doClick();
        assertTrue(ToolTipManager.sharedInstance().isEnabled());
    }

    @Test
    public void chosenColourIsSavedAndLoadedAtStart() throws Exception {
        String home = System.getProperty("user.home");
        File dir = new File(System.getProperty("java.io.tmpdir"), "plaf-home-" + System.nanoTime());
        System.setProperty("user.home", dir.getPath());
        // The "~" is expected to resolve to user.home, because the saved file is looked for under
        // dir.
        System.setProperty("plaf.file", "~/settings/plaf.dat");
        Color chosen = new Color(10, 20, 30);
        Color before = ColorPLAF.getTableBack2();
        try {
            MenuTools tools = new MenuTools(new JFrame());
            // The dialog and then the colour chooser are opened with invokeLater, because the test
            // waits for each with showing.
            SwingUtilities.invokeLater(() -> item(tools.getPopupMenu(), "字体颜色设置(C)").doClick());
            PLAFEditDialog dialog = showing(PLAFEditDialog.class);
            JButton swatch = find(dialog, ColorPLAF.TABLE_BACK2);
            SwingUtilities.invokeLater(swatch::doClick);
            JColorChooser chooser = showing(JColorChooser.class);
            run(() -> {
                chooser.setColor(chosen);
                SwingUtilities.getRootPane(chooser).getDefaultButton().doClick();
            });
            // The swatch shows the chosen colour only after the chooser closes, so the test polls.
            waitFor(() -> chosen.equals(swatch.getBackground()));
            run(() -> dialog.getRootPane().getDefaultButton().doClick());
            waitFor(() -> !dialog.isDisplayable());
            assertEquals(chosen, ColorPLAF.getTableBack2());
            assertTrue(new File(dir, "settings/plaf.dat").isFile());

            // Resetting the colour to white before MainFrame.main proves that start-up loads the
            // chosen value from the saved file.
            ColorPLAF.setColor(ColorPLAF.TABLE_BACK2, Color.white);
            MainFrame.main(new String[0]);
            assertEquals(chosen, ColorPLAF.getTableBack2());
        } finally {
            System.setProperty("user.home", home);
            ColorPLAF.setColor(ColorPLAF.TABLE_BACK2, before);
        }
    }
}
