/*
 * Base editor: a caption label beside one editing component, wired to shared editor support. For
 * text components a document filter enforces the length limit and allowed characters, and every
 * insert or removal reports an edit. Program changes go through setQuietly, so setValue is not
 * reported as a user edit. Subclasses supply another component or override display and getValue to
 * convert values.
 */
package com.braleria.gui.element.editElement;

import com.braleria.model.Util.AEditor;
import com.braleria.model.panel.IEditElement;
import com.braleria.model.panel.IWindow;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * 文本编辑元素：标题和一个单行文本框；用户修改值时发出以元素名称命名的修改事件。
 */
public class EditElement extends JPanel implements AEditor, IEditElement {
    /**
     * The text field or combo that holds the value; the caption sits beside it.
     */
    protected JComponent m_editor;
    private JLabel m_caption = new JLabel();
    private final EditorSupport m_support =
            new EditorSupport(this, (old, value) -> fireVetoableChange(getName(), old, value));
    /** setValue 等程序改动进行中（不是用户修改）。 */
    protected boolean m_isSetting = false;
    /**
     * Checked on each insert, so it may be set after the filter is installed.
     */
    private int m_maxLength = 0;
    /**
     * Checked on each insert, so it may be set after the filter is installed.
     */
    private String m_chars = null;

    /**
     * @param name 元素名称，也是修改事件的名称
     * @param isHaveCaption 是否以名称作标题显示
     * @param isReadOnly 是否只读
     * @param maxLength 最多字符数，0 为不限
     */
    public EditElement(String name, boolean isHaveCaption, boolean isReadOnly, int maxLength) {
        // The component is built first by the other constructor, and the length limit and
        // read-only flag are applied afterwards.
        this(name, isHaveCaption, new JTextField());
        m_maxLength = maxLength;
        setEditable(!isReadOnly);
    }

    /** 用给定的编辑组件（文本框或下拉框）构造。 */
    protected EditElement(String name, boolean isHaveCaption, JComponent editor) {
        super(new BorderLayout(4, 0));
        setName(name);
        m_editor = editor;
        // With a caption, the element's name is the caption text.
        setCaption(isHaveCaption ? name : "");
        add(m_caption, BorderLayout.WEST);
        add(editor, BorderLayout.CENTER);
        // Only text editors get the filter and document listener; a combo reports edits through
        // the listener ComBox adds.
        if (editor instanceof JTextComponent) {
            AbstractDocument doc = (AbstractDocument) ((JTextComponent) editor).getDocument();
            doc.setDocumentFilter(new DocumentFilter() {
                public void insertString(FilterBypass fb, int offset, String text, AttributeSet attrs)
                        throws BadLocationException {
                    // Inserts go through replace with length 0, so one path applies both limits.
                    replace(fb, offset, 0, text, attrs);
                }

                public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs)
                        throws BadLocationException {
                    // The selected text's length is subtracted because it is about to go: with
                    // limit 5, "abcd" in the field and "xyz" inserted, only "x" is kept.
                    text = accept(text == null ? "" : text, fb.getDocument().getLength() - length);
                    super.replace(fb, offset, length, text, attrs);
                }
            });
            doc.addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) { valueEdited(); }
                public void removeUpdate(DocumentEvent e) { valueEdited(); }
                // Attribute-only changes do not alter the value.
                public void changedUpdate(DocumentEvent e) { }
            });
        }
        // Keys reach the support from the inner component, which is the one with focus.
        editor.addKeyListener(m_support);
    }

    /** 只允许输入 chars 中的字符（null 为不限），数字编辑用。 */
    protected void setChars(String chars) {
        m_chars = chars;
    }

    private String accept(String text, int length) {
        StringBuilder buffer = new StringBuilder();
        for (char c : text.toCharArray()) {
            if ((m_maxLength <= 0 || length + buffer.length() < m_maxLength)
                    && (null == m_chars || m_chars.indexOf(c) >= 0)) {
                buffer.append(c);
            }
        }
        return buffer.toString();
    }

    /** 用户改了值。 */
    protected void valueEdited() {
        m_support.edited();
    }

    /** 程序改动编辑组件（不是用户修改）。 */
    protected void setQuietly(Runnable change) {
        // The flag is reset in finally, so a failing change cannot leave it on.
        m_isSetting = true;
        try {
            m_support.setQuietly(change);
        } finally {
            m_isSetting = false;
        }
    }

    /** 在编辑组件中显示值，子类按自己的组件重写。 */
    protected void display(Object value) {
        ((JTextComponent) m_editor).setText(null == value ? "" : value.toString());
    }

    /**
     * All value setting goes through display inside setQuietly, so subclasses only override
     * display.
     */
    public void setValue(Object value) {
        setQuietly(() -> display(value));
    }

    /**
     * Returns the raw text; subclasses convert it.
     */
    public Object getValue() {
        return ((JTextComponent) m_editor).getText();
    }

    /** 是否允许用户修改。 */
    public void setEditable(boolean value) {
        // Non-text editors such as combos are disabled instead of made read-only.
        if (m_editor instanceof JTextComponent) {
            ((JTextComponent) m_editor).setEditable(value);
        } else {
            m_editor.setEnabled(value);
        }
    }

    /**
     * Focus goes to the inner component, not the panel.
     */
    public void requestFocus() {
        m_editor.requestFocus();
    }

    public boolean requestFocusInWindow() {
        return m_editor.requestFocusInWindow();
    }

    public String getCaption() {
        return m_caption.getText();
    }

    /** 空标题不显示。 */
    public void setCaption(String caption) {
        m_caption.setText(caption);
        // An empty or null caption hides the label, so it takes no space.
        m_caption.setVisible(null != caption && caption.length() > 0);
    }

    public void setIWindow(IWindow window) { m_support.m_iWindow = window; }
    public int getTabIndex() { return m_support.m_tabIndex; }
    public void setTabIndex(int value) { m_support.m_tabIndex = value; }
    public int getLngGroup() { return m_support.m_lngGroup; }
    public void setLngGroup(int value) { m_support.m_lngGroup = value; }
}
