package com.braleria.model.iDataSource;

import javax.swing.table.TableModel;

/**
 * 带列定义的表格模型
 */
public interface ITableModel extends TableModel {
    /** 列的显示属性, 没有定义时为 null */
    ITableColumn getTableColumn(int col);

    /** 列宽 */
    int getWidth(int col);
}
