/*
 * Immutable description of one reference action: its type, a target ID for each kind of target,
 * the target system and its ordered items. RefActionModels builds it from the database.
 */
package com.braleria.model.extOther;

import java.util.Vector;

/**
 * 一个引用动作: 类型 (1 报表, 2 列表, 3 单据, 4 过程), 目标的ID和系统, 以及它的各项.
 */
public class RefActionModel {
    private String title;
    private int refTypeAction;
    private int reportTarget;
    private int listTargetID;
    private int billTarget;
    private int processTarget;
    private int systemIDTo;
    /**
     * Not copied: getItems returns this same vector.
     */
    private Vector<RefActionItem> items;

    public RefActionModel(String title, int refTypeAction, int reportTarget, int listTargetID,
                          int billTarget, int processTarget, int systemIDTo, Vector<RefActionItem> items) {
        this.title = title;
        this.refTypeAction = refTypeAction;
        this.reportTarget = reportTarget;
        this.listTargetID = listTargetID;
        this.billTarget = billTarget;
        this.processTarget = processTarget;
        this.systemIDTo = systemIDTo;
        this.items = items;
    }

    /** 过程字段对应的项, 没有时为 null */
    public RefActionItem getFromProcessField(int processFieldID) {
        // Linear search that returns the first item with the given process field ID; items must
        // not be null.
        for (RefActionItem item : items) {
            if (item.getProcessFieldID() == processFieldID) {
                return item;
            }
        }
        return null;
    }

    public Vector<RefActionItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public int getRefTypeAction() {
        return refTypeAction;
    }

    public int getReportTarget() {
        return reportTarget;
    }

    public int getListTargetID() {
        return listTargetID;
    }

    public int getBillTarget() {
        return billTarget;
    }

    public int getProcessTarget() {
        return processTarget;
    }

    public int getSystemIDTo() {
        return systemIDTo;
    }
}
