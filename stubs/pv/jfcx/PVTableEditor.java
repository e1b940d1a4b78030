/*
 * Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
 * It is not ProtoView's code: only what this project calls is provided.
 */
package pv.jfcx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

/**
 * A cell editor around one component, {@link #m_comp}. Type codes are those of
 * {@link PVTableRenderer}; without a component of its own the editor makes one: a {@link JPVDate}
 * for 16-20, a check box for 21, otherwise a {@link JPVEdit} (right-aligned for numbers).
 * <p>
 * Values go in and out of the component through JPVChoice/JPVEdit getValue and setValue, else
 * public getValue()/setValue(Object) methods of the component, else check box, combo box or text
 * state. For number types a text read back becomes an Integer/Long (8) or Double (14, 15), an
 * empty text null; for 21 a text becomes a Boolean.
 * <p>
 * {@link JPVTable} drives it: {@link #getTableCellEditorComponent} loads the value,
 * {@link #start(int)} runs once the component is in the table, {@link #stopCellEditing()} is
 * {@code doEvent(true)}, {@link #cancelCellEditing()} is {@code doEvent(false)}. While editing the
 * editor is a focus listener of the table and passes focus on to the component.
 */
public class PVTableEditor extends AbstractCellEditor implements TableCellEditor, FocusListener {

    /** The component editing the cell; JPVTable sets it to the component it installs. */
    public Component m_comp;

    private final int m_type;
    private int m_selectionStyle;

    public PVTableEditor() {
        this(1);
    }

    public PVTableEditor(int type) {
        this(null, type);
    }

    /** An editor on {@code comp} (on a component made for the type when null). */
    public PVTableEditor(Component comp, int type) {
        m_type = type;
        m_comp = comp != null ? comp : createComponent(type);
    }

    public int getType() {
        return m_type;
    }

    /** Where the caret goes when editing starts: 0 at the end (default), 1 at the start, 2 all text selected. */
    public void setSelectionStyle(int style) {
        m_selectionStyle = style;
    }

    public Object getCellEditorValue() {
        Object value = readValue(m_comp);
        String text = value instanceof String ? ((String) value).trim() : null;
        if (text != null && PVTableRenderer.isNumberType(m_type)) {
            Number n = PVTableRenderer.parseNumber(text, m_type);
            return text.isEmpty() ? null : n != null ? n : value;
        }
        return text != null && m_type == 21 ? Boolean.valueOf(PVTableRenderer.toBoolean(text)) : value;
    }

    /** Loads the value into the component and returns it; {@code table} may be null. */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        writeValue(m_comp, value);
        return m_comp;
    }

    /** A double click starts editing (a single click for type 21); other events always do. */
    public boolean isCellEditable(EventObject e) {
        return !(e instanceof MouseEvent) || SwingUtilities.isLeftMouseButton((MouseEvent) e)
                && ((MouseEvent) e).getClickCount() >= (m_type == 21 ? 1 : 2);
    }

    public boolean stopCellEditing() {
        return doEvent(true);
    }

    public void cancelCellEditing() {
        doEvent(false);
    }

    /**
     * Ends editing, committing ({@code stop}) or cancelling, and tells the cell editor listeners.
     * A commit is refused, with a beep, while the component holds a text that is not a number (for
     * number types) or not a date (JPVDate). Closes an open JPVChoice list. Returns whether
     * editing ended.
     */
    protected boolean doEvent(boolean stop) {
        if (stop && !isValueValid()) {
            UIManager.getLookAndFeel().provideErrorFeedback(m_comp);
            return false;
        }
        if (m_comp instanceof JPVChoice) ((JPVChoice) m_comp).setListVisible(false);
        if (stop) {
            fireEditingStopped();
        } else {
            fireEditingCanceled();
        }
        return true;
    }

    /**
     * Called by JPVTable once the component is in the table, with the table's edit mode: focus
     * goes to the component (its text field, if it has one) and the caret is placed by the
     * selection style, or all text is selected for mode 1, or the caret goes to the end for mode 2.
     */
    public void start(int mode) {
        JTextComponent text = findText(m_comp);
        if (text == null) {
            if (m_comp != null) m_comp.requestFocusInWindow();
            return;
        }
        text.requestFocusInWindow();
        int style = mode == 1 ? 2 : mode == 2 ? 0 : m_selectionStyle;
        if (style == 2) {
            text.selectAll();
        } else {
            text.setCaretPosition(style == 1 ? 0 : text.getDocument().getLength());
        }
    }

    /** Focus reaching the table while editing goes on to the component. */
    public void focusGained(FocusEvent e) {
        Component target = findText(m_comp) != null ? findText(m_comp) : m_comp;
        if (target != null && target.isShowing()) target.requestFocusInWindow();
    }

    public void focusLost(FocusEvent e) {
        // editing goes on; the table decides when it ends
    }

    private boolean isValueValid() {
        if (m_comp instanceof JPVDate) return ((JPVDate) m_comp).isTextValid();
        Object v = PVTableRenderer.isNumberType(m_type) ? readValue(m_comp) : null;
        return !(v instanceof String) || ((String) v).trim().isEmpty()
                || PVTableRenderer.parseNumber((String) v, m_type) != null;
    }

    private Component createComponent(int type) {
        if (type == 21) {
            JCheckBox box = new JCheckBox();
            box.setHorizontalAlignment(SwingConstants.CENTER);
            box.addActionListener(e -> stopCellEditing());
            return box;
        }
        JPVEdit edit = PVTableRenderer.isDateType(type)
                ? new JPVDate(PVTableRenderer.defaultDatePattern(type)) : new JPVEdit();
        edit.setBorder(new LineBorder(Color.black));
        edit.setHorizontalAlignment(PVTableRenderer.isNumberType(type) ? SwingConstants.RIGHT : SwingConstants.LEADING);
        return edit;
    }

    private static JTextComponent findText(Component c) {
        if (c instanceof JTextComponent) return (JTextComponent) c;
        for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
            JTextComponent t = findText(child);
            if (t != null) return t;
        }
        return null;
    }

    private static Object readValue(Component c) {
        if (c instanceof JPVChoice) return ((JPVChoice) c).getValue();
        if (c instanceof JPVEdit) return ((JPVEdit) c).getValue();
        try {
            Method get = publicMethod(c, "getValue");
            if (get != null) return get.invoke(c);
        } catch (ReflectiveOperationException | RuntimeException e) {
            // fall back on the component kinds below
        }
        if (c instanceof JCheckBox) return ((JCheckBox) c).isSelected();
        if (c instanceof JComboBox) {
            JComboBox<?> box = (JComboBox<?>) c;
            return box.isEditable() ? box.getEditor().getItem() : box.getSelectedItem();
        }
        return c instanceof JTextComponent ? ((JTextComponent) c).getText() : null;
    }

    private static void writeValue(Component c, Object value) {
        if (c instanceof JPVChoice) {
            ((JPVChoice) c).setValue(value);
            return;
        }
        if (c instanceof JPVEdit) {
            ((JPVEdit) c).setValue(value);
            return;
        }
        try {
            Method set = publicMethod(c, "setValue", Object.class);
            if (set != null) {
                set.invoke(c, value);
                return;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // fall back on the component kinds below
        }
        if (c instanceof JCheckBox) {
            ((JCheckBox) c).setSelected(PVTableRenderer.toBoolean(value));
        } else if (c instanceof JComboBox) {
            ((JComboBox<?>) c).setSelectedItem(value);
        } else if (c instanceof JTextComponent) {
            ((JTextComponent) c).setText(JPVEdit.toText(value));
        }
    }

    /** A public method as seen from the component's nearest public class, or null. */
    private static Method publicMethod(Component c, String name, Class<?>... params) {
        Class<?> k = c == null ? null : c.getClass();
        while (k != null && !Modifier.isPublic(k.getModifiers())) {
            k = k.getSuperclass();
        }
        try {
            return k == null ? null : k.getMethod(name, params);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
