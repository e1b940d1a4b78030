/*
 * A read-only two-column table of the users not linked to one group. m_users is kept aligned with
 * the rows, so moveField can hand back the AUserItem of a removed row and addUserID can append a
 * user again by id.
 */
package com.braleria.model.organ;

import com.braleria.DB.utilDB.SQLStatementException;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * 不在一个组中的用户.
 */
public class GroupUserModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;
    /** 与表中的行一一对应 */
    private Vector<AUserItem> m_users = new Vector<AUserItem>();

    GroupUserModel(int groupID) throws SQLStatementException {
        super(new Object[] {"用户名称", "用户编号"}, 0);
        for (AUserItem item : AUserItem.load("WHERE ID NOT IN (SELECT USER_ID FROM A_USER_GROUP WHERE GROUP_ID = ?)", groupID)) {
            add(item);
        }
    }

    private void add(AUserItem item) {
        m_users.add(item);
        addRow(new Object[] {item.getName(), item.getKeyID()});
    }

    /** 按编号把一个用户加回来 */
    public void addUserID(int userID) {
        try {
            // get(0) throws when no user has that id.
            add(AUserItem.load("WHERE ID = ?", userID).get(0));
        } catch (SQLStatementException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** 取出一行, 返回它的用户 */
    public AUserItem moveField(int row) {
        // Removing at the same index from both lists keeps them aligned.
        AUserItem item = m_users.remove(row);
        removeRow(row);
        return item;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
