/*
 * Renders a value column in which each row may belong to a different field.
 * getTableCellRendererComponent records the row before calling the base renderer. The base
 * renderer calls setValue, which asks ITableValueEdit for that row's field. Numbers are formatted
 * and right-aligned, Date values in date fields are formatted, and other types keep the default
 * text.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IDataSourceField;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 值渲染
 */
public final class RowValueRenderer extends DefaultTableCellRenderer {

    private IDataSourceField fieldModel;
    private ITableValueEdit m_find;
    volatile private String m_columnName = null;
    private int m_row = -1;

    /**
     * 构造方法
     * @param find
     */
    public RowValueRenderer(ITableValueEdit find) {
        super();
        m_find = find;
    }

    protected void finalize() throws Throwable {
        fieldModel = null;
        m_find = null;
        super.finalize();
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row, int col) {
        // This must be set before the base call, because setValue runs inside it and reads m_row
        // to find the field.
        m_row = row;
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        return c;
    }

    protected void setValue(Object value) {
        if (value == null) {
            super.setValue(value);
            return;
        }
        String retValue = String.valueOf(value);
        setHorizontalAlignment(LEFT);

        //按当前行的字段格式化显示值
        fieldModel = m_find.getCurField(m_row);
        // With no field for the row, the value shows as String.valueOf, left-aligned.
        if (null != fieldModel) {
            if (EditType.isNumericType(fieldModel.getDisplayType())) {
                setHorizontalAlignment(RIGHT);
                retValue = EditType.getNumberFormat(fieldModel.getDisplayType(), value, fieldModel.getFormat());
            } else if (!EditType.isDateType(fieldModel.getDisplayType())) {
                super.setValue(value);
                return;
            } else {
                // A non-Date value in a date field is shown through toString.
                if (value instanceof Date) {
                    retValue = EditType.getDateDisplayValue(fieldModel.getDisplayType(), value, fieldModel.getFormat());
                } else {
                    retValue = value.toString();
                }
            }
        }
        super.setValue(retValue);
    }
}
