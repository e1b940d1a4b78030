package com.braleria.gui.panel;

/**
 * 报表窗口: 可编辑表格 (TableEdit) 编辑值后通知它.
 */
public interface IReportPanel {
    /**
     * Called after a TableEdit cell value is edited. Report frames may leave it empty.
     */
    void setTableEditValue();
}
