/*
 * Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
 * It is not ProtoView's code: only what this project calls is provided.
 */
package pv.jfcx;

import java.awt.Color;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/** A scroll pane showing one {@link JPVTable}, {@link #m_table}; most setters pass on to it. */
public class JPVTableView extends JScrollPane {

    /** The table shown. */
    protected JPVTable m_table;

    public JPVTableView() {
        setTable(new JPVTable());
    }

    public JPVTable getTable() { return m_table; }
    public JTable getJTable() { return m_table; }

    /**
     * Shows {@code table} instead of the current one (null is ignored). The settings made through
     * this view (editable, sorting, locked columns, second background and interval, header
     * colour and border) carry over, and so does the model if the new table has no columns.
     */
    public void setTable(JPVTable table) {
        if (table == null || table == m_table) return;
        JPVTable old = m_table;
        m_table = table;
        if (old != null) {
            table.setEditable(old.getEditable());
            table.setEnableSortData(old.getEnableSortData());
            table.setLockedColumns(old.getLockedColumns());
            table.setBackground2(old.getBackground2());
            table.setBackground2Delta(old.getBackground2Delta());
            JTableHeader from = old.getTableHeader();
            JTableHeader to = table.getTableHeader();
            if (from != null && to != null && !(from.getBackground() instanceof UIResource)) {
                to.setBackground(from.getBackground());
            }
            if (from != null && to != null && from.getBorder() != null && !(from.getBorder() instanceof UIResource)) {
                to.setBorder(from.getBorder());
            }
            if (table.getModel().getColumnCount() == 0 && old.getModel().getColumnCount() > 0) {
                table.setModel(old.getModel());
            }
        }
        setViewportView(table);
    }

    public void setModel(TableModel model) { m_table.setModel(model); }
    public TableModel getModel() { return m_table.getModel(); }
    public void setValueAt(Object value, int row, int column) { m_table.getModel().setValueAt(value, row, column); }
    public boolean getEditable() { return m_table.getEditable(); }
    public void setEditable(boolean editable) { m_table.setEditable(editable); }
    public void setEnableSortData(boolean enable) { m_table.setEnableSortData(enable); }
    public boolean getDoubleClickSort() { return m_table.getDoubleClickSort(); }
    public boolean getShowSortIcons() { return m_table.getShowSortIcons(); }
    public void setLockedColumns(int count) { m_table.setLockedColumns(count); }
    public void setBackground2(Color color) { m_table.setBackground2(color); }
    public void setBackground2Delta(int rows) { m_table.setBackground2Delta(rows); }
    public int getRowHeight() { return m_table.getRowHeight(); }
    public void setRowHeight(int height) { m_table.setRowHeight(height); }

    public void addRowSelectionListener(ListSelectionListener listener) {
        m_table.getSelectionModel().addListSelectionListener(listener);
    }

    public void setHeaderBackground(Color color) {
        if (m_table.getTableHeader() != null) m_table.getTableHeader().setBackground(color);
    }

    public void setHeaderBorder(Border border) {
        if (m_table.getTableHeader() != null) m_table.getTableHeader().setBorder(border);
    }

    /**
     * Sets the model's sort columns, numbered from 1, 0 = none (see
     * {@link PVTableModel#setSortColumns}), and redraws the header arrows. Only for a PVTableModel.
     */
    public void setSortColumns(int primary, int secondary, int tertiary) {
        if (m_table.getModel() instanceof PVTableModel) {
            ((PVTableModel) m_table.getModel()).setSortColumns(primary, secondary, tertiary);
            m_table.updateSortIcons();
        }
    }
}
