/*
 * Opens the target of a reference action (a report, a list, a bill dialog or a process dialog) for
 * a model's data. showRefObject looks up the action and dispatches on its type. Each show method
 * builds a window key from a prefix, the target id and the destination system id, and reuses the
 * window WindowManager holds under that key instead of building a new one. The target's model is
 * built through RefToRef, and the process path writes the process's output values back into the
 * caller's row.
 */
package com.braleria.gui.Util;

import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.FormFactory;
import com.braleria.gui.process.ProcessDialog;
import com.braleria.model.Util.RefToRef;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.extOther.RefActionItem;
import com.braleria.model.extOther.RefActionModel;
import com.braleria.model.extOther.RefActionModels;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.IForm;
import com.braleria.model.process.ProcessField;
import com.braleria.model.process.ProcessMode;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.report.reportModel;

import java.awt.Window;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class RefActionLnk
{
    /**
     * Reuses an open window registered under the key "Bill2<target>_<system>". Otherwise it builds
     * a modal bill dialog owned by window, which must be a JDialog or a JFrame or the cast fails.
     */
    private static IForm showBillDialog(AhTableModel model, FindModel findModel,FormModel formModel,
                                        RefActionModel refAction, Window window,int idConn)
    {

        // The bill id is resolved from the model and the action through RefToRef, while the other
        // show methods read their target straight from the action.
        int idbill =RefToRef.getBillTargetID(model, refAction);
        String formkey = "Bill2" + idbill + "_" + refAction.getSystemIDTo();
        IForm form = null;
        if (!WindowManager.isExist(formkey))
        {
            // Without a find model the visit stays null and is passed on as null.
            IVisit visit =null;
            if(null!=findModel){
                visit = findModel.getVisit();
            }
            IEditOperation editOperation = RefToRef.RefToBill(model, findModel,
                formModel,refAction,visit,idConn);
            if (window instanceof JDialog)
            {
                form = new BillOperationDialog( (JDialog) window, true,  editOperation,formkey,true);
            }
            else
            {
                form = new BillOperationDialog( (JFrame) window, true,  editOperation,formkey,true,true);
            }
        }
        else
        {
            form = (IForm) WindowManager.getWindow(formkey);
            WindowManager.getWindow(formkey).setVisible(true);
            WindowManager.getWindow(formkey).toFront();
        }
        return form;
    }

    private static IForm showList(AhTableModel model, FindModel findModel,FormModel formModel,
                                  RefActionModel refAction)
    {
        // Reuses a list frame already held under this key and brings it forward. Otherwise it
        // builds one from the list model RefToRef derives and tags it with the key as both help
        // context and form id.
        String formkey = "List" + refAction.getListTargetID() + "_" + refAction.getSystemIDTo();
        ArchesFrame form = null;
        if (!WindowManager.isExist(formkey))
        {
            AListModel listModel = RefToRef.RefToList(model, findModel, formModel,refAction);
            form = FormFactory.getListFrame(listModel);
            form.setHelpCtxID(formkey);
            form.setFormID(formkey, true);
        }
        else
        {
            form = (ArchesFrame) WindowManager.getWindow(formkey);
            form.show();
            form.toFront();
        }
        return form;
    }

    private static IForm showProcess(AhTableModel model, FindModel findModel,FormModel formModel,
                                     RefActionModel refAction, Window window,ListDataSource listDataSource,int selectRow)
    {

        // The process model is always built, even when a window with this key exists, because its
        // isShow flag decides whether that window may be reused.
        String formkey = "Process" + refAction.getProcessTarget() + "_" + refAction.getSystemIDTo();
        IVisit visit =null;
        if(null!=findModel){
            visit = findModel.getVisit();
        }

        ProcessMode processModel = RefToRef.RefToProcess(model, findModel, formModel,refAction,visit);
        IForm form = null;
        // A new dialog is built when no window has this key or when processModel.isShow() is
        // false; only on this path are output values copied back.
        if (!WindowManager.isExist(formkey) || !processModel.isShow())
        {
            if (window instanceof JDialog)
            {
                form = new ProcessDialog( (JDialog) window, true,
                                                     processModel,true);
            }
            else
            {
                form = new ProcessDialog( (JFrame) window, true,
                                                     processModel,true);
            }
            form.setHelpCtxID(formkey);
            form.setFormID(formkey, true);
            //必须处理返回值
            Vector outFields =  processModel.getOutFields();
            int size = outFields.size();
            ProcessField item = null;
            Object value =null;
            RefActionItem fielditem = null;
            // Each output field is matched to the action's mapping by key id. Its value goes into
            // row selectRow under the edit field name, the list field name or both, for each of
            // those ids that is positive. Outputs with no mapping are skipped.
            for(int i=0;i<size;i++){
                item = (ProcessField)outFields.get(i);
                value = item.getValue();
                fielditem = refAction.getFromProcessField(item.getKeyID());
                    if (null != fielditem && fielditem.getEditFieldID() > 0)
                    {
                        listDataSource.setValueAt(value,selectRow,fielditem.getEditFieldName());
                    }
                    if (null != fielditem && fielditem.getListFieldID() > 0)
                    {
                        listDataSource.setValueAt(value,selectRow,fielditem.getListFieldName());
                    }
            }
            return form;
        }
        // Reached only when a window with this key exists and isShow() is true; that window is
        // shown, raised and returned.
        if (processModel.isShow())
        {
            form = (IForm) WindowManager.getWindow(formkey);
            WindowManager.getWindow(formkey).setVisible(true);
            WindowManager.getWindow(formkey).toFront();
        }
        return form;
    }

    /**
     * Looks up the action by id and system, then dispatches on its type: 1 report, 2 list, 3 bill
     * dialog, 4 process. A missing action or any other type does nothing, and the opened form is
     * not returned. listDataSource must be non-null for every type, since its connection id is
     * read first.
     */
    public static void showRefObject (AhTableModel model, FindModel findModel,FormModel formModel,
        int idRefAction,int idSystem, Window window,ListDataSource listDataSource,int selectRow)
    {
        int connID=listDataSource.getConnID();
        RefActionModel refAction =RefActionModels.getRefActionModel(idRefAction, idSystem);
        if(null==refAction){
            return;
        }
        int type = refAction.getRefTypeAction();
        if (type == 1)
        {
            showReport(model, findModel, formModel,refAction);
        }
        else if (type == 2)
        {
            showList(model, findModel, formModel,refAction);
        }
        else if (type == 3)
        {
          showBillDialog(model, findModel, formModel, refAction,window,connID);
        }
        else if (type == 4)
        {
          showProcess(model, findModel, formModel,refAction, window,listDataSource,selectRow);
        }
    }



    /**
     * Follows the same reuse-by-key pattern as showList, with the report model from
     * RefToRef.RefToReport and setVisible in place of show.
     */
    private static IForm showReport(AhTableModel model, FindModel findModel,FormModel formModel,
                                                             RefActionModel refAction)
    {
        String formkey = "Report" + refAction.getReportTarget() + "_" +
            refAction.getSystemIDTo();
        ArchesFrame form = null;
        if (!WindowManager.isExist(formkey))
        {
            reportModel report = RefToRef.RefToReport(model, findModel, formModel,refAction);
            form = FormFactory.getReportFrame(report);
            form.setHelpCtxID(formkey);
            form.setFormID(formkey, true);
        }
        else
        {
            form = (ArchesFrame) WindowManager.getWindow(formkey);
            form.setVisible(true);
            form.toFront();
        }
        return form;
    }

}
