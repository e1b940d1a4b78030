/*
 * Builds a RefActionModel by reading the action row for an ID and system, then its items ordered
 * by item ID with the bill and list field names joined in. A missing action and a database error
 * both yield null, and the error is logged.
 */
package com.braleria.model.extOther;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.Log;

import java.util.List;
import java.util.Vector;

/**
 * 从数据库 (A_REF_ACTION, A_REF_ACTION_ITEM) 读出引用动作.
 */
public class RefActionModels {
    /**
     * Column order here matches the RefActionModel constructor's argument order.
     */
    private static final String ACTION_SQL = "SELECT TITLE, ACTION_TYPE, REPORT_ID, LIST_ID, BILL_ID, PROCESS_ID, SYSTEM_ID_TO "
        + "FROM A_REF_ACTION WHERE ID = ? AND SYSTEM_ID = ?";
    // 单据字段名取自 A_BILL_FIELD, 列表字段名取自 A_LIST_FIELD
    private static final String ITEM_SQL = "SELECT I.FROM_FIELD, I.FIND_FIELD, I.EDIT_FIELD_ID, B.NAME, I.LIST_FIELD_ID, L.NAME, I.PROCESS_FIELD_ID "
        + "FROM A_REF_ACTION_ITEM I LEFT JOIN A_BILL_FIELD B ON B.ID = I.EDIT_FIELD_ID "
        + "LEFT JOIN A_LIST_FIELD L ON L.ID = I.LIST_FIELD_ID WHERE I.REF_ACTION_ID = ? ORDER BY I.ID";

    /** 引用动作, 没有该ID时为 null */
    public static RefActionModel getRefActionModel(int idRefAction, int idSystem) {
        try {
            List<Object[]> rows = DBUtil.query(ACTION_SQL, idRefAction, idSystem);
            if (rows.isEmpty()) {
                return null;
            }
            Vector<RefActionItem> items = new Vector<RefActionItem>();
            // Items are read only after the action row has been found.
            for (Object[] item : DBUtil.query(ITEM_SQL, idRefAction)) {
                items.add(new RefActionItem((String) item[0], (String) item[1], intValue(item[2]), (String) item[3],
                    intValue(item[4]), (String) item[5], intValue(item[6])));
            }
            Object[] row = rows.get(0);
            return new RefActionModel((String) row[0], intValue(row[1]), intValue(row[2]), intValue(row[3]),
                intValue(row[4]), intValue(row[5]), intValue(row[6]), items);
        } catch (SQLStatementException ex) {
            Log.error("getRefActionModel", ex);
            return null;
        }
    }

    /**
     * Precondition: the value is a non-null Number.
     */
    private static int intValue(Object value) {
        return ((Number) value).intValue();
    }
}
