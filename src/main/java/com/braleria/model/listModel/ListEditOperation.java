/*
 * Builds a FormModel from one list's A_LIST_EDIT_FIELD rows, in SEQ order, with one EditField per
 * row; getEditModel returns that same model.
 */
package com.braleria.model.listModel;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;

/**
 * 列表的编辑操作: 编辑模型的字段 (表 A_LIST_EDIT_FIELD) 保存列表当前行的值.
 */
public class ListEditOperation {
    private FormModel m_editModel = new FormModel();

    /**
     * 读入列表的编辑字段
     * @param listID int 列表ID
     * @throws SQLStatementException
     */
    public ListEditOperation(int listID) throws SQLStatementException {
        for (Object[] row : DBUtil.query("SELECT ID, NAME, TITLE, DISPLAY_TYPE, DEFAULT_VALUE FROM A_LIST_EDIT_FIELD "
                + "WHERE LIST_ID = ? ORDER BY SEQ", listID)) {
            // Name and title are cast from the row, and a null display type reads as 0 through
            // toInt.
            EditField field = new EditField((String) row[1], (String) row[2], AListMultLnkModel.toInt(row[3]));
            field.setKeyID(AListMultLnkModel.toInt(row[0]));
            // The default value is passed as the raw column object, with no conversion.
            field.setDefalut(row[4]);
            m_editModel.addField(field);
        }
    }

    public FormModel getEditModel() {
        return m_editModel;
    }
}
