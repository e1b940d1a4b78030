/*
 * Shows the user's work items in two tabs, each a MyWorkItemPanel on its own report ID: 20 for
 * pending items and 21 for overdue ones. loadWorkItemPanel reloads both, and the title also serves
 * as the help and form ID.
 */
package com.braleria.gui.wfClient;

import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class MyWorkItemDailog  extends ArchesFrame {
    /**
     * Both panels are kept as fields so that loadWorkItemPanel can refresh them. They stay null
     * until generalPanel runs in the constructor.
     */
    private MyWorkItemPanel m_myWorkPanel=null;
    private MyWorkItemPanel overTimePanel=null;
    public MyWorkItemDailog() {
        try {
            this.setTitle("我的任务");
            JPanel curPanel = (JPanel) this.getContentPane();
            curPanel.add(generalPanel(), BorderLayout.CENTER);
            addStatusPanel(curPanel);
            this.setHelpCtxID(this.getTitle());
            this.setFormID(this.getTitle(), true);
        } catch (Exception ex) {
            Log.error("initDialog", ex);
        }
    }
    
    public void disposePanel() {
        
    }
    private JTabbedPane generalPanel(){
        JTabbedPane jtab=new JTabbedPane();
        jtab.setTabPlacement(javax.swing.JTabbedPane.TOP);
        m_myWorkPanel=new MyWorkItemPanel(this,20);
        overTimePanel=new MyWorkItemPanel(this,21);

        jtab.addTab(BundleData.getSetString("待办工作项"), m_myWorkPanel);
        jtab.addTab(BundleData.getSetString("超时待办工作项"), overTimePanel);
        return jtab;
    }

    
    /**
     * Refreshes the overdue tab first and then the pending tab. It relies on the constructor
     * having built both panels.
     */
    public void loadWorkItemPanel(){
        overTimePanel.refLoadData();
        m_myWorkPanel.refLoadData();
    }
}
