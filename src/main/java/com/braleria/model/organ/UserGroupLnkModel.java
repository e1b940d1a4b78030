/*
 * Holds the user-group links of one owner, either a group's users or a user's groups, as a
 * read-only four-column table. Rows are loaded at construction, added with addUser or addGroup,
 * and removed with delete. save() then replaces every stored link of the owner with the current
 * rows. setOwner can change the owner id before save(), which lets a newly inserted group store
 * its links.
 */
package com.braleria.model.organ;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;

import javax.swing.table.DefaultTableModel;

/**
 * 一个组的用户, 或一个用户所属的组. 每行一个关系: 对方的名称和编号, 本方的名称和编号.
 */
public class UserGroupLnkModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;
    private boolean m_isGroup;
    private int m_ownerID;
    private String m_ownerName;

    /**
     * isGroup 为 true 时本方是编号为 ownerID 的组, 否则是该用户.
     */
    UserGroupLnkModel(boolean isGroup, int ownerID, String ownerName) throws SQLStatementException {
        // In both modes, columns 0 and 1 hold the other side's name and id, so delete and save
        // always read the other id from column 1.
        super(isGroup ? new Object[] {"用户名称", "用户编号", "组名称", "组编号"}
                : new Object[] {"组名称", "组编号", "用户名称", "用户编号"}, 0);
        m_isGroup = isGroup;
        // The owner is set before loading because add copies the owner's name and id into each
        // row.
        setOwner(ownerID, ownerName);
        String sql = isGroup
                ? "SELECT U.NAME, U.ID FROM A_USER_GROUP L JOIN A_USER U ON U.ID = L.USER_ID WHERE L.GROUP_ID = ? ORDER BY U.NAME"
                : "SELECT G.NAME, G.ID FROM A_USER_GROUP L JOIN A_GROUP G ON G.ID = L.GROUP_ID WHERE L.USER_ID = ? ORDER BY G.NAME";
        for (Object[] row : DBUtil.query(sql, ownerID)) {
            add(((Number) row[1]).intValue(), (String) row[0]);
        }
    }

    /** 本方的编号和名称 (新组保存后才有编号) */
    void setOwner(int ownerID, String ownerName) {
        m_ownerID = ownerID;
        m_ownerName = ownerName;
    }

    private void add(int keyID, String name) {
        // Columns 2 and 3 are copied when the row is added, so a later setOwner does not rewrite
        // them; save() uses m_ownerID instead.
        addRow(new Object[] {name, keyID, m_ownerName, m_ownerID});
    }

    /** 组的用户中加入一个用户 */
    public void addUser(int userID, String name) {
        add(userID, name);
    }

    /** 用户所属的组中加入一个组 */
    public void addGroup(int groupID, String name) {
        add(groupID, name);
    }

    /** 移去一行, 返回它的关系 */
    public AUserGroup delete(int row) {
        int other = ((Number) getValueAt(row, 1)).intValue();
        removeRow(row);
        // The pair always puts the user first. Example: owner group 5 with a row for user 12 gives
        // (12, 5), and owner user 12 with a row for group 5 also gives (12, 5).
        return m_isGroup ? new AUserGroup(other, m_ownerID) : new AUserGroup(m_ownerID, other);
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }

    /** 把本方的关系写成表中的这些行 */
    public void save() throws Exception {
        // All of the owner's stored links are deleted first and one link is inserted per row, so
        // links removed from the table disappear from the database.
        DBUtil.update("DELETE FROM A_USER_GROUP WHERE " + (m_isGroup ? "GROUP_ID" : "USER_ID") + " = ?", m_ownerID);
        for (int i = 0; i < getRowCount(); i++) {
            int other = ((Number) getValueAt(i, 1)).intValue();
            DBUtil.update("INSERT INTO A_USER_GROUP (USER_ID, GROUP_ID) VALUES (?, ?)",
                    m_isGroup ? other : m_ownerID, m_isGroup ? m_ownerID : other);
        }
    }
}
