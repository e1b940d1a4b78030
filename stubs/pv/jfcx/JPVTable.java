// Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
package pv.jfcx;

import java.awt.*;
import java.awt.event.*;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.*;
import javax.swing.*;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.*;

public class JPVTable extends JTable {

    private Color m_background2, m_focusCellBackground, m_focusCellForeground;
    private int m_background2Delta = 1, m_lockedColumns, m_headerHeight, m_headerAlignment = SwingConstants.CENTER;
    private int m_editMode, m_headerMultiLine, m_firstColumnStyle, m_mergeOnSort;
    private boolean m_editable = true, m_enableSortData, m_showSortIcons = true, m_doubleClickSort, m_scrollAfterSort = true;
    private boolean m_pvEditors, m_enableInsertKey, m_enableDeleteKey, m_laf = true, m_pvui;
    private boolean m_mergeMovement, m_mergeNulls, m_mergeUpdate;
    private Border m_focusCellBorder;
    /** Plain renderers given the second background for one cell. */
    private final Set<TableCellRenderer> m_recoloured = Collections.newSetFromMap(new IdentityHashMap<>());

    public JPVTable() { this(null); }

    public JPVTable(TableModel model) {
        super(model);
        setPVEditors(true);
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiersEx() == 0 && !e.isConsumed() && getEditable()) {
                    e.consume();
                    setNextEditCell();
                }
            }
        });
        getTableHeader().addMouseListener(new MouseAdapter() {
            private boolean m_resizing;

            public void mousePressed(MouseEvent e) {
                JTableHeader h = (JTableHeader) e.getSource();
                m_resizing = h.getResizingColumn() != null || h.getCursor().getType() == Cursor.E_RESIZE_CURSOR;
            }

            public void mouseClicked(MouseEvent e) {
                if (!m_resizing && e.getButton() == MouseEvent.BUTTON1 && !e.isControlDown() && !e.isShiftDown()
                        && e.getClickCount() == (m_doubleClickSort ? 2 : 1)) {
                    sortOnColumn(indexAt(e.getX(), -1, 3));
                }
            }
        });
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "pvNext");
        getActionMap().put("pvNext", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                Action next = getActionMap().get("selectNextRowCell");
                if (getEditable()) {
                    setNextEditCell();
                } else if (next != null) {
                    next.actionPerformed(e);
                }
            }
        });
    }

    protected TableModel createDefaultDataModel() { return new PVTableModel(); }

    protected TableColumnModel createDefaultColumnModel() {
        return new DefaultTableColumnModel() {
            public void moveColumn(int from, int to) {
                if (from == to || (from >= m_lockedColumns && to >= m_lockedColumns)) super.moveColumn(from, to);
            }
        };
    }

    protected JTableHeader createDefaultTableHeader() {
        return new JTableHeader(columnModel) {
            protected TableCellRenderer createDefaultRenderer() {
                TableCellRenderer base = super.createDefaultRenderer();
                return (t, v, sel, foc, row, col) -> {
                    Component c = base.getTableCellRendererComponent(t, v, sel, foc, row, col);
                    if (c instanceof JLabel) {
                        JLabel l = (JLabel) c;
                        l.setHorizontalAlignment(m_headerAlignment);
                        if (m_showSortIcons && col >= 0 && getModel() instanceof PVTableModel) {
                            int dir = ((PVTableModel) getModel()).getSortDirection(convertColumnIndexToModel(col));
                            l.setIcon(dir == 0 ? null : UIManager.getIcon(dir > 0 ? "Table.ascendingSortIcon" : "Table.descendingSortIcon"));
                            l.setHorizontalTextPosition(SwingConstants.LEADING);
                        }
                    }
                    return c;
                };
            }

            public Dimension getPreferredSize() {
                Dimension d = super.getPreferredSize();
                if (m_headerHeight > 0) d.height = m_headerHeight;
                return d;
            }

            public void setDraggedColumn(TableColumn column) {
                for (int i = 0; column != null && i < Math.min(m_lockedColumns, getColumnModel().getColumnCount()); i++) {
                    if (getColumnModel().getColumn(i) == column) column = null;
                }
                super.setDraggedColumn(column);
            }
        };
    }

    public Color getBackground2() { return m_background2; }
    public void setBackground2(Color color) { m_background2 = color; repaint(); }
    public int getBackground2Delta() { return m_background2Delta; }
    public void setBackground2Delta(int rows) { m_background2Delta = Math.max(0, rows); repaint(); }
    public Color getFocusCellBackground() { return m_focusCellBackground; }
    public void setFocusCellBackground(Color color) { m_focusCellBackground = color; }
    public Color getFocusCellForeground() { return m_focusCellForeground; }
    public void setFocusCellForeground(Color color) { m_focusCellForeground = color; }
    public Border getFocusCellBorder() { return m_focusCellBorder; }
    public void setFocusCellBorder(Border border) { m_focusCellBorder = border; }

    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        if (m_recoloured.remove(renderer)) ((DefaultTableCellRenderer) renderer).setBackground(null);
        PVTableRenderer pv = renderer instanceof PVTableRenderer ? (PVTableRenderer) renderer : null;
        if (pv != null) pv.m_inTable = true;
        try {
            Component c = super.prepareRenderer(renderer, row, column);
            if (!isCellSelected(row, column) && m_background2 != null && m_background2Delta > 0
                    && (row / m_background2Delta) % 2 == 1 && getBackground().equals(c.getBackground())) {
                c.setBackground(m_background2);
                if (pv == null && renderer instanceof DefaultTableCellRenderer) m_recoloured.add(renderer);
            }
            return c;
        } finally {
            if (pv != null) pv.m_inTable = false;
        }
    }

    public void setHeaderHeight(int height) {
        m_headerHeight = height;
        createHeadRenderers();
    }

    public int getHeaderAlignment() { return m_headerAlignment; }
    public void setHeaderAlignment(int alignment) { m_headerAlignment = alignment; createHeadRenderers(); }
    public int getHeaderMultiLine() { return m_headerMultiLine; }
    public void setHeaderMultiLine(int style) { m_headerMultiLine = style; }

    public void createHeadRenderers() {
        if (getTableHeader() != null) getTableHeader().resizeAndRepaint();
    }

    public void updateSortIcons() { createHeadRenderers(); }
    public int getLockedColumns() { return m_lockedColumns; }
    public void setLockedColumns(int count) { m_lockedColumns = Math.max(0, count); }
    public boolean getEditable() { return m_editable; }

    public void setEditable(boolean editable) {
        m_editable = editable;
        if (!editable && isEditing()) getCellEditor().cancelCellEditing();
    }

    public boolean isCellEditable(int row, int column) { return m_editable && super.isCellEditable(row, column); }
    public int getEditMode() { return m_editMode; }
    public void setEditMode(int mode) { m_editMode = mode; }

    public boolean editCellAt(int row, int column, EventObject e) {
        if (!super.editCellAt(row, column, e)) return false;
        if (getCellEditor() instanceof PVTableEditor) {
            PVTableEditor pv = (PVTableEditor) getCellEditor();
            Component comp = getEditorComponent();
            if (comp != null && (pv.m_comp == null || !SwingUtilities.isDescendingFrom(pv.m_comp, comp))) pv.m_comp = comp;
            removeFocusListener(pv);
            addFocusListener(pv);
            pv.start(m_editMode);
        }
        fireEditorEvent(true, row, column, false);
        return true;
    }

    public void removeEditor() {
        if (getCellEditor() instanceof FocusListener) removeFocusListener((FocusListener) getCellEditor());
        super.removeEditor();
    }

    public void editingStopped(ChangeEvent e) { endEdit(e, true); }
    public void editingCanceled(ChangeEvent e) { endEdit(e, false); }

    private void endEdit(ChangeEvent e, boolean saved) {
        // A commit not sent by the editor itself (e.g. editingStopped(null) on Enter) passes its check first.
        if (saved && isEditing() && (e == null || e.getSource() != getCellEditor())) {
            getCellEditor().stopCellEditing();
            return;
        }
        int row = getEditingRow(), column = getEditingColumn();
        boolean was = isEditing();
        if (saved) {
            super.editingStopped(e);
        } else {
            super.editingCanceled(e);
        }
        if (was) fireEditorEvent(false, row, column, saved);
    }

    /** Commits the edit, then edits the next editable visible cell (right, then down, wrapping). */
    public void setNextEditCell() {
        if (isEditing() && !getCellEditor().stopCellEditing()) return;
        int rows = getRowCount(), cols = getColumnCount();
        if (rows == 0 || cols == 0) return;
        int r = getFocusRow(), c = Math.min(getFocusColumn(), cols - 1);
        if (r < 0 || r >= rows) {
            r = 0;
            c = -1;
        }
        for (long i = (long) rows * cols; i > 0; i--) {
            if (++c >= cols) {
                c = 0;
                r = (r + 1) % rows;
            }
            if (isCellEditable(r, c) && getColumnModel().getColumn(c).getWidth() > 0) {
                changeSelection(r, c, false, false);
                editCellAt(r, c);
                return;
            }
        }
    }

    public void editorListener(PVTableEditorListener listener, boolean add) {
        if (add) {
            listenerList.add(PVTableEditorListener.class, listener);
        } else {
            listenerList.remove(PVTableEditorListener.class, listener);
        }
    }

    private void fireEditorEvent(boolean started, int row, int column, boolean saved) {
        for (PVTableEditorListener l : listenerList.getListeners(PVTableEditorListener.class)) {
            if (started) {
                l.editingStarted(this, row, column);
            } else {
                l.editingEnded(this, row, column, saved);
            }
        }
    }

    public int setPVEditors(boolean enable) {
        m_pvEditors = enable;
        if (!enable) {
            createDefaultEditors();
            return 0;
        }
        setDefaultEditor(Object.class, new PVTableEditor(1));
        setDefaultEditor(Number.class, new PVTableEditor(14));
        setDefaultEditor(Integer.class, new PVTableEditor(8));
        setDefaultEditor(Date.class, new PVTableEditor(17));
        setDefaultEditor(Boolean.class, new PVTableEditor(21));
        return 5;
    }

    public boolean getPVEditors() { return m_pvEditors; }
    public int getFocusRow() { return getSelectionModel().getLeadSelectionIndex(); }
    public int getFocusColumn() { return getColumnModel().getSelectionModel().getLeadSelectionIndex(); }

    public void setFocusCell(int row, int column) {
        if (row >= 0 && row < getRowCount() && column >= 0 && column < getColumnCount()) {
            changeSelection(row, column, false, false);
            requestFocusInWindow();
        }
    }

    public boolean getEnableSortData() { return m_enableSortData; }
    public void setEnableSortData(boolean enable) { m_enableSortData = enable; }
    public boolean getShowSortIcons() { return m_showSortIcons; }
    public void setShowSortIcons(boolean show) { m_showSortIcons = show; updateSortIcons(); }
    public boolean getDoubleClickSort() { return m_doubleClickSort; }
    public void setDoubleClickSort(boolean enable) { m_doubleClickSort = enable; }
    public boolean getScrollAfterSort() { return m_scrollAfterSort; }
    public void setScrollAfterSort(boolean enable) { m_scrollAfterSort = enable; }

    private void sortOnColumn(int viewColumn) {
        if (!m_enableSortData || viewColumn < 0 || !(getModel() instanceof PVTableModel)) return;
        PVTableModel model = (PVTableModel) getModel();
        if (model.getMaxSortDepth() == 0 || (isEditing() && !getCellEditor().stopCellEditing())) return;
        Vector<?> data = model.getDataVector();
        int selected = getSelectedRow();
        Object keep = selected >= 0 && selected < data.size() ? data.get(selected) : null;
        int keepColumn = Math.max(0, getFocusColumn());
        if (!model.sortToggle(convertColumnIndexToModel(viewColumn), true)) return;
        for (int r = 0; m_scrollAfterSort && keep != null && r < data.size(); r++) {
            if (data.get(r) == keep) {
                changeSelection(r, Math.min(keepColumn, getColumnCount() - 1), false, false);
                break;
            }
        }
        if (m_showSortIcons) updateSortIcons();
    }

    /** part 1: row at y; 2: column at (x, y); 3: header column at x. */
    public int indexAt(int x, int y, int part) {
        return part == 1 ? rowAtPoint(new Point(Math.max(0, x), y)) : part == 2 ? columnAtPoint(new Point(x, Math.max(0, y)))
                : part == 3 ? getTableHeader().columnAtPoint(new Point(x, 0)) : -1;
    }

    /** Row labels, keep3D, scaleFactor and fast are ignored. */
    public void print(boolean showDialog, boolean pageIndex, boolean rowLabels, boolean headers,
            boolean keep3D, boolean lines, boolean scaleToWidth, double scaleFactor, String title,
            int firstRow, int lastRow, boolean fast) {
        if (isEditing() && !getCellEditor().stopCellEditing()) getCellEditor().cancelCellEditing();
        int from = Math.max(0, firstRow), to = Math.min(getRowCount() - 1, lastRow);
        JPVTable copy = new JPVTable();
        copy.setAutoCreateColumnsFromModel(false);
        copy.setModel(getModel());
        copy.setColumnModel(getColumnModel());
        if (from > 0 || to < getRowCount() - 1) {
            TableRowSorter<TableModel> rows = new TableRowSorter<>(getModel());
            rows.setRowFilter(new RowFilter<TableModel, Integer>() {
                public boolean include(Entry<? extends TableModel, ? extends Integer> entry) {
                    return entry.getIdentifier() >= from && entry.getIdentifier() <= to;
                }
            });
            copy.setRowSorter(rows);
        }
        copy.setEditable(false);
        copy.setFont(getFont());
        copy.setRowHeight(getRowHeight());
        copy.setGridColor(getGridColor());
        copy.setShowGrid(lines);
        copy.setBackground2(m_background2);
        copy.setBackground2Delta(m_background2Delta);
        if (headers) {
            copy.getTableHeader().setSize(copy.getTableHeader().getPreferredSize());
        } else {
            copy.setTableHeader(null);
        }
        copy.setSize(copy.getPreferredSize());
        copy.doLayout();
        MessageFormat head = title == null || title.isEmpty() ? null : new MessageFormat("'" + title.replace("'", "''") + "'");
        boolean interactive = showDialog && !GraphicsEnvironment.isHeadless();
        try {
            copy.print(scaleToWidth ? PrintMode.FIT_WIDTH : PrintMode.NORMAL, head,
                    pageIndex ? new MessageFormat("- {0} -") : null, interactive, null, interactive);
        } catch (PrinterException ex) {
            if (!interactive) throw new IllegalStateException("Printing failed: " + ex.getMessage(), ex);
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Print", JOptionPane.ERROR_MESSAGE);
        } finally { // let go of this table's models
            copy.setColumnModel(new DefaultTableColumnModel());
            copy.setModel(new PVTableModel());
        }
    }

    public boolean getEnableInsertKey() { return m_enableInsertKey; }
    public void setEnableInsertKey(boolean enable) { m_enableInsertKey = enable; }
    public boolean getEnableDeleteKey() { return m_enableDeleteKey; }
    public void setEnableDeleteKey(boolean enable) { m_enableDeleteKey = enable; }
    public int getFirstColumnStyle() { return m_firstColumnStyle; }
    public void setFirstColumnStyle(int style) { m_firstColumnStyle = style; }
    public boolean getLAF() { return m_laf; }
    public void setLAF(boolean enable) { m_laf = enable; }
    public boolean getPVUI() { return m_pvui; }
    public void setPVUI(boolean enable) { m_pvui = enable; }
    public boolean getMergeMovement() { return m_mergeMovement; }
    public void setMergeMovement(boolean enable) { m_mergeMovement = enable; }
    public boolean getMergeNulls() { return m_mergeNulls; }
    public void setMergeNulls(boolean enable) { m_mergeNulls = enable; }
    public int getMergeOnSort() { return m_mergeOnSort; }
    public void setMergeOnSort(int style) { m_mergeOnSort = style; }
    public boolean getMergeUpdate() { return m_mergeUpdate; }
    public void setMergeUpdate(boolean enable) { m_mergeUpdate = enable; }
}
