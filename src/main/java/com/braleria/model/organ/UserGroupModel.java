/*
 * A read-only six-column table of the groups one user is not in. m_groups is kept aligned with the
 * rows, so moveField can return the AGroupItem of a removed row and addGroupID can append a group
 * again by id.
 */
package com.braleria.model.organ;

import com.braleria.DB.utilDB.SQLStatementException;

import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * 一个用户不属于的组.
 */
public class UserGroupModel extends DefaultTableModel {
    private static final long serialVersionUID = 1L;
    /** 与表中的行一一对应 */
    private Vector<AGroupItem> m_groups = new Vector<AGroupItem>();

    UserGroupModel(int userID) throws SQLStatementException {
        super(new Object[] {"组名称", "组编码", "工作组类别", "工作站", "备注", "组编号"}, 0);
        add(AGroupItem.load("WHERE ID NOT IN (SELECT GROUP_ID FROM A_USER_GROUP WHERE USER_ID = ?)", userID));
    }

    private void add(Vector<AGroupItem> groups) throws SQLStatementException {
        // The type names are read again on every add call, with one query per call.
        String[] types = AGroupModel.getTypeGroups();
        for (AGroupItem item : groups) {
            int type = item.getTypeGroup();
            m_groups.add(item);
            // The type number is used as an array index, and an out-of-range type shows null.
            // Example: type 1 with names [A, B] shows B.
            addRow(new Object[] {item.getName(), item.getCode(), type >= 0 && type < types.length ? types[type] : null,
                    item.getNetIP(), item.getMemo(), item.getKeyID()});
        }
    }

    /** 按编号把一个组加回来 */
    public void addGroupID(int groupID) {
        try {
            // An unknown id adds no row, because load returns an empty vector.
            add(AGroupItem.load("WHERE ID = ?", groupID));
        } catch (SQLStatementException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** 取出一行, 返回它的组 */
    public AGroupItem moveField(int row) {
        // Removing at the same index from both lists keeps them aligned.
        AGroupItem item = m_groups.remove(row);
        removeRow(row);
        return item;
    }

    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
