/*
 * Pairs a list of AhField definitions with PVTableModel row data. setFields takes the column
 * titles from the fields, and lookups by field name ignore case and return -1 or null when nothing
 * matches. setValueAt, insertRow and removeRow fire a "#DATACHANGED#" property change to listeners
 * added through addUpdateDataListener. The event goes from FALSE to TRUE, so PropertyChangeSupport
 * always delivers it. Every color hook returns null, and one flag sets editability for the whole
 * table.
 */
package com.braleria.model.baseModel;

import com.braleria.model.iDataSource.ITableColumn;
import com.braleria.model.iDataSource.ITableModel;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.Objects;
import java.util.Vector;

import pv.jfcx.PVTableModel;

/**
 * 表格模型: 字段定义 (列标题为字段标题), 行数据.
 * 装载后通过 setValueAt/addRow/removeRow 改变数据时向更新监听者发出 "#DATACHANGED#".
 */
public class AhTableModel extends PVTableModel implements ITableModel {
    private Vector<AhField> m_fields = new Vector<AhField>();
    private boolean m_editable = false;
    protected PropertyChangeSupport m_updateSupport = new PropertyChangeSupport(this);

    public AhTableModel() {
    }

    /**
     * 设定字段, 列为各字段的标题
     */
    public void setFields(Vector fields) {
        // Copied so that later changes to the caller's vector don't alter the fields; every
        // element must be an AhField or the loop below throws ClassCastException.
        m_fields = new Vector<AhField>(fields);
        Vector<String> titles = new Vector<String>();
        for (AhField field : m_fields) {
            titles.add(field.getTitle());
        }
        setColumnIdentifiers(titles);
    }

    public Vector getFields() {
        return m_fields;
    }

    public AhField getField(int col) {
        // Throws for a column past the field list, unlike getTableColumn, getWidth and
        // getColumnClass, which handle that case.
        return m_fields.get(col);
    }

    public int getFieldCount() {
        return m_fields.size();
    }

    /**
     * 字段序号 (不分大小写), 没有时为 -1
     */
    public int getFieldIndex(String name) {
        for (int i = 0; i < m_fields.size(); i++) {
            // The first match wins, so a duplicated name resolves to the earlier column.
            if (m_fields.get(i).getName().equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 按标题找字段, 没有时为 null
     */
    public AhField getFieldTitle(String title) {
        for (AhField field : m_fields) {
            // The title match is exact and case-sensitive; a null title throws
            // NullPointerException.
            if (title.equals(field.getTitle())) {
                return field;
            }
        }
        return null;
    }

    public ITableColumn getTableColumn(int col) {
        return col < m_fields.size() ? m_fields.get(col) : null;
    }

    public int getWidth(int col) {
        return col < m_fields.size() ? m_fields.get(col).getWidth() : 80;
    }

    /**
     * 按字段的显示类型给出列的类型
     */
    public Class getColumnClass(int col) {
        if (col >= m_fields.size()) {
            return Object.class;
        }
        int type = m_fields.get(col).getDisplayType();
        // E.g. a DATETIME (33) column maps to Date, CURRENCY (23) to Double and INTEGER (21) to
        // Integer; STRING and REFERENCE fall through to Object.
        if (EditType.isBoolean(type)) {
            return Boolean.class;
        } else if (EditType.isDateType(type)) {
            return Date.class;
        } else if (EditType.isNumericType(type)) {
            return EditType.INTEGER == type ? Integer.class : Double.class;
        }
        return Object.class;
    }

    /**
     * 字段的值, 没有该字段时为 null
     */
    public Object getValue(int row, String name) {
        int col = getFieldIndex(name);
        // An unknown name gives null, the same as an empty cell, so callers cannot tell the two
        // apart.
        return col < 0 ? null : getValueAt(row, col);
    }

    public void setValueAt(Object value, int row, String name) {
        int col = getFieldIndex(name);
        // Unknown names are ignored without any error.
        if (col >= 0) {
            setValueAt(value, row, col);
        }
    }

    /**
     * 一行数据的副本
     */
    public Vector getRow(int row) {
        // A copy of the row, so changes to it don't reach the model; the cast expects rows to be
        // stored as Vectors.
        return new Vector((Vector) getDataVector().get(row));
    }

    public void setValueAt(Object value, int row, int col) {
        // Compared before the write so that only a real change fires; e.g. writing 5 over 5 is
        // silent, while writing null over 5 fires.
        boolean isNew = !Objects.equals(value, getValueAt(row, col));
        super.setValueAt(value, row, col);
        if (isNew) {
            fireDataChanged();
        }
    }

    public void insertRow(int row, Vector rowData) {
        super.insertRow(row, rowData);
        // Fires on every insert or removal, with no equality check.
        fireDataChanged();
    }

    public void removeRow(int row) {
        super.removeRow(row);
        fireDataChanged();
    }

    private void fireDataChanged() {
        // The old and new values differ, so PropertyChangeSupport never suppresses the event.
        m_updateSupport.firePropertyChange("#DATACHANGED#", Boolean.FALSE, Boolean.TRUE);
    }

    public void addUpdateDataListener(PropertyChangeListener listener) {
        m_updateSupport.addPropertyChangeListener(listener);
    }

    public boolean isCellEditable(int row, int col) {
        // One flag covers every cell; it is false by default, so cells can't be edited until
        // setEditable(true) is called.
        return m_editable;
    }

    public void setEditable(boolean editable) {
        m_editable = editable;
    }

    /**
     * 重新显示数据
     */
    public void loadData() {
        // Only tells table listeners that the data changed; nothing is fetched again.
        fireTableDataChanged();
    }

    /** 整行的背景色; 没有设定颜色, 为 null */
    public Color getCellBackground(int row) {
        // Null means no color; subclasses can override these hooks to color rows or cells.
        return null;
    }

    /** 单元格的背景色; 没有设定颜色, 为 null */
    public Color getCellBackground(int row, int col) {
        return null;
    }

    public Color getCellForeground(int row) {
        return null;
    }

    public Color getCellForeground(int row, int col) {
        return null;
    }

    /** 只有整行的颜色 */
    public boolean isWholeRow() {
        return true;
    }
}
