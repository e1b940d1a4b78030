/*
 * SysReportPanel with viewing disabled and data loaded on construction; refLoadData reloads it.
 */
package com.braleria.gui.wfClient;

import com.braleria.gui.panel.ArchesFrame;

/**
 * 用户的工作项 (系统报表 20 待办, 21 超时待办), 打开时装载.
 */
public class MyWorkItemPanel extends SysReportPanel {
    public MyWorkItemPanel(ArchesFrame frame, int systemReportID) {
        super(frame, systemReportID, false, true);
    }

    /** 重新装载工作项 */
    public void refLoadData() {
        loadTableData();
    }
}
