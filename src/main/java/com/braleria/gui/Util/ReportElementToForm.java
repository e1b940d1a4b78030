/*
 * Lays out the fixed find fields of a report's find condition as label and editor pairs on a find
 * panel. The editors already exist and are looked up by field name in components; fields without
 * one are skipped. In fixed mode each pair gets absolute bounds in a three-column grid and the
 * panel's preferred size is computed from the number of pairs placed. Otherwise only editor sizes
 * are set and the panel's own layout places them.
 */
package com.braleria.gui.Util;

import com.braleria.gui.find.FindInReportPanel;
import com.braleria.model.Util.IEditor;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.IWindow;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Map;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * 把报表的元素放到窗体上.
 */
public class ReportElementToForm {
    /**
     * One grid cell is WIDTH by HEIGHT pixels, LABEL_WIDTH of which go to the label.
     */
    private static final int COLUMNS = 3;
    private static final int WIDTH = 230;
    private static final int HEIGHT = 26;
    private static final int LABEL_WIDTH = 70;

    /**
     * 把固定查询字段的标题和编辑器 (在 components 中以字段名登记) 依次放到 panel 上, 编辑器的窗口为 window.
     * isFixed 为真时按固定位置放 (每行三个, panel 为 null 布局) 并设定 panel 的大小.
     */
    public static void getFindInReportPanel(FindInReportPanel panel, IRunDataSource model, Map components,
                                            IWindow window, boolean isFixed) {
        FindModel find = model.getFindCondition();
        // A report without a find condition adds nothing.
        Vector fields = null == find ? new Vector() : find.getFixFind();
        int count = 0;
        for (Object obj : fields) {
            FindFieldModel field = (FindFieldModel) obj;
            Component editor = (Component) components.get(field.getName());
            // A skipped field does not take a grid slot, because count is not advanced.
            if (null == editor) {
                continue;
            }
            JLabel label = new JLabel(field.getTitle());
            panel.add(label);
            panel.add(editor);
            if (isFixed) {
                // count 4 lands in column 1, row 1: x = 10 + 1 * 230 = 240, y = 5 + 1 * 26 = 31.
                int x = 10 + (count % COLUMNS) * WIDTH;
                int y = 5 + (count / COLUMNS) * HEIGHT;
                // Label and editor get the same 220 x 22 cell and label width; only the last
                // argument differs between the two calls.
                label.setBounds(GuiUtil.getBounds(x, y, WIDTH - 10, HEIGHT - 4, LABEL_WIDTH, true));
                editor.setBounds(GuiUtil.getBounds(x, y, WIDTH - 10, HEIGHT - 4, LABEL_WIDTH, false));
            } else {
                // The editor width is what a fixed cell leaves after the label: 230 - 10 - 70 =
                // 150 by 22.
                editor.setPreferredSize(new Dimension(WIDTH - 10 - LABEL_WIDTH, HEIGHT - 4));
            }
            if (null != window && editor instanceof IEditor) {
                ((IEditor) editor).setIWindow(window);
            }
            count++;
        }
        if (isFixed) {
            // The row count rounds up: 4 pairs give (4 + 2) / 3 = 2 rows, so the size is 700 x 62;
            // with no pairs the height is 10.
            panel.setPreferredSize(new Dimension(10 + COLUMNS * WIDTH, 10 + ((count + COLUMNS - 1) / COLUMNS) * HEIGHT));
        }
    }
}
