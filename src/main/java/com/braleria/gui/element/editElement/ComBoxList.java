/*
 * Drop-down whose value is the selected index, while setValue still accepts item text.
 */
package com.braleria.gui.element.editElement;

/**
 * 下拉列表元素，值是选中项的序号（Integer，未选为 -1）；setValue 按项的文本选中。
 */
public class ComBoxList extends ComBox {
    public ComBoxList(String name, boolean isHaveCaption, boolean isReadOnly) {
        super(name, isHaveCaption, isReadOnly);
    }

    /** 值为项的文本；Integer 按序号选中（否决后恢复原值时用）。 */
    protected void display(Object value) {
        // An Integer is taken as an index rather than matched as text, so getValue's result can be
        // passed straight back in.
        m_combo.setSelectedIndex(value instanceof Integer ? ((Integer) value).intValue() : indexOf(value));
    }

    public Object getValue() {
        // -1 when nothing is selected.
        return Integer.valueOf(m_combo.getSelectedIndex());
    }
}
