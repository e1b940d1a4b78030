/*
 * Loads the search fields of one report or list owner, in SEQ, ID order, and keeps their values
 * between searches. getFixFind selects the fields flagged for the search panel. saveInputFixValue
 * writes their current values back into DEFAULT_VALUE as display text, and setDefaultValue copies
 * each default into the value, so a saved input becomes the starting value next time.
 */
package com.braleria.model.refAndFind;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IVisit;

import java.util.Vector;

/**
 * 一个定义 (报表 'R' 或列表 'L') 的查询字段, 从表 A_FIND_FIELD 装载
 */
public class FindModel {
    private int m_ownerID;
    /**
     * Kept in load order; getFields hands out this same vector.
     */
    private Vector<FindFieldModel> m_fields = new Vector<FindFieldModel>();
    private IVisit m_visit;

    public FindModel(String ownerType, int ownerID) {
        m_ownerID = ownerID;
        try {
            for (Object[] row : DBUtil.query("SELECT ID, NAME, TITLE, DISPLAY_TYPE, OPERATOR, DEFAULT_VALUE, IS_FIX"
                    + " FROM A_FIND_FIELD WHERE OWNER_TYPE = ? AND OWNER_ID = ? ORDER BY SEQ, ID", ownerType, ownerID)) {
                m_fields.add(new FindFieldModel(((Number) row[0]).intValue(), (String) row[1], (String) row[2],
                        ((Number) row[3]).intValue(), (String) row[4], (String) row[5], Boolean.TRUE.equals(row[6])));
            }
        } catch (SQLStatementException ex) {
            // A failed load is only logged, so the model stays usable with an empty field list and
            // getFindID then gives 0.
            Log.error("FindModel", ex);
        }
    }

    public Vector getFields() {
        return m_fields;
    }

    /**
     * 显示在查询面板中的字段
     */
    public Vector getFixFind() {
        // Returns a new vector each call, but the field objects are shared, so changing their
        // values changes this model.
        Vector<FindFieldModel> fixs = new Vector<FindFieldModel>();
        for (FindFieldModel field : m_fields) {
            if (field.isFix()) {
                fixs.add(field);
            }
        }
        return fixs;
    }

    /**
     * 按名称 (不分大小写) 找字段, 没有时为 null
     */
    public FindFieldModel getField(String name) {
        for (FindFieldModel field : m_fields) {
            if (field.getName().equalsIgnoreCase(name)) {
                return field;
            }
        }
        return null;
    }

    /**
     * 有查询字段时为定义的 ID, 否则为 0
     */
    public int getFindID() {
        return m_fields.isEmpty() ? 0 : m_ownerID;
    }

    public IVisit getVisit() {
        return m_visit;
    }

    public void setVisit(IVisit visit) {
        m_visit = visit;
    }

    /**
     * 把固定查询字段的当前值保存为默认值
     */
    public void saveInputFixValue() {
        try {
            for (Object obj : getFixFind()) {
                FindFieldModel field = (FindFieldModel) obj;
                Object value = field.getValue();
                // Null is stored as null; any other value is stored as its display text.
                String text = null == value ? null : EditType.getDisplayValue(value);
                DBUtil.update("UPDATE A_FIND_FIELD SET DEFAULT_VALUE = ? WHERE ID = ?", text, field.getKeyID());
                // The in-memory default changes only after that row's update succeeds; an
                // exception stops the loop, and rows already updated stay saved.
                field.setDefault(text);
            }
        } catch (SQLStatementException ex) {
            Log.error("saveInputFixValue", ex);
        }
    }

    /**
     * 各字段的值恢复为默认值 (参数不用)
     */
    public void setDefaultValue(Object ignored) {
        for (FindFieldModel field : m_fields) {
            field.setValue(field.getDefault());
        }
    }
}
