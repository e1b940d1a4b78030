package com.braleria.gui.panel;

import com.braleria.gui.listPanel.APanel;
import com.braleria.gui.multForm.MultListFrame;
import com.braleria.gui.report.AccountReportFrame;
import com.braleria.gui.report.AtotalReportFrame;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.report.reportModel;

/**
 * 建立列表和报表的窗口与面板.
 */
public class FormFactory {
    /**
     * 列表的面板
     * @param frame ArchesFrame 所在窗口
     * @param model AListModel 列表
     * @param isHaveMenu boolean 面板是否有自己的菜单条
     * @param isEditRow boolean 选中行的值是否放入列表的编辑模型
     * @return APanel
     */
    public static APanel getAPanel(ArchesFrame frame, AListModel model, boolean isHaveMenu, boolean isEditRow) {
        return new APanel(frame, model, isHaveMenu, isEditRow);
    }

    /**
     * 列表窗口: 主列表和它的从列表各一个页签 (由调用者用 setFormID 登记和显示)
     * @param model AListModel 主列表
     * @return ArchesFrame
     */
    public static ArchesFrame getListFrame(AListModel model) {
        return new MultListFrame(model);
    }
    /**
     * 报表窗口: 汇总报表为 AtotalReportFrame, 其它为 AccountReportFrame (由调用者用 setFormID 登记和显示).
     * 报表工具条有操作按钮时窗口的编辑操作模型为报表的数据源, 操作按钮才执行.
     * @param model reportModel 报表定义
     * @return ArchesFrame
     */
    public static ArchesFrame getReportFrame(reportModel model) {
        ArchesFrame frame;
        // Only TYPE_TOTAL gets the summary frame. Every other report type opens as an account
        // report.
        if (reportModel.TYPE_TOTAL == model.getReportType()) {
            frame = new AtotalReportFrame(model);
        } else {
            frame = new AccountReportFrame(model);
        }
        // This is assigned after the frame is constructed, so the frame's constructor cannot see
        // the operation model. It is null when the report has none.
        frame.m_editOperation = model.getEditOperationModel();
        return frame;
    }
}
