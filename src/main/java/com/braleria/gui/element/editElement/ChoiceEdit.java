package com.braleria.gui.element.editElement;

import com.braleria.model.Util.AEditor;
import com.braleria.model.panel.IWindow;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import pv.jfcx.JPVChoice;

/**
 * 选择编辑：文本框加下拉列表。用户选中一项或输入文本时发出以元素名称命名的修改事件，
 * 被否决则恢复原值；setValue 不发出。
 */
public class ChoiceEdit extends JPVChoice implements AEditor {
    private IWindow m_iWindow = null;
    private int m_tabIndex = 0;
    private int m_lngGroup = 0;
    private Object m_oldValue = null;
    /** 最近一次 setValue 之前的值：选中一项时先 setValue 再通知，这是选中前的值。 */
    private Object m_beforeSet = null;
    private boolean m_isSetting = false;

    public ChoiceEdit() {
        super();
        addActionListener(e -> {
            m_oldValue = m_beforeSet;
            valueEdited();
        });
        for (Component c : getComponents()) {
            if (c instanceof JTextComponent) {
                ((JTextComponent) c).getDocument().addDocumentListener(new DocumentListener() {
                    public void insertUpdate(DocumentEvent e) { valueEdited(); }
                    public void removeUpdate(DocumentEvent e) { valueEdited(); }
                    public void changedUpdate(DocumentEvent e) { }
                });
                c.addKeyListener(new KeyAdapter() {
                    public void keyPressed(KeyEvent e) {
                        if (e.getKeyCode() == KeyEvent.VK_ENTER && !e.isConsumed() && null != m_iWindow
                                && SwingUtilities.getAncestorOfClass(JTable.class, ChoiceEdit.this) == null) {
                            m_iWindow.setNextFocus(ChoiceEdit.this);
                        }
                    }
                });
            }
        }
    }

    private void valueEdited() {
        Object value = getValue();
        Object old = m_oldValue;
        if (m_isSetting || (value == null ? old == null : value.equals(old))) {
            return;
        }
        try {
            fireVetoableChange(getName(), old, value);
            m_oldValue = value;
        } catch (PropertyVetoException ex) {
            SwingUtilities.invokeLater(() -> setValue(old));
        }
    }

    public void setValue(Object value) {
        m_beforeSet = getValue();
        m_isSetting = true;
        try {
            super.setValue(value);
        } finally {
            m_isSetting = false;
        }
        m_oldValue = getValue();
    }

    public void setIWindow(IWindow window) {
        m_iWindow = window;
    }

    public int getTabIndex() {
        return m_tabIndex;
    }

    public void setTabIndex(int value) {
        m_tabIndex = value;
    }

    public int getLngGroup() {
        return m_lngGroup;
    }

    public void setLngGroup(int value) {
        m_lngGroup = value;
    }
}
