/*
 * Integer editor that accepts only digits and the minus sign, shows any Number as a long, and
 * parses the trimmed text back to an Integer.
 */
package com.braleria.gui.element.editElement;

/**
 * 整数编辑，值为 Integer（空或不是整数时为 null）。
 */
public class IntegerEdit extends EditElement {
    public IntegerEdit() {
        super(null, false, false, 11);
        setChars("-0123456789");
    }

    protected void display(Object value) {
        super.display(value instanceof Number ? Long.valueOf(((Number) value).longValue()) : value);
    }

    public Object getValue() {
        try {
            // Empty text, a lone "-" or a value beyond int range, such as 3000000000, fails to
            // parse and gives null.
            return Integer.valueOf(super.getValue().toString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
