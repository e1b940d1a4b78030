/*
 * Builds a frame of tabbed report panels for the current user's workflows. Reports 11 and 12
 * always appear as FindReportPanel tabs, and a RepRunPanel on report 25 is added only for users
 * allowed to restart flows. The frame title also serves as its help and form ID, and any failure
 * while building is only logged.
 */
package com.braleria.gui.wfClient;

import com.braleria.DB.wfDB.WFProcessDefDB;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AUserItem;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class MyWorkFlowDailog  extends ArchesFrame {
    public MyWorkFlowDailog() {
        try {
            this.setTitle("我的流程");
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
        FindReportPanel startedPanel=new FindReportPanel(this,11,true,true);
        FindReportPanel joinedPanel=new FindReportPanel(this,12,true,true);

        jtab.addTab(BundleData.getSetString("我启动过的流程"), startedPanel);
        jtab.addTab(BundleData.getSetString("我参与过的流程"), joinedPanel);

        //判断当前用户是否可以运行重启流程
        boolean isSelfRepRun=false;
        // Admin users, and users whose name matches the manage or admin user name ignoring case,
        // get the restart tab without a lookup. All others are checked through
        // WFProcessDefDB.isSelfRepRun.
        AUserItem userItem = SystemEnv.getMySystemEnv(null).getUserItem();
        String userName=userItem.getName();
        if(userItem.isAdmin()||
           userName.equalsIgnoreCase(AhSystemInit.getManageUser())||
           userName.equalsIgnoreCase(AhSystemInit.getAdminUser())){
         isSelfRepRun=true;
        } else {
          isSelfRepRun=WFProcessDefDB.isSelfRepRun(userName);
        }
        //判断自己是否有权限
        if(isSelfRepRun){
            RepRunPanel restartPanel=new RepRunPanel(this,25,true,true);
            jtab.addTab(BundleData.getSetString("重启流程"), restartPanel);
        }
        return jtab;
    }
}
