/*
 * Adds a search form and action buttons to a system report panel for workflow records. The title
 * area wraps a LogFindPanel, built from the inherited model and component list, in a scroll pane.
 * The button bar is shown only when there is more than one component. Query and clear call the
 * inherited loadTableData and clearFindValue. The view buttons read the key column of the selected
 * row as a process-run ID and open either a bill dialog or a WFSeeDialog for it, and setTableModel
 * reloads the data limited to one process-run ID.
 */
package com.braleria.gui.wfClient;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.right.LogFindPanel;
import com.braleria.gui.wfControl.WFSeeDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.ListDataSource;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class FindReportPanel extends SysReportPanel{
    public FindReportPanel(ArchesFrame frame, int systemReportID, boolean isHaveView,
                         boolean isLoadData) {
        super(frame, systemReportID, isHaveView, isLoadData);
    }

    /**
     * The view-flow button is always built but is added only when m_isHaveView is set; the
     * view-bill button is always added.
     */
    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER));
        JButton buttonFind = new CommButton(BundleData.getString("查询"), "Find", 'K');
        buttonFind.setName("Ok");
        buttonFind.setSize(100, 20);
        buttonFind.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                loadTableData();
            }
        });
        panel.add(buttonFind);

        JButton cancel = new CommButton(BundleData.getString("清空"), "Clear", 'K');
        cancel.setName("Cancel");
        cancel.setSize(100, 20);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                clearFindValue();
            }
        });
        panel.add(cancel);
        //查看流程按钮
        JButton viewFlowButton = new CommButton(BundleData.getString("查看流程"), "View", 'V');
        viewFlowButton.setName("Cancel");
        viewFlowButton.setSize(100, 20);
        viewFlowButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewFlow();
            }
        });
        if (m_isHaveView)
            panel.add(viewFlowButton);
        //查看单据按钮
        CommButton viewBillButton = new CommButton(BundleData.getString("查看"), "View", 'K');
        viewBillButton.setName("Ok");
        viewBillButton.setSize(100, 20);
        viewBillButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                viewBill();
            }
        });
        panel.add(viewBillButton);
        viewBillButton.setEnabled(true);
        return panel;
    }

    /**
     * Reads the selected row's key-column value and parses it as an int. Any failure, such as no
     * selected row, a null value or non-numeric text, leaves 0. A result of 0 counts as no
     * selection and shows a prompt, so callers must stop on 0. For example, text "57" yields 57,
     * and "abc" yields 0 with the message.
     */
    public int getKeyValue() {
            int keyCol = dataSource.getKeyCol();
            int idProcessRun = 0;
            try {
                Object obj = dataSource.getValueAt(m_selectIndex, keyCol);
                idProcessRun = Integer.parseInt(obj.toString());
            } catch (Exception ex) {
            }
            if (idProcessRun == 0) {
                javax.swing.JOptionPane.showMessageDialog(this,
                        BundleData.getString("请选择一条记录"), BundleData.getString("错误"),
                        javax.swing.JOptionPane.INFORMATION_MESSAGE);
            }
            return idProcessRun;

    }
    
    protected JPanel getTitlePanel() {
        JPanel panel = new JPanel(new BorderLayout());
        JScrollPane scrollPane = new AJScrollPane();
        LogFindPanel panelTitle = new LogFindPanel(m_model, Components);
        panelTitle.setIWindow(m_Frame);
        scrollPane.setViewportView(panelTitle);
        // The scroll pane takes the form's preferred width and its preferred height plus 5. A form
        // 300 high, for example, gets a 305-high scroll pane.
        java.awt.Dimension size = new java.awt.Dimension();
        size.setSize(panelTitle.getPreferredSize().getWidth(),
                     panelTitle.getPreferredSize().getHeight() + 5);
        scrollPane.setPreferredSize(size);
        panel.add(scrollPane, BorderLayout.CENTER);
        // With one component or fewer, no button bar is added and only the search form is shown.
        if (Components.size() > 1)
            panel.add(getButtonPanel(), BorderLayout.SOUTH);
        return panel;
    }


    /**
     * Sets the extra condition "PROCESSRUNID=" plus idkey on the model, so idkey 42 gives
     * "PROCESSRUNID=42". It then fetches and loads the data source, binds it to the table and
     * locks its fixed columns. Any failure is logged and shown in an error dialog.
     */
    public void setTableModel(int idkey) {
        try {
            m_model.setExCondition("PROCESSRUNID="+idkey);
            dataSource = (ListDataSource) m_model.getTransactDataSource();
            dataSource.loadDataSource(true, null);
            tableData.setModel(dataSource);
            tableData.setLockedColumns(dataSource.getFix());
        } catch (Exception ex) {
            Log.error("setTableModel", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误"), JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * Returns at once when getKeyValue gives 0, which has already shown the prompt. Otherwise it
     * opens the bill for that process run in a modal "ViewBill" dialog under a wait cursor.
     */
    private void viewBill() {
        int idProcessRun = getKeyValue();
        if (0 == idProcessRun)
            return;
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        new WFBillEditDailog(m_Frame, true, "ViewBill",idProcessRun);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    private void viewFlow() {
    	int idProcessRun = getKeyValue();
        // Only positive IDs open the dialog, and its help and form IDs share the "fileDialog" key.
        if (idProcessRun > 0) {
            WFSeeDialog dialog = new WFSeeDialog(m_Frame, true, idProcessRun,false);
            String formkey = "fileDialog";
            dialog.setHelpCtxID(formkey);
            dialog.setFormID(formkey, true);
        }
    }
}
