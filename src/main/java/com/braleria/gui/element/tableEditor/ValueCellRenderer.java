/*
 * Renders cells of a column bound to one fixed field. Numbers are formatted and right-aligned,
 * Date values in date fields are formatted by EditType, and other types keep the default text. In
 * a JPVTable, each row's background is also set by whether its index is odd or even.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IDataSourceField;

import java.awt.Component;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import pv.jfcx.JPVTable;

/**
 * 值渲染
 */
public final class ValueCellRenderer extends DefaultTableCellRenderer {

    private IDataSourceField fieldModel;

    /**
     * 构造方法
     * @param field
     */
    public ValueCellRenderer(IDataSourceField field) {
        super();
        fieldModel = field;
    }

    protected void finalize() throws Throwable {
        fieldModel = null;
        super.finalize();
    }

    public Component getTableCellRendererComponent(JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row, int col) {
        // The base call runs setValue first, so text and alignment are settled before the
        // background is changed.
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        // Tables that are not JPVTable keep the base renderer's colours.
        if (table instanceof JPVTable) {
            //隔行换背景色
            // Odd rows get the second table colour and even rows the normal one, for example row 0
            // normal and row 1 alternate; this overrides selection colours on JPVTable.
            if (row % 2 == 1) {
                c.setBackground(ColorPLAF.getTableBack2());
            } else {
                c.setBackground(ColorPLAF.getForeField_Normal());
            }
        }
        return c;
    }

    protected void setValue(Object value) {
        // A null value is left to the default renderer.
        if (value == null) {
            super.setValue(value);
            return;
        }
        String retValue = String.valueOf(value);
        setHorizontalAlignment(LEFT);
        // With no field, the value shows as String.valueOf, left-aligned.
        if (null != fieldModel) {
            if (EditType.isNumericType(fieldModel.getDisplayType())) {
                setHorizontalAlignment(RIGHT);
                retValue = EditType.getNumberFormat(fieldModel.getDisplayType(), value, fieldModel.getFormat());
            } else if (!EditType.isDateType(fieldModel.getDisplayType())) {
                super.setValue(value);
                return;
            } else {
                // A non-Date value in a date field is shown through toString rather than the field
                // format.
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
