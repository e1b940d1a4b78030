/*
 * Loads a bill's title, table and key column from A_BILL, and its fields from A_BILL_FIELD in SEQ
 * order into a form model. save writes the form's values back with one UPDATE of the row whose key
 * column equals the key field's value. The key field belongs to the form, so it must be present
 * there for the WHERE clause to match.
 */
package com.braleria.model.extOther;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.lInterface.IEditOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * 单据 (A_BILL, A_BILL_FIELD) 的编辑操作: 字段在编辑模型中, 保存时写回单据的表中关键字段所指的行.
 */
public class BillEditOperation implements IEditOperation {
    private String title;
    private String tableName;
    private String keyField;
    private FormModel editModel = new FormModel();

    /** 读入系统systemID的单据billID; 没有该定义或读不出时抛出IllegalArgumentException */
    public BillEditOperation(int billID, int systemID) {
        try {
            List<Object[]> rows = DBUtil.query("SELECT TITLE, TABLE_NAME, KEY_FIELD FROM A_BILL WHERE ID = ? AND SYSTEM_ID = ?",
                billID, systemID);
            if (rows.isEmpty()) {
                throw new IllegalArgumentException("单据定义不存在: " + billID + "/" + systemID);
            }
            title = (String) rows.get(0)[0];
            tableName = (String) rows.get(0)[1];
            keyField = (String) rows.get(0)[2];
            for (Object[] row : DBUtil.query("SELECT ID, NAME, TITLE, DISPLAY_TYPE FROM A_BILL_FIELD WHERE BILL_ID = ? ORDER BY SEQ",
                    billID)) {
                // Names are upper-cased, and save matches keyField against them ignoring case.
                EditField field = new EditField(((String) row[1]).toUpperCase(), (String) row[2], ((Number) row[3]).intValue());
                field.setKeyID(((Number) row[0]).intValue());
                editModel.addField(field);
            }
        } catch (SQLStatementException ex) {
            // Database errors are rethrown unchecked, so construction fails the same way as for a
            // missing definition.
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
    }

    public FormModel getEditModel() {
        return editModel;
    }

    public String getTitle() {
        return title;
    }

    /** 字段值 (空的为null) 作为参数写入单据的表中关键字段的值所指的行 */
    public void save() throws SQLStatementException {
        StringBuilder names = new StringBuilder();
        List<Object> values = new ArrayList<Object>();
        for (Object obj : editModel.getFields()) {
            EditField field = (EditField) obj;
            if (!field.getName().equalsIgnoreCase(keyField)) {
                // Every non-key field becomes "NAME = ?", and an empty string is stored as null.
                // E.g. fields ID (key), NAME = "", QTY = 3 give "SET NAME = ?, QTY = ? WHERE ID =
                // ?" with [null, 3, id].
                names.append(names.length() > 0 ? ", " : "").append(field.getName()).append(" = ?");
                values.add("".equals(field.getValue()) ? null : field.getValue());
            }
        }
        // The key value goes last to match the WHERE placeholder.
        values.add(editModel.getValue(keyField));
        DBUtil.update("UPDATE " + tableName + " SET " + names + " WHERE " + keyField + " = ?", values.toArray());
    }
}
