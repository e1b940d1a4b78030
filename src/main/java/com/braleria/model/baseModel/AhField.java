/*
 * Describes one column by its SQL name, title, display type, format, width and key id, and serves
 * as both a data source field and a table column.
 */
package com.braleria.model.baseModel;

import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.ITableColumn;

import javax.swing.SwingConstants;

/**
 * 字段: 名称 (SQL 的大写列名), 标题, 显示类型, 格式, 列宽, 对齐方式
 */
public class AhField implements IDataSourceField, ITableColumn {
    private String m_name;
    private String m_title;
    private int m_displayType;
    /**
     * An empty format makes EditType's formatters fall back to their type defaults.
     */
    private String m_format = "";
    /**
     * Matches the 80 that AhTableModel.getWidth returns for columns past the field list.
     */
    private int m_width = 80;
    private int m_keyID = 0;

    public AhField(String name, String title, int displayType) {
        m_name = name;
        m_title = title;
        m_displayType = displayType;
    }

    public String getName() {
        return m_name;
    }

    public String getTitle() {
        return m_title;
    }

    public int getDisplayType() {
        return m_displayType;
    }

    public String getFormat() {
        return m_format;
    }

    public void setFormat(String format) {
        m_format = format;
    }

    public int getWidth() {
        return m_width;
    }

    public void setWidth(int width) {
        m_width = width;
    }

    /**
     * 数字右对齐, 其它左对齐
     */
    public int getAlign() {
        // Uses the 20–29 numeric range, so integer and currency columns align right while dates
        // and booleans align left.
        return EditType.isNumericType(m_displayType) ? SwingConstants.RIGHT : SwingConstants.LEFT;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public void setKeyID(int keyID) {
        m_keyID = keyID;
    }

    public String toString() {
        return m_title;
    }
}
