/*
 * Shared helper for edit elements that listens to the owner's text document and key presses. It
 * turns each real user change into a vetoable change event through the Fire callback, and on Enter
 * moves focus to the next element unless the owner sits inside a JTable. The owner must implement
 * IEditor, since edited() and setQuietly() cast it. Changes made by the program go through
 * setQuietly, which suppresses events while it runs and then records the result as the baseline
 * that later edits are compared against.
 */
package com.braleria.gui.element.editElement;

import com.braleria.model.Util.IEditor;
import com.braleria.model.panel.IWindow;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyVetoException;
import java.util.Objects;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * 编辑元素共用的部分：用户修改时发出修改事件，在窗口中（不在表格中）回车移到下一个元素。
 */
class EditorSupport extends KeyAdapter implements DocumentListener {
    /** 发出修改事件（组件的 fireVetoableChange）。 */
    interface Fire {
        /**
         * Receives the value before and after the edit; throwing PropertyVetoException rejects the
         * change and makes edited() restore the old value.
         */
        void fire(Object old, Object value) throws PropertyVetoException;
    }

    IWindow m_iWindow = null;
    int m_tabIndex = 0;
    int m_lngGroup = 0;
    /**
     * Baseline for comparison: the last value accepted by the listeners or set through setQuietly;
     * it starts as null, so the first non-null value counts as a change.
     */
    Object m_oldValue = null;
    /**
     * True only while setQuietly runs its change, so document events triggered by that change are
     * ignored.
     */
    boolean m_isSetting = false;
    private final JComponent m_owner;
    private final Fire m_fire;

    /** @param owner 编辑元素（是 IEditor） */
    EditorSupport(JComponent owner, Fire fire) {
        m_owner = owner;
        m_fire = fire;
    }

    public void insertUpdate(DocumentEvent e) { edited(); }
    public void removeUpdate(DocumentEvent e) { edited(); }
    /**
     * Attribute-only changes leave the text, and so the value, unchanged.
     */
    public void changedUpdate(DocumentEvent e) { }

    public void keyPressed(KeyEvent e) {
        // Skipped inside a JTable so the table keeps its own Enter handling; a consumed event or a
        // missing window also leaves focus where it is.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && !e.isConsumed() && null != m_iWindow
                && SwingUtilities.getAncestorOfClass(JTable.class, m_owner) == null) {
            m_iWindow.setNextFocus(m_owner);
        }
    }

    /** 用户改了值：值确有变化时发出修改事件，被否决则恢复原值。 */
    void edited() {
        IEditor editor = (IEditor) m_owner;
        Object value = editor.getValue();
        Object old = m_oldValue;
        // Equal values fire nothing (Objects.equals, so two nulls match); typing a character and
        // deleting it again sends no event.
        if (m_isSetting || Objects.equals(value, old)) {
            return;
        }
        try {
            m_fire.fire(old, value);
            // The baseline advances only after every listener accepted the change.
            m_oldValue = value;
        } catch (PropertyVetoException ex) {
            // Deferred with invokeLater because a Document may not be changed from inside its own
            // DocumentListener notification; m_oldValue is left at old.
            SwingUtilities.invokeLater(() -> editor.setValue(old));
        }
    }

    /** 程序改动（不是用户修改），之后的值作为原值。 */
    void setQuietly(Runnable change) {
        m_isSetting = true;
        try {
            change.run();
        } finally {
            // The finally block resets the flag even if the change throws.
            m_isSetting = false;
        }
        // Read after the flag is cleared and outside the try, so a change that throws leaves the
        // baseline as it was.
        m_oldValue = ((IEditor) m_owner).getValue();
    }
}
