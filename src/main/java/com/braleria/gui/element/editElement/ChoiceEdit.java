/*
 * Drop-down with a text box that plugs into the shared editor support: choosing an item, typing or
 * key presses report an edit, and program calls to setValue are made quietly. Because a selection
 * reaches the action listener after the value has already changed, the value before the last
 * setValue is saved and handed to the support as the old value.
 */
package com.braleria.gui.element.editElement;

import com.braleria.model.Util.AEditor;
import com.braleria.model.panel.IWindow;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import pv.jfcx.JPVChoice;

/**
 * 选择编辑：文本框加下拉列表。用户选中一项或输入文本时发出修改事件。
 */
public class ChoiceEdit extends JPVChoice implements AEditor {
    /**
     * Edits are reported as a vetoable change named after this component, carrying old and new
     * values.
     */
    private final EditorSupport m_support =
            new EditorSupport(this, (old, value) -> fireVetoableChange(getName(), old, value));
    /** 选中一项时先 setValue 再通知，这是选中前的值。 */
    private Object m_beforeSet = null;

    public ChoiceEdit() {
        super();
        // Sets the old value before edited() so the change event carries the pre-selection value.
        addActionListener(e -> {
            m_support.m_oldValue = m_beforeSet;
            m_support.edited();
        });
        // The typing box is a child component, so listeners go on each text child, not on the
        // outer control.
        for (Component c : getComponents()) {
            if (c instanceof JTextComponent) {
                ((JTextComponent) c).getDocument().addDocumentListener(m_support);
                c.addKeyListener(m_support);
            }
        }
    }

    public void setValue(Object value) {
        // Captured before the quiet change, so it still holds the old value.
        m_beforeSet = getValue();
        m_support.setQuietly(() -> super.setValue(value));
    }

    public void setIWindow(IWindow window) { m_support.m_iWindow = window; }
    public int getTabIndex() { return m_support.m_tabIndex; }
    public void setTabIndex(int value) { m_support.m_tabIndex = value; }
    public int getLngGroup() { return m_support.m_lngGroup; }
    public void setLngGroup(int value) { m_support.m_lngGroup = value; }
}
