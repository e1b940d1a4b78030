/*
 * Edits one company's permission levels as a three-column table model. Alongside the rows it keeps
 * the row ids, a set of changed ids and a list of deleted ids, so that save() can tell new,
 * changed and deleted rows apart. addField, delete and setValueAt each record their effect in
 * these collections. save() then replays them to A_RIGHT_LEVEL, with the user name as the
 * modifier.
 */
package com.braleria.model.organ;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.baseModel.AhField;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.EditType;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.Vector;

/**
 * 一个公司的权限等级: 等级, 名称和备注. 新增, 修改和删除的行由 save() 写入数据库.
 */
public class ALevelModel extends AhTableModel {
    private static final long serialVersionUID = 1L;
    private int m_companyID;
    private String m_userName;
    /** 各行的编号, 新增的行为 null */
    private Vector<Integer> m_keys = new Vector<Integer>();
    /** 修改过的行的编号 */
    private Set<Integer> m_changed = new HashSet<Integer>();
    /** 删除了的行的编号 */
    private Vector<Integer> m_deleted = new Vector<Integer>();

    /**
     * 读出公司 companyID 的等级; userName 记为写入者.
     */
    public ALevelModel(int companyID, String userName) {
        m_companyID = companyID;
        m_userName = userName;
        Vector<AhField> fields = new Vector<AhField>();
        fields.add(new AhField("LEVEL_NO", "等级", EditType.INTEGER));
        fields.add(new AhField("NAME", "名称", EditType.STRING));
        fields.add(new AhField("MEMO", "备注", EditType.STRING));
        setFields(fields);
        setEditable(true);
        try {
            for (Object[] row : DBUtil.query("SELECT ID, LEVEL_NO, NAME, MEMO FROM A_RIGHT_LEVEL WHERE COMPANY_ID = ? ORDER BY LEVEL_NO", companyID)) {
                // The id goes into m_keys rather than into the table, which keeps m_keys.get(i)
                // describing table row i.
                m_keys.add(((Number) row[0]).intValue());
                addRow(new Object[] {row[1], row[2], row[3]});
            }
        } catch (SQLStatementException e) {
            // The constructor declares no checked exception, so an SQL failure is rethrown
            // unchecked.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** 加一个空行 */
    public void addField() {
        m_keys.add(null);
        // The row is an array of getColumnCount() nulls, three here, so the new row starts empty
        // with a null key.
        addRow(new Object[getColumnCount()]);
    }

    /** 删去一行; 不是一个行号时什么都不做 */
    public void delete(int row) {
        if (row < 0 || row >= getRowCount()) {
            return;
        }
        // A saved row's id moves to the deleted list and leaves the changed set, so save() deletes
        // that row and does not update it. A new row's null key is simply dropped.
        Integer key = m_keys.remove(row);
        if (key != null) {
            m_deleted.add(key);
            m_changed.remove(key);
        }
        removeRow(row);
    }

    public void setValueAt(Object value, int row, int column) {
        Integer key = m_keys.get(row);
        // The old value is compared before the superclass stores the new one, and only real
        // changes to saved rows are marked. Example: writing "A" over "A" marks nothing, and new
        // rows need no mark because save() inserts them whole.
        if (key != null && !Objects.equals(value, getValueAt(row, column))) {
            m_changed.add(key);
        }
        super.setValueAt(value, row, column);
    }

    /** 写入删除, 新增和修改的行 */
    public void save() throws Exception {
        // Deletes run first and the list is then cleared, so a later save() does not repeat them.
        for (Integer key : m_deleted) {
            DBUtil.update("DELETE FROM A_RIGHT_LEVEL WHERE ID = ?", key);
        }
        m_deleted.clear();
        for (int i = 0; i < getRowCount(); i++) {
            Integer key = m_keys.get(i);
            if (key == null) {
                // The generated id replaces the null key, so the next save() updates this row
                // instead of inserting it again.
                m_keys.set(i, DBUtil.insert("INSERT INTO A_RIGHT_LEVEL (COMPANY_ID, LEVEL_NO, NAME, MEMO, MODIFY_USER) VALUES (?, ?, ?, ?, ?)",
                        m_companyID, getValueAt(i, 0), getValueAt(i, 1), getValueAt(i, 2), m_userName));
            } else if (m_changed.remove(key)) {
                DBUtil.update("UPDATE A_RIGHT_LEVEL SET LEVEL_NO = ?, NAME = ?, MEMO = ?, MODIFY_USER = ? WHERE ID = ?",
                        getValueAt(i, 0), getValueAt(i, 1), getValueAt(i, 2), m_userName, key);
            }
        }
    }
}
