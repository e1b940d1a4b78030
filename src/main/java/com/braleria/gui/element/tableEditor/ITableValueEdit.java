/*
 * Lets renderers and editors ask which data source field applies to a table row.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.model.iDataSource.IDataSourceField;

public interface ITableValueEdit {

    /**
     * 获得当前的字段值
     * @param row
     * @return
     */
    public IDataSourceField getCurField(int row);
    public IDataSourceField getCurField();
}
