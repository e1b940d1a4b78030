/*
 * Display properties of a table column: alignment, display type and format.
 */
package com.braleria.model.iDataSource;

/**
 * 表格列的显示属性
 */
public interface ITableColumn {
    /** 对齐方式 (SwingConstants) */
    int getAlign();

    int getDisplayType();

    String getFormat();
}
