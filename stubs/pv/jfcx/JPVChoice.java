// Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
package pv.jfcx;

import java.awt.*;
import java.awt.event.*;
import javax.swing.*;
import javax.swing.plaf.basic.BasicArrowButton;

/** A (by default read-only) text field with a drop-down list; picking an item fires an ActionEvent. */
public class JPVChoice extends JPanel {

    private final JPVEdit m_field = new JPVEdit();
    private final JButton m_button = new BasicArrowButton(SwingConstants.SOUTH);
    private final DefaultListModel<Object> m_items = new DefaultListModel<>();
    private final JList<Object> m_list = new JList<>(m_items);
    private final JPopupMenu m_popup = new JPopupMenu();
    /** The value last set or picked, returned while the field shows its text. */
    private Object m_value;

    public JPVChoice() {
        super(new BorderLayout());
        setFocusable(false);
        setBorder(UIManager.getBorder("TextField.border"));
        m_field.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
        m_field.setEditable(false);
        m_button.setFocusable(false);
        m_button.setPreferredSize(new Dimension(17, 17));
        add(m_field, BorderLayout.CENTER);
        add(m_button, BorderLayout.EAST);
        m_list.setFocusable(false);
        m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_popup.setFocusable(false);
        m_popup.setLayout(new BorderLayout());
        m_popup.add(new JScrollPane(m_list), BorderLayout.CENTER);
        m_button.addActionListener(e -> setListVisible(true));
        m_list.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                int i = m_list.locationToIndex(e.getPoint());
                if (i >= 0) pick(m_items.get(i));
            }
        });
        m_field.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (!m_field.isEditable() && isEnabled()) setListVisible(true);
            }
        });
        m_field.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                int code = e.getKeyCode();
                boolean open = m_popup.isVisible();
                if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_UP) {
                    if (!open) {
                        setListVisible(true);
                    } else if (!m_items.isEmpty()) {
                        int i = m_list.getSelectedIndex() + (code == KeyEvent.VK_DOWN ? 1 : -1);
                        m_list.setSelectedIndex(Math.max(0, Math.min(m_items.size() - 1, i)));
                        m_list.ensureIndexIsVisible(m_list.getSelectedIndex());
                    }
                } else if (open && code == KeyEvent.VK_ENTER && m_list.getSelectedIndex() >= 0) {
                    pick(m_list.getSelectedValue());
                } else if (open && (code == KeyEvent.VK_ENTER || code == KeyEvent.VK_ESCAPE)) {
                    m_popup.setVisible(false);
                } else {
                    return;
                }
                e.consume();
            }
        });
    }

    public Component getButtonObject() { return m_button; }
    public void setEditable(boolean editable) { m_field.setEditable(editable); }

    public void setListVisible(boolean visible) {
        if (!visible || m_items.isEmpty() || !isShowing()) {
            m_popup.setVisible(false);
            return;
        }
        select(getValue());
        m_list.ensureIndexIsVisible(m_list.getSelectedIndex());
        m_list.setVisibleRowCount(Math.min(8, m_items.size()));
        m_popup.setPopupSize(Math.max(getWidth(), m_popup.getPreferredSize().width), m_popup.getPreferredSize().height);
        m_popup.show(this, 0, getHeight());
    }

    public void addItem(Object item) { m_items.addElement(item); }

    public void removeAllItems() {
        m_items.removeAllElements();
        m_popup.setVisible(false);
    }

    public Object getValue() {
        String text = m_field.getText();
        if (m_value != null && String.valueOf(m_value).equals(text)) return m_value;
        int i = indexOf(text);
        return i >= 0 ? m_items.get(i) : text;
    }

    public void setValue(Object value) {
        m_value = value;
        m_field.setText(value == null ? "" : String.valueOf(value));
        select(value);
    }

    public void addActionListener(ActionListener l) { listenerList.add(ActionListener.class, l); }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        m_field.setEnabled(enabled);
        m_button.setEnabled(enabled);
        if (!enabled) m_popup.setVisible(false);
    }

    public void requestFocus() { m_field.requestFocus(); }
    public boolean requestFocusInWindow() { return m_field.requestFocusInWindow(); }

    /** Key strokes JTable sends when typing starts an edit go to the field. */
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        if (condition == WHEN_FOCUSED && m_field.isEditable()) return m_field.forwardKeyBinding(ks, e, condition, pressed);
        return super.processKeyBinding(ks, e, condition, pressed);
    }

    private void pick(Object item) {
        setValue(item);
        m_popup.setVisible(false);
        ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(item));
        for (ActionListener l : getListeners(ActionListener.class)) l.actionPerformed(ev);
    }

    private void select(Object value) {
        int i = indexOf(value);
        if (i >= 0) {
            m_list.setSelectedIndex(i);
        } else {
            m_list.clearSelection();
        }
    }

    private int indexOf(Object value) {
        int i = value == null ? -1 : m_items.indexOf(value);
        for (int k = 0; i < 0 && value != null && k < m_items.size(); k++) {
            if (String.valueOf(value).equals(String.valueOf(m_items.get(k)))) i = k;
        }
        return i;
    }
}
