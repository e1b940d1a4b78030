// Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
package pv.jfcx;

import java.awt.*;
import java.awt.event.*;
import java.lang.reflect.*;
import java.util.EventObject;
import javax.swing.*;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.text.JTextComponent;

/** A cell editor around m_comp (type codes as in PVTableRenderer); values pass through its getValue/setValue. */
public class PVTableEditor extends AbstractCellEditor implements TableCellEditor, FocusListener {

    /** JPVTable sets it to the component it installs. */
    public Component m_comp;

    private final int m_type;
    private int m_selectionStyle;

    public PVTableEditor() { this(1); }
    public PVTableEditor(int type) { this(null, type); }

    public PVTableEditor(Component comp, int type) {
        m_type = type;
        m_comp = comp != null ? comp : createComponent(type);
    }

    public int getType() { return m_type; }

    /** Caret when editing starts: 0 at the end, 1 at the start, 2 all text selected. */
    public void setSelectionStyle(int style) { m_selectionStyle = style; }

    public Object getCellEditorValue() {
        Object value = call(m_comp, "getValue");
        String text = value instanceof String ? ((String) value).trim() : null;
        if (text != null && PVTableRenderer.isNumberType(m_type)) {
            Number n = PVTableRenderer.parseNumber(text, m_type);
            return text.isEmpty() ? null : n != null ? n : value;
        }
        return text != null && m_type == 21 ? Boolean.valueOf(PVTableRenderer.toBoolean(text)) : value;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        if (m_comp instanceof JCheckBox) {
            ((JCheckBox) m_comp).setSelected(PVTableRenderer.toBoolean(value));
        } else {
            call(m_comp, "setValue", value);
        }
        return m_comp;
    }

    public boolean isCellEditable(EventObject e) {
        return !(e instanceof MouseEvent) || SwingUtilities.isLeftMouseButton((MouseEvent) e)
                && ((MouseEvent) e).getClickCount() >= (m_type == 21 ? 1 : 2);
    }

    public boolean stopCellEditing() { return doEvent(true); }
    public void cancelCellEditing() { doEvent(false); }

    /** A commit is refused while the text is not a valid number or date. */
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

    /** mode 1 selects all, 2 puts the caret at the end, 0 uses the selection style. */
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

    public void focusGained(FocusEvent e) {
        Component target = findText(m_comp) != null ? findText(m_comp) : m_comp;
        if (target != null && target.isShowing()) target.requestFocusInWindow();
    }

    public void focusLost(FocusEvent e) {
    }

    private boolean isValueValid() {
        if (m_comp instanceof JPVDate) return ((JPVDate) m_comp).isTextValid();
        Object v = PVTableRenderer.isNumberType(m_type) ? call(m_comp, "getValue") : null;
        return !(v instanceof String) || ((String) v).trim().isEmpty() || PVTableRenderer.parseNumber((String) v, m_type) != null;
    }

    private Component createComponent(int type) {
        if (type == 21) {
            JCheckBox box = new JCheckBox();
            box.setHorizontalAlignment(SwingConstants.CENTER);
            box.addActionListener(e -> stopCellEditing());
            return box;
        }
        JPVEdit edit = PVTableRenderer.isDateType(type) ? new JPVDate(PVTableRenderer.defaultDatePattern(type)) : new JPVEdit();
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

    private static Object call(Component c, String name, Object... args) {
        if (c instanceof JCheckBox) return ((JCheckBox) c).isSelected();
        Class<?> k = c == null ? null : c.getClass();
        while (k != null && !Modifier.isPublic(k.getModifiers())) k = k.getSuperclass();
        try {
            return k == null ? null : k.getMethod(name, args.length == 0 ? new Class<?>[0] : new Class<?>[] {Object.class}).invoke(c, args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
