/*
 * Text editor with a completion popup. Each user edit scans one column of the attached JPVTable
 * for other rows whose displayed value starts with the typed text, ignoring case, and lists up to
 * MAX_FOUND distinct matches in a popup that does not take focus. Arrow keys, Enter, Escape or a
 * mouse click pick or dismiss a match. setJPVTable, setRow and setCol tell it which table to read,
 * which row to skip and which column to search; without a table the popup never appears.
 */
package com.braleria.gui.element.editElement;

import com.braleria.model.baseModel.EditType;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import pv.jfcx.JPVTable;

/**
 * 参照字段（显示类型 80）的编辑：输入时列出所在表格同一列中以输入开头的值供选择。
 */
public class TextFieldRef extends EditElement {
    private static final int MAX_FOUND = 20;
    private JPVTable m_table = null;
    private int m_row = 0;
    private int m_col = 0;
    private JList<String> m_list = new JList<String>();
    private JPopupMenu m_popup = new JPopupMenu();

    public TextFieldRef(String name) {
        super(name, false, false, 0);
        // Neither the popup nor the list takes focus, so typing continues in the editor while
        // suggestions are shown.
        m_popup.setFocusable(false);
        m_list.setFocusable(false);
        m_popup.add(new JScrollPane(m_list));
        m_list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                choose();
            }
        });
        m_editor.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                // With the popup closed, every key passes through untouched.
                if (isFindValue()) {
                    return;
                }
                int key = e.getKeyCode();
                int index = m_list.getSelectedIndex();
                if (key == KeyEvent.VK_DOWN || key == KeyEvent.VK_UP) {
                    index += key == KeyEvent.VK_DOWN ? 1 : -1;
                    // Clamped to the list: Up at index 0 stays at 0, and Down on the last entry
                    // stays there.
                    index = Math.max(0, Math.min(index, m_list.getModel().getSize() - 1));
                    m_list.setSelectedIndex(index);
                    m_list.ensureIndexIsVisible(index);
                } else if (key == KeyEvent.VK_ENTER) {
                    choose();
                } else if (key == KeyEvent.VK_ESCAPE) {
                    m_popup.setVisible(false);
                } else {
                    // Other keys are left unconsumed so the text field handles them as usual.
                    return;
                }
                // Marks the navigation key as handled by the popup.
                e.consume();
            }
        });
    }

    /** 列表已关闭（表格这时才处理回车和方向键）。 */
    public boolean isFindValue() {
        return !m_popup.isVisible();
    }

    public void setJPVTable(JPVTable table) {
        m_table = table;
    }

    /** 正在编辑的单元格，列出值时跳过这一行。 */
    public void setRow(int row) {
        m_row = row;
    }

    public void setCol(int col) {
        m_col = col;
    }

    protected void valueEdited() {
        super.valueEdited();
        // Skipped for programmatic sets and while the editor is off screen, since a popup needs an
        // invoker that is showing.
        if (!m_isSetting && m_editor.isShowing()) {
            showFound(getValue().toString().trim());
        }
    }

    private void showFound(String text) {
        Vector<String> found = new Vector<String>();
        // Empty text, or a column index beyond the table's width, gives no matches, and the popup
        // closes.
        if (null != m_table && text.length() > 0 && m_col < m_table.getColumnCount()) {
            for (int row = 0; row < m_table.getRowCount() && found.size() < MAX_FOUND; row++) {
                String value = EditType.getDisplayValue(m_table.getValueAt(row, m_col));
                // Skips the edited row, values equal to the typed text ignoring case, and exact
                // duplicates; typing "ab" over the values "Abc", "ab" and "abc" lists "Abc" and
                // "abc", because the duplicate check is case-sensitive.
                if (row != m_row && value.toLowerCase().startsWith(text.toLowerCase())
                        && !value.equalsIgnoreCase(text) && !found.contains(value)) {
                    found.add(value);
                }
            }
        }
        if (found.isEmpty()) {
            m_popup.setVisible(false);
            return;
        }
        m_list.setListData(found);
        m_list.setSelectedIndex(0);
        // At most eight rows are visible; longer lists scroll.
        m_list.setVisibleRowCount(Math.min(found.size(), 8));
        m_popup.pack();
        m_popup.show(m_editor, 0, m_editor.getHeight());
        // Focus is returned to the editor so the user can keep typing.
        m_editor.requestFocusInWindow();
    }

    private void choose() {
        String value = m_list.getSelectedValue();
        if (null != value) {
            ((JTextField) m_editor).setText(value);
        }
        // The popup closes even when nothing was selected.
        m_popup.setVisible(false);
    }
}
