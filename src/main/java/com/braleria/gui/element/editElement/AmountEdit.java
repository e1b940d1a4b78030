/*
 * Amount editor that limits typing to digits, sign, point and comma, and reads the text back as a
 * Double without separators.
 */
package com.braleria.gui.element.editElement;

import com.braleria.model.baseModel.EditType;

/**
 * 数值（金额）编辑，值为 Double（空或不是数字时为 null），可输入千分位。
 */
public class AmountEdit extends EditElement {
    public AmountEdit() {
        super(null, false, false, 0);
        setChars("-0123456789.,");
    }

    protected void display(Object value) {
        // Numbers are formatted by EditType.getDisplayValue; other values are shown as they are.
        super.display(value instanceof Number ? EditType.getDisplayValue(value) : value);
    }

    public Object getValue() {
        try {
            // "1,234.5" gives 1234.5; an empty text or "1.2.3" throws and gives null.
            return Double.valueOf(super.getValue().toString().trim().replace(",", ""));
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
