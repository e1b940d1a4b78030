/*
 * Reads the detail lists of one master list from A_LIST_DETAIL in SEQ order into a vector that
 * getField reads by index. It then loads that same list's links into an AListMultLnkModel, which
 * getLnkModel returns. Both queries run in the constructor, so an SQLStatementException from
 * either one aborts construction.
 */
package com.braleria.model.listModel;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;

import java.util.List;
import java.util.Vector;

/**
 * 一个列表的从列表 (表 A_LIST_DETAIL, 按顺序) 和它们之间的关联.
 */
public class AListmultlModel {
    private Vector<AListmultItem> m_items = new Vector<AListmultItem>();
    private AListMultLnkModel m_lnkModel;

    /**
     * 读入列表的从列表和关联
     * @param listID int 主列表ID
     * @throws SQLStatementException
     */
    public AListmultlModel(int listID) throws SQLStatementException {
        List<Object[]> rows = DBUtil.query("SELECT TARGET_LIST_ID, SYSTEM_ID, TITLE FROM A_LIST_DETAIL "
                + "WHERE LIST_ID = ? ORDER BY SEQ", listID);
        for (Object[] row : rows) {
            AListmultItem item = new AListmultItem();
            item.setListTargetID(AListMultLnkModel.toInt(row[0]));
            item.setSystemIDList(AListMultLnkModel.toInt(row[1]));
            item.setTitle((String) row[2]);
            m_items.add(item);
        }
        // Runs after the detail rows are read, so a failure here also discards the rows already
        // loaded.
        m_lnkModel = new AListMultLnkModel(listID);
    }

    public AListmultItem getField(int index) {
        return m_items.get(index);
    }

    public AListMultLnkModel getLnkModel() {
        return m_lnkModel;
    }

    public int getRowCount() {
        return m_items.size();
    }
}
