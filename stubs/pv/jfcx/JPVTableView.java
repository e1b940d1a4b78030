// Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
package pv.jfcx;

import java.awt.Color;
import javax.swing.*;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.*;

public class JPVTableView extends JScrollPane {

    protected JPVTable m_table;

    public JPVTableView() { setTable(new JPVTable()); }
    public JPVTable getTable() { return m_table; }
    public JTable getJTable() { return m_table; }

    /** The settings made through this view carry over. */
    public void setTable(JPVTable table) {
        JPVTable old = m_table;
        m_table = table;
        if (old != null) {
            table.setEditable(old.getEditable());
            table.setEnableSortData(old.getEnableSortData());
            table.setLockedColumns(old.getLockedColumns());
            table.setBackground2(old.getBackground2());
            table.setBackground2Delta(old.getBackground2Delta());
            table.getTableHeader().setBackground(old.getTableHeader().getBackground());
            table.getTableHeader().setBorder(old.getTableHeader().getBorder());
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
    public void addRowSelectionListener(ListSelectionListener l) { m_table.getSelectionModel().addListSelectionListener(l); }
    public void setHeaderBackground(Color color) { m_table.getTableHeader().setBackground(color); }
    public void setHeaderBorder(Border border) { m_table.getTableHeader().setBorder(border); }

    public void setSortColumns(int primary, int secondary, int tertiary) {
        if (m_table.getModel() instanceof PVTableModel) {
            ((PVTableModel) m_table.getModel()).setSortColumns(primary, secondary, tertiary);
            m_table.updateSortIcons();
        }
    }
}
