/*
 * Loads the link rows of one master list from A_LIST_LINK, in ID order, into a vector of
 * AListMultLnkItem that callers read by index through getField and getRowCount. The left join to
 * A_FIND_FIELD adds the find field's name, which is null when no find field matches.
 */
package com.braleria.model.listModel;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;

import java.util.List;
import java.util.Vector;

/**
 * 一个主从列表的全部关联 (表 A_LIST_LINK, 按主列表ID).
 */
public class AListMultLnkModel {
    private Vector<AListMultLnkItem> m_items = new Vector<AListMultLnkItem>();

    /**
     * 读入主列表的关联
     * @param listID int 主列表ID
     * @throws SQLStatementException
     */
    public AListMultLnkModel(int listID) throws SQLStatementException {
        List<Object[]> rows = DBUtil.query("SELECT L.LIST_FROM_ID, L.LIST_FIELD_ID, L.TARGET_LIST_ID, L.FIND_FIELD_ID, F.NAME, "
                + "L.LIST_FIELD_ID_TO FROM A_LIST_LINK L LEFT JOIN A_FIND_FIELD F ON F.ID = L.FIND_FIELD_ID "
                + "WHERE L.LIST_ID = ? ORDER BY L.ID", listID);
        for (Object[] row : rows) {
            m_items.add(new AListMultLnkItem(toInt(row[0]), toInt(row[1]), toInt(row[2]), toInt(row[3]),
                    (String) row[4], toInt(row[5])));
        }
    }

    /**
     * Null becomes 0, and any other value must be a Number or the cast fails. The other list
     * models also use this helper to read their integer columns.
     */
    static int toInt(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    public AListMultLnkItem getField(int index) {
        return m_items.get(index);
    }

    public int getRowCount() {
        return m_items.size();
    }
}
