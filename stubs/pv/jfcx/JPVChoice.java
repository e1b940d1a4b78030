/*
 * Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
 * It is not ProtoView's code: only what this project calls is provided.
 */
package pv.jfcx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A choice field: a text field with a drop button that opens a list of items under it (the
 * button, Down/Up in the field, or a click on a read-only field). Picking an item (mouse, or Enter
 * in the field) puts it in the field and fires an ActionEvent; Escape closes the list. When the
 * field is editable (it is read-only by default) any text may be typed as well.
 */
public class JPVChoice extends JPanel {

    private final JPVEdit m_field = new JPVEdit();
    private final JButton m_button = new BasicArrowButton(SwingConstants.SOUTH);
    private final DefaultListModel<Object> m_items = new DefaultListModel<Object>();
    private final JList<Object> m_list = new JList<Object>(m_items);
    private final JPopupMenu m_popup = new JPopupMenu();
    /** The value last set or picked; getValue returns it while the field still shows its text. */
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

        m_button.addActionListener(e -> setListVisible(true)); // a click elsewhere closes it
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
                if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_UP) {
                    if (!isListVisible()) {
                        setListVisible(true);
                    } else if (!m_items.isEmpty()) {
                        int i = m_list.getSelectedIndex() + (code == KeyEvent.VK_DOWN ? 1 : -1);
                        m_list.setSelectedIndex(Math.max(0, Math.min(m_items.size() - 1, i)));
                        m_list.ensureIndexIsVisible(m_list.getSelectedIndex());
                    }
                    e.consume();
                } else if ((code == KeyEvent.VK_ENTER || code == KeyEvent.VK_ESCAPE) && isListVisible()) {
                    if (code == KeyEvent.VK_ENTER && m_list.getSelectedIndex() >= 0) {
                        pick(m_list.getSelectedValue());
                    } else {
                        setListVisible(false);
                    }
                    e.consume();
                }
            }
        });
    }

    /** The drop button (callers may add their own mouse listeners, e.g. to load the items). */
    public Component getButtonObject() {
        return m_button;
    }

    /** Whether the user may type into the field; when false a value can only be picked. */
    public void setEditable(boolean editable) {
        m_field.setEditable(editable);
    }

    public boolean isEditable() {
        return m_field.isEditable();
    }

    /** Opens the list under the field (if there are items and the field is showing), or closes it. */
    public void setListVisible(boolean visible) {
        if (!visible || m_items.isEmpty() || !isShowing()) {
            m_popup.setVisible(false);
            return;
        }
        int i = indexOf(getValue());
        if (i >= 0) {
            m_list.setSelectedIndex(i);
            m_list.ensureIndexIsVisible(i);
        } else {
            m_list.clearSelection();
        }
        m_list.setVisibleRowCount(Math.min(8, m_items.size()));
        m_popup.setPopupSize(Math.max(getWidth(), m_popup.getPreferredSize().width), m_popup.getPreferredSize().height);
        m_popup.show(this, 0, getHeight());
    }

    public boolean isListVisible() {
        return m_popup.isVisible();
    }

    public void addItem(Object item) {
        m_items.addElement(item);
    }

    /** Empties the list (closing it); the value in the field is kept. */
    public void removeAllItems() {
        m_items.removeAllElements();
        m_popup.setVisible(false);
    }

    /** The value shown: the item (or value set) whose text is in the field, otherwise the text typed. */
    public Object getValue() {
        String text = m_field.getText();
        if (m_value != null && String.valueOf(m_value).equals(text)) {
            return m_value;
        }
        int i = indexOf(text);
        return i >= 0 ? m_items.get(i) : text;
    }

    /** Shows the value in the field (selecting it in the list when it is one of the items). */
    public void setValue(Object value) {
        m_value = value;
        m_field.setText(value == null ? "" : String.valueOf(value));
        int i = indexOf(value);
        if (i >= 0) {
            m_list.setSelectedIndex(i);
        } else {
            m_list.clearSelection();
        }
    }

    /** Told when the user picks an item from the list. */
    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void removeActionListener(ActionListener l) {
        listenerList.remove(ActionListener.class, l);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        m_field.setEnabled(enabled);
        m_button.setEnabled(enabled);
        if (!enabled) m_popup.setVisible(false);
    }

    public void requestFocus() {
        m_field.requestFocus();
    }

    public boolean requestFocusInWindow() {
        return m_field.requestFocusInWindow();
    }

    /** Key strokes sent to the choice itself (JTable does so when typing starts an edit) go to the field. */
    protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        if (condition == WHEN_FOCUSED && m_field.isEditable()) {
            return m_field.forwardKeyBinding(ks, e, condition, pressed);
        }
        return super.processKeyBinding(ks, e, condition, pressed);
    }

    private void pick(Object item) {
        setValue(item);
        m_popup.setVisible(false);
        ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(item));
        for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
            l.actionPerformed(ev);
        }
    }

    /** The index of the item equal to the value, or else of the first item with the value's text. */
    private int indexOf(Object value) {
        int i = value == null ? -1 : m_items.indexOf(value);
        for (int k = 0; i < 0 && value != null && k < m_items.size(); k++) {
            if (String.valueOf(value).equals(String.valueOf(m_items.get(k)))) i = k;
        }
        return i;
    }
}
