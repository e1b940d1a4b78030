/*
 * Date field that plugs into the shared editor support, so typing reports an edit and program
 * calls to setValue do not.
 */
package com.braleria.gui.element.editElement;

import com.braleria.model.Util.AEditor;
import com.braleria.model.panel.IWindow;

import pv.jfcx.JPVDate;

/**
 * 日期编辑，值为 Date（空或不是完整日期时为 null）；用户改动日期时发出修改事件。
 */
public class DateEdit extends JPVDate implements AEditor {
    /**
     * Edits go out as a vetoable change named after this component.
     */
    private final EditorSupport m_support =
            new EditorSupport(this, (old, value) -> fireVetoableChange(getName(), old, value));

    public DateEdit() {
        // Used when no pattern is given.
        this("yyyy-MM-dd");
    }

    /** @param pattern SimpleDateFormat 模式 */
    public DateEdit(String pattern) {
        super(pattern);
        // Changes to the text and key presses both go to the support.
        getDocument().addDocumentListener(m_support);
        addKeyListener(m_support);
    }

    public void setIWindow(IWindow window) { m_support.m_iWindow = window; }
    public int getTabIndex() { return m_support.m_tabIndex; }
    public void setTabIndex(int value) { m_support.m_tabIndex = value; }
    public int getLngGroup() { return m_support.m_lngGroup; }
    public void setLngGroup(int value) { m_support.m_lngGroup = value; }

    public void setValue(Object value) {
        // Wrapped so setting the date from code is not reported as a user edit.
        m_support.setQuietly(() -> super.setValue(value));
    }
}
