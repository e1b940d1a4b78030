package com.braleria.gui.element.editElement;

import com.braleria.model.Util.AEditor;
import com.braleria.model.panel.IWindow;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import pv.jfcx.JPVDate;

/**
 * 日期编辑，值为 Date（空或不是完整日期时为 null）。
 * <p>
 * 用户输入使日期改变时发出以元素名称命名的修改事件，被否决则恢复原值；setValue 不发出。
 */
public class DateEdit extends JPVDate implements AEditor {
    private IWindow m_iWindow = null;
    private int m_tabIndex = 0;
    private int m_lngGroup = 0;
    private Object m_oldValue = null;
    private boolean m_isSetting = false;

    public DateEdit() {
        this("yyyy-MM-dd");
    }

    /** @param pattern SimpleDateFormat 模式 */
    public DateEdit(String pattern) {
        super(pattern);
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { valueEdited(); }
            public void removeUpdate(DocumentEvent e) { valueEdited(); }
            public void changedUpdate(DocumentEvent e) { }
        });
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER && null != m_iWindow
                        && SwingUtilities.getAncestorOfClass(JTable.class, DateEdit.this) == null) {
                    m_iWindow.setNextFocus(DateEdit.this);
                }
            }
        });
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
