/*
 * Edits the ColorPLAF named colors and the table row height. Each swatch button keeps the picked
 * color as its own background, so the swatches map holds the pending choices until OK. OK pushes
 * all values into ColorPLAF, repaints every open window, writes ColorPLAF.getSettings() to the
 * settings file and closes. Cancel closes without applying anything.
 */
package com.braleria.gui.plaf;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.mainModel.AhSystemInit;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** 字体颜色设置: ColorPLAF 的颜色和表格行高, 保存到设置 plaf.file 指定的文件. */
public class PLAFEditDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    /**
     * One swatch per entry of ColorPLAF.COLOR_NAMES, keyed by that name, so save always finds a
     * button for each name.
     */
    private final HashMap<String, JButton> swatches = new HashMap<String, JButton>();
    /**
     * Range 12 to 60, step 1, starting at the current height. A current height outside that range
     * makes the SpinnerNumberModel constructor throw IllegalArgumentException.
     */
    private final JSpinner rowHeight = new JSpinner(new SpinnerNumberModel(ColorPLAF.getTableRowHeight(), 12, 60, 1));

    public PLAFEditDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        // initPanel ends with GuiUtil.showCenterWindow on the parent, so that call is the last
        // setup step.
        initPanel(parent);
    }

    public PLAFEditDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        initPanel(parent);
    }

    /** 保存颜色设置的文件: 设置 plaf.file, 开头的 ~ 为用户目录 */
    public static String getSettingFile() {
        // The property plaf.file must be set, because startsWith is called on it.
        String name = AhSystemInit.getProperty("plaf.file");
        if (name.startsWith("~")) {
            // Only a leading ~ is replaced. For example, "~/cfg/plaf.txt" becomes the user.home
            // value followed by "/cfg/plaf.txt".
            name = System.getProperty("user.home") + name.substring(1);
        }
        return name;
    }

    private void initPanel(Window parent) {
        setTitle(BundleData.getString("字体颜色设置"));
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        // Zero rows and two columns, so each name adds one label-and-control row and the grid
        // grows as needed.
        JPanel grid = new JPanel(new GridLayout(0, 2, 8, 6));
        grid.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        for (final String name : ColorPLAF.COLOR_NAMES) {
            final JButton swatch = new JButton();
            swatch.setName(name);
            swatch.setPreferredSize(new Dimension(80, 22));
            swatch.setBackground(ColorPLAF.getColor(name));
            swatch.addActionListener(e -> {
                // Inside the lambda, this is the dialog, which parents the chooser. A cancelled
                // chooser returns null and the swatch keeps its color.
                Color color = JColorChooser.showDialog(this, name, swatch.getBackground());
                if (color != null) {
                    swatch.setBackground(color);
                }
            });
            swatches.put(name, swatch);
            grid.add(new JLabel(name));
            grid.add(swatch);
        }
        // The row-height spinner is always the last row of the grid.
        grid.add(new JLabel(ColorPLAF.TABLE_ROW_HEIGHT));
        grid.add(rowHeight);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton ok = new JButton(BundleData.getString("确定"));
        ok.addActionListener(e -> save());
        JButton cancel = new JButton(BundleData.getString("取消"));
        cancel.addActionListener(e -> dispose());
        buttons.add(ok);
        buttons.add(cancel);
        // Pressing Enter triggers OK.
        getRootPane().setDefaultButton(ok);

        getContentPane().add(grid, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        GuiUtil.showCenterWindow(parent, this);
    }

    /** 应用选择的值, 重画窗口, 保存并关闭 */
    private void save() {
        for (String name : ColorPLAF.COLOR_NAMES) {
            ColorPLAF.setColor(name, swatches.get(name).getBackground());
        }
        ColorPLAF.setTableRowHeight(((Number) rowHeight.getValue()).intValue());
        // Repaints every open window so the new colors show at once.
        for (Window window : Window.getWindows()) {
            window.repaint();
        }
        File file = new File(getSettingFile());
        // A bare file name has no parent and is written relative to the working directory. The
        // mkdirs result is not checked, so a failure shows up only through SaveData.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        if (!GuiUtil.SaveData(file.getPath(), ColorPLAF.getSettings())) {
            JOptionPane.showMessageDialog(this, BundleData.getString("保存失败: ") + file.getPath(),
                    getTitle(), JOptionPane.ERROR_MESSAGE);
        }
        // Closes even after a failed save; the new values stay applied in memory.
        dispose();
    }
}
