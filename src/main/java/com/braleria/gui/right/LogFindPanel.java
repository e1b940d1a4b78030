/*
 * Provides a find-in-report panel: the base class gets the data source and component map, and
 * setPanel builds the form through ReportElementToForm.
 */
package com.braleria.gui.right;

import com.braleria.gui.Util.ReportElementToForm;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.model.iDataSource.IRunDataSource;

import java.util.Map;

/**
 * 日志查询或打印页面
 */
public class LogFindPanel extends FindInReportPanel{
    public LogFindPanel(IRunDataSource dataSource,Map Components) {
        super(dataSource, Components);
    }
    /**
     * With a null layout, each component keeps whatever bounds ReportElementToForm gives it.
     */
    protected void setPanel() {
        this.setLayout(null);
        ReportElementToForm.getFindInReportPanel(this, m_model, m_components, this.getIWindow(), true);
    }
}
