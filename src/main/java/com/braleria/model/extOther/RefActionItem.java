/*
 * Immutable entry of a reference action. It pairs the source column of the selected row with where
 * its value goes: a find field name, a bill field ID and name, a list field ID and name, or a
 * process field ID. RefActionModels fills the bill and list names through left joins, so they are
 * null when no such field matches.
 */
package com.braleria.model.extOther;

/**
 * 引用动作的一项: 选中行的字段 (fromField) 的值传给目标的查询字段 (报表, 列表), 单据字段
 * (editFieldID) 或过程的输入字段; 过程的输出字段则按单据字段名和列表字段名写回选中行.
 */
public class RefActionItem {
    private String fromField;
    private String findField;
    private int editFieldID;
    private String editFieldName;
    private int listFieldID;
    private String listFieldName;
    private int processFieldID;

    public RefActionItem(String fromField, String findField, int editFieldID, String editFieldName,
                         int listFieldID, String listFieldName, int processFieldID) {
        this.fromField = fromField;
        this.findField = findField;
        this.editFieldID = editFieldID;
        this.editFieldName = editFieldName;
        this.listFieldID = listFieldID;
        this.listFieldName = listFieldName;
        this.processFieldID = processFieldID;
    }

    /** 取值的源字段名 (选中行的列) */
    public String getFromField() {
        return fromField;
    }

    /** 目标报表或列表的查询字段名 */
    public String getFindField() {
        return findField;
    }

    public int getEditFieldID() {
        return editFieldID;
    }

    public String getEditFieldName() {
        return editFieldName;
    }

    public int getListFieldID() {
        return listFieldID;
    }

    public String getListFieldName() {
        return listFieldName;
    }

    public int getProcessFieldID() {
        return processFieldID;
    }
}
