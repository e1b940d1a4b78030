/*
 * Turns a reference action into a ready target object and fills it from row 0 of the source table.
 * Each item of the action maps one source column, getFromField, to one target field; an item is
 * skipped when its target field isn't found or its source column is null. Report and list targets
 * go through setFindDefault, which writes the values as find-field defaults and then applies them.
 * Bill and process targets get the values set directly on their fields. Of findModel, formModel
 * and the other extra parameters, only findModel is read, and only by RefToList for its visit.
 */
package com.braleria.model.Util;

import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.extOther.BillEditOperation;
import com.braleria.model.extOther.RefActionItem;
import com.braleria.model.extOther.RefActionModel;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.process.ProcessField;
import com.braleria.model.process.ProcessMode;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.report.reportModel;

/**
 * 按引用动作的各项, 用选中行 (model 的第一行) 的值建立动作的目标: 报表, 列表, 单据或过程.
 * 目标的定义不存在时抛出IllegalArgumentException.
 */
public class RefToRef {
    /** 报表: 查询字段的值取自选中行 */
    public static reportModel RefToReport(AhTableModel model, FindModel findModel, FormModel formModel,
                                          RefActionModel refAction) {
        // The report is built from the action's report target and destination system id, and then
        // its find condition is filled.
        reportModel report = new reportModel(refAction.getReportTarget(), refAction.getSystemIDTo());
        setFindDefault(report.getFindCondition(), model, refAction);
        return report;
    }

    /** 列表: 查询字段的默认值 (也是当前值) 取自选中行 */
    public static AListModel RefToList(AhTableModel model, FindModel findModel, FormModel formModel,
                                       RefActionModel refAction) {
        // A null findModel gives the list a null visit.
        AListModel list = new AListModel(refAction.getListTargetID(), refAction.getSystemIDTo(),
            null == findModel ? null : findModel.getVisit());
        setFindDefault(list.getFindCondition(), model, refAction);
        return list;
    }

    /** 动作的目标单据ID */
    public static int getBillTargetID(AhTableModel model, RefActionModel refAction) {
        // Reads only the action; the model is not consulted.
        return refAction.getBillTarget();
    }

    /** 单据的编辑操作: 各项的单据字段取选中行的值 */
    public static IEditOperation RefToBill(AhTableModel model, FindModel findModel, FormModel formModel,
                                           RefActionModel refAction, IVisit visit, int idConn) {
        BillEditOperation operation = new BillEditOperation(getBillTargetID(model, refAction), refAction.getSystemIDTo());
        operation.getEditModel().setVisit(visit);
        for (RefActionItem item : refAction.getItems()) {
            // Looks up the bill field by the item's edit field id; a missing field skips the item.
            EditField field = operation.getEditModel().getFieldFormID(item.getEditFieldID());
            if (null != field && null != item.getFromField()) {
                // A source column that is not in the model makes getValue return null, and that
                // null is written to the field.
                field.setValue(model.getValue(0, item.getFromField()));
            }
        }
        return operation;
    }

    /** 过程: 各项的过程字段 (输入, 以及取消时写回原值的输出) 取选中行的值 */
    public static ProcessMode RefToProcess(AhTableModel model, FindModel findModel, FormModel formModel,
                                           RefActionModel refAction, IVisit visit) {
        ProcessMode process = new ProcessMode(refAction.getProcessTarget(), refAction.getSystemIDTo());
        for (RefActionItem item : refAction.getItems()) {
            // Fills fields the same way as for bills, but keyed by the item's process field id;
            // visit is not used.
            ProcessField field = process.getField(item.getProcessFieldID());
            if (null != field && null != item.getFromField()) {
                field.setValue(model.getValue(0, item.getFromField()));
            }
        }
        return process;
    }

    /** 各项的查询字段的默认值设为选中行的值, 然后查询字段都取默认值 */
    private static void setFindDefault(FindModel target, AhTableModel model, RefActionModel refAction) {
        for (RefActionItem item : refAction.getItems()) {
            // Items without a find field are skipped before the lookup.
            FindFieldModel field = null == item.getFindField() ? null : target.getField(item.getFindField());
            if (null != field && null != item.getFromField()) {
                Object value = model.getValue(0, item.getFromField());
                // A null value becomes an empty default; e.g. 42 in the row becomes the default
                // "42".
                field.setDefault(null == value ? "" : value.toString());
            }
        }
        // Called once after the loop, so the step that makes every find field take its default
        // includes all the defaults set above.
        target.setDefaultValue(null);
    }
}
