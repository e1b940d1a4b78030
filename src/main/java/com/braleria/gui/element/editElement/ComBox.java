/*
 * Drop-down editor built on EditElement with a JComboBox as its editing component. Item choices go
 * through the usual edit path; adding items and display() run quietly so they are not taken as
 * user edits. Values are matched to items by trimmed text.
 */
package com.braleria.gui.element.editElement;

import javax.swing.JComboBox;

/**
 * 下拉选择元素，值是选中的项；用户选择时发出以元素名称命名的修改事件。
 */
public class ComBox extends EditElement {
    protected JComboBox<Object> m_combo;

    /**
     * @param name 元素名称，也是修改事件的名称
     * @param isHaveCaption 是否以名称作标题显示
     * @param isReadOnly 是否只读
     */
    public ComBox(String name, boolean isHaveCaption, boolean isReadOnly) {
        // Uses the protected constructor, so the text-field filter and document listener are not
        // installed.
        super(name, isHaveCaption, new JComboBox<Object>());
        // m_editor is exactly the combo created above, so the cast holds.
        m_combo = (JComboBox<Object>) m_editor;
        m_combo.addActionListener(e -> valueEdited());
        setEditable(!isReadOnly);
    }

    /** 加一项（可为 null，即空项）；不算用户选择。 */
    public void addItem(Object item) {
        // Adding the first item to an empty combo selects it and fires an action event; doing it
        // quietly keeps that from counting as an edit.
        setQuietly(() -> m_combo.addItem(item));
    }

    /** 选中文本与值相同的项（前后空格不计，空值对应空项），没有则不选。 */
    protected void display(Object value) {
        m_combo.setSelectedIndex(indexOf(value));
    }

    protected int indexOf(Object value) {
        // " A " matches the item "A", and a null value matches a null item.
        String text = null == value ? "" : value.toString().trim();
        for (int i = 0; i < m_combo.getItemCount(); i++) {
            Object item = m_combo.getItemAt(i);
            if (text.equals(null == item ? "" : item.toString().trim())) {
                return i;
            }
        }
        // -1 clears the selection when no item matches.
        return -1;
    }

    public Object getValue() {
        return m_combo.getSelectedItem();
    }
}
