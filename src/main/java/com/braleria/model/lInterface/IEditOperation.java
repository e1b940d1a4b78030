/*
 * Bill edit operation: its form model, its title, and a save that writes the form's values to the
 * database.
 */
package com.braleria.model.lInterface;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.billModel.FormModel;

/**
 * 单据的编辑操作: 它的编辑模型 (字段及其值), 标题, 以及把字段值保存到数据库.
 */
public interface IEditOperation {
    FormModel getEditModel();

    String getTitle();

    /** 把编辑模型的字段值写入数据库 */
    void save() throws SQLStatementException;
}
