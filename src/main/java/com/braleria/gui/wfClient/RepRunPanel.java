/*
 * Adds a restart button below the title panel of a FindReportPanel. Restarting takes the selected
 * row's key value, calls WFRunFunction.restartWF with it, reloads the table and writes the process
 * ID to the frame's status bar. A failure is logged and shown in a dialog.
 */
package com.braleria.gui.wfClient;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.wfRun.WFRunFunction;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 用户可以重启的流程 (系统报表 25), 重启按钮把选中的流程放回开始.
 */
public class RepRunPanel extends FindReportPanel {
    public RepRunPanel(ArchesFrame frame, int systemReportID, boolean isHaveView, boolean isLoadData) {
        super(frame, systemReportID, isHaveView, isLoadData);
    }

    /** 查询面板和它的按钮, 下面加重启按钮 */
    protected JPanel getTitlePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(super.getTitlePanel(), BorderLayout.CENTER);
        JPanel buttonPanel = new FPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
        JButton restartButton = new CommButton(BundleData.getString("重启"), "Restart", 'R');
        restartButton.addActionListener(evt -> restartRun());
        buttonPanel.add(restartButton);
        panel.add(buttonPanel, BorderLayout.SOUTH);
        return panel;
    }

    /** 重启选中的流程并重新装载 */
    private void restartRun() {
        int idProcessRun = getKeyValue();
        // 0 is treated as no row, and nothing happens.
        if (0 == idProcessRun) {
            return;
        }
        try {
            WFRunFunction.restartWF(idProcessRun);
            // Reloads only after a successful restart; on an exception neither the reload nor the
            // status message happens.
            loadTableData();
            m_Frame.getStatusPanel().setMessage(BundleData.getString("流程已重启") + ": " + idProcessRun);
        } catch (SQLStatementException ex) {
            Log.error("restartRun", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误"), JOptionPane.ERROR_MESSAGE);
        }
    }
}
