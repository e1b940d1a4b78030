/*
 * Lists the workflows the current user can start and starts the selected one. The table is bound
 * to a MyWorkFlowModel built from the logged-in user's key ID, and the dialog listens to the
 * table's property events. A selection event stores the row in m_selectIndex, passes it to the
 * model and enables the start button; a double-click starts the flow directly. Starting creates a
 * workflow instance for the selected row's key and opens it in a bill editing dialog.
 */
package com.braleria.gui.wfClient;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.wfRun.MyWorkFlowModel;
import com.braleria.model.wfRun.WFInstance;
import com.braleria.model.wfRun.WFRunFunction;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AWorkStartDialog extends ArchesDialog {
    private TableDisplayElement fieldTable;
    private JPanel curPanel;
    private JButton buttonStart = null;
    /**
     * The model is created during field initialisation, so SystemEnv must already hold a user item
     * when the dialog is constructed.
     */
    private MyWorkFlowModel m_model = new MyWorkFlowModel(SystemEnv.getUserItem().getKeyID());
    /**
     * Selected table row, -1 until the table reports a selection; startWorkFlow will not start a
     * flow while it is negative.
     */
    private int m_selectIndex = -1;

    public AWorkStartDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        initPanel();
    }
    public AWorkStartDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        initPanel();
    }

    /**
     * After this call the model is null, so no further selection or start event can be handled.
     */
    public void disposePanel() {
        curPanel = null;
        fieldTable = null;
        m_model = null;
    }

    private JPanel getButtonPanel() {
        JPanel panel = new FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        // Starts disabled; propertyChange enables it once a row index of 0 or more is selected.
        buttonStart = new CommButton(BundleData.getString("启动"), "Start",
                                    'K');
        buttonStart.setName("Ok");
        buttonStart.setSize(100, 20);
        buttonStart.setEnabled(false);
        buttonStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                startWorkFlow();
            }
        });
        panel.add(buttonStart);
        return panel;
    }
    private JComponent getCenter(){
        JPanel panel = new FPanel();
        panel.setLayout(new BorderLayout());
        panel.add(fieldTable, BorderLayout.CENTER);
        panel.add(getButtonPanel(), BorderLayout.SOUTH);
        return panel;
    }
    public ITableDisplay getTablePanel() {
        return fieldTable;
    }

    /**
     * setTable must run before getCenter, which adds fieldTable to the panel. The dialog registers
     * itself with the model before the table is bound, so it receives the model's data updates,
     * and it is left in non-editing state.
     */
    private void initPanel() {
        try {
            this.setTitle(BundleData.getSetString("启动流程列表"));
            m_model.addUpdateDataListener(this);
            setTable();
            curPanel = (JPanel) this.getContentPane();
            curPanel.setPreferredSize(new Dimension(800, 600));
            curPanel.setLayout(new BorderLayout());
            curPanel.add(getCenter(), BorderLayout.CENTER);
            addStatusPanel(curPanel);
            this.setEditing(false);
        } catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }

    /**
     * "#TABLESELECT#" carries the new row index as an Integer. A value of -1 disables the start
     * button, while 2 stores index 2 in both the dialog and the model and enables it.
     * "#TABLEDCLICK#" starts the flow at the stored index. Property names match
     * case-insensitively, and any exception, such as a value that is not an Integer, is only
     * logged.
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            String prop = e.getPropertyName();
            if (prop.equalsIgnoreCase("#TABLESELECT#")) {
                m_selectIndex= ((Integer) e.getNewValue()).intValue();
                m_model.setCurRow(m_selectIndex);
                if(null != this.buttonStart){
                    if(m_selectIndex>=0)
                        buttonStart.setEnabled(true);
                    else
                        buttonStart.setEnabled(false);
                }
            } else if (prop.equalsIgnoreCase("#TABLEDCLICK#")) {
                startWorkFlow();
            }
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
        }
    }

    private void setTable() {
        fieldTable = new TableDisplayElement();
        fieldTable.setIWindow(this);
        fieldTable.setEnableSortData(false);
        fieldTable.addTablePropertyListener(this);
        fieldTable.setIsData(false);
        setTableModel();
        fieldTable.setBorder(ABorder.getABorder());
    }

    private void setTableModel() {
        fieldTable.setModel(m_model);
    }
    
    /**
     * Shows a wait cursor, reads the workflow key ID from the model row at m_selectIndex, and
     * calls createWF with it and the current user. The new instance opens in a modal
     * WFBillEditDailog under the "WFKey" form key. On failure the message from Misc.message is
     * shown and the cursor is restored before returning. With no selection a prompt is shown
     * instead, and either way the cursor ends at the default.
     */
    private void startWorkFlow(){
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        if(m_selectIndex>-1){
            int workflowID=m_model.getField(m_selectIndex).getKeyID();
            try {
                WFInstance item=WFRunFunction.createWF(workflowID, 0, true, null, 0, 0, SystemEnv.getUserItem(), null);
                new WFBillEditDailog(this,true,"WFKey",item);
            } catch (Exception ex) {
                ex.printStackTrace();
                //根据errorid转换成相应的消息
                javax.swing.JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("提示信息"),javax.swing.JOptionPane.ERROR_MESSAGE);
                setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                return;
            }
        }else{
           javax.swing.JOptionPane.showMessageDialog(this, "请选择一个流程",BundleData.getString("提示信息"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
       }

       setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

}
