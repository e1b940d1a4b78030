/*
 * Table cell renderer for amounts, right-aligned.
 */
package com.braleria.gui.element.editElement;

import com.braleria.model.baseModel.EditType;

import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * 金额列（显示类型 23）的单元格显示：右对齐，两位小数带千分位。
 */
public class CurrencyLineEdit extends DefaultTableCellRenderer {
    public CurrencyLineEdit() {
        setHorizontalAlignment(SwingConstants.RIGHT);
    }

    protected void setValue(Object value) {
        // Every cell value is formatted as CURRENCY with no pattern of its own.
        setText(EditType.getNumberFormat(EditType.CURRENCY, value, null));
    }
}
