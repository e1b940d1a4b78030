/*
 * Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
 * It is not ProtoView's code: only what this project calls is provided.
 */
package pv.jfcx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.EventObject;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.RowFilter;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.event.ChangeEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * A JTable with a second background on alternate blocks of rows, locked leading columns (they can
 * not be moved, nor can others be moved among them), a header height, an editable switch, sorting
 * through a {@link PVTableModel} (the default model; with sorting enabled a header click calls
 * {@link PVTableModel#sortToggle(int, boolean)} and header arrows show the sort columns), and
 * {@link #setNextEditCell()} called on Enter in an editable table, whether the table or a cell
 * editor (one that does not use Enter itself) has the focus. The focus cell, multi-line header,
 * merge, LAF, PVUI, first column style and insert/delete key settings are only kept for callers
 * that read them back.
 */
public class JPVTable extends JTable {

    private Color m_background2;
    private int m_background2Delta = 1;
    private int m_lockedColumns;
    private int m_headerHeight;
    private int m_headerAlignment = SwingConstants.CENTER;
    private int m_editMode;
    private boolean m_editable = true;
    private boolean m_enableSortData;
    private boolean m_showSortIcons = true;
    private boolean m_doubleClickSort;
    private boolean m_scrollAfterSort = true;
    private boolean m_pvEditors;
    // kept only to be read back
    private Color m_focusCellBackground, m_focusCellForeground;
    private Border m_focusCellBorder;
    private int m_headerMultiLine, m_firstColumnStyle, m_mergeOnSort;
    private boolean m_enableInsertKey, m_enableDeleteKey, m_laf = true, m_pvui;
    private boolean m_mergeMovement, m_mergeNulls, m_mergeUpdate;

    /** Plain DefaultTableCellRenderers given the second background for one cell. */
    private final Set<TableCellRenderer> m_recoloured = Collections.newSetFromMap(new IdentityHashMap<>());

    /** Enter while the table itself has the focus. */
    private final KeyAdapter m_enterKey = new KeyAdapter() {
        public void keyPressed(KeyEvent e) {
            if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiersEx() == 0 && !e.isConsumed() && getEditable()) {
                e.consume();
                setNextEditCell();
            }
        }
    };

    /** Header clicks that sort (not those that end a column resize). */
    private final MouseAdapter m_headerMouse = new MouseAdapter() {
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
    };

    public JPVTable() {
        this(null);
    }

    /** A table on {@code model} (a new, empty PVTableModel when null). */
    public JPVTable(TableModel model) {
        super(model);
        addKeyListener(m_enterKey);
        if (getTableHeader() != null) {
            getTableHeader().addMouseListener(m_headerMouse);
        }
        // Enter reaching the table from a focused cell editor
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "pvNextEditCell");
        getActionMap().put("pvNextEditCell", new AbstractAction() {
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

    protected TableModel createDefaultDataModel() {
        return new PVTableModel();
    }

    /** A column model that refuses moves into, out of or within the locked columns. */
    protected TableColumnModel createDefaultColumnModel() {
        return new DefaultTableColumnModel() {
            public void moveColumn(int from, int to) {
                if (from == to || (from >= m_lockedColumns && to >= m_lockedColumns)) {
                    super.moveColumn(from, to);
                }
            }
        };
    }

    protected JTableHeader createDefaultTableHeader() {
        return new Header(columnModel);
    }

    public void setTableHeader(JTableHeader header) {
        if (m_headerMouse != null && getTableHeader() != null) { // m_headerMouse is null inside JTable()
            getTableHeader().removeMouseListener(m_headerMouse);
        }
        super.setTableHeader(header);
        if (m_headerMouse != null && header != null) {
            header.addMouseListener(m_headerMouse);
        }
    }

    // ------------------------------------------------------------ alternate background, focus cell

    /** The background of alternate row blocks (null: none). */
    public Color getBackground2() { return m_background2; }
    public void setBackground2(Color color) { m_background2 = color; repaint(); }
    /** The number of rows in each block of the alternating backgrounds (0: no alternation). */
    public int getBackground2Delta() { return m_background2Delta; }
    public void setBackground2Delta(int rows) { m_background2Delta = Math.max(0, rows); repaint(); }
    /** Colours and border for the focus cell, kept for callers that read them back. */
    public Color getFocusCellBackground() { return m_focusCellBackground; }
    public void setFocusCellBackground(Color color) { m_focusCellBackground = color; }
    public Color getFocusCellForeground() { return m_focusCellForeground; }
    public void setFocusCellForeground(Color color) { m_focusCellForeground = color; }
    public Border getFocusCellBorder() { return m_focusCellBorder; }
    public void setFocusCellBorder(Border border) { m_focusCellBorder = border; }

    /**
     * Gives unselected cells of odd row blocks the second background where the renderer left the
     * table background. Colours set on a shared renderer for one cell do not carry over to the next.
     */
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        if (m_recoloured.remove(renderer)) {
            ((DefaultTableCellRenderer) renderer).setBackground(null);
        }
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

    // ------------------------------------------------------------ header

    /** The header's preferred height in pixels (0 or less: the look and feel's height). */
    public void setHeaderHeight(int height) {
        m_headerHeight = height;
        if (getTableHeader() != null) {
            getTableHeader().resizeAndRepaint();
        }
    }

    /** The horizontal alignment of header texts (a SwingConstants value, CENTER by default). */
    public int getHeaderAlignment() { return m_headerAlignment; }
    public void setHeaderAlignment(int alignment) { m_headerAlignment = alignment; createHeadRenderers(); }
    /** The multi-line header style, kept for callers that read it back. */
    public int getHeaderMultiLine() { return m_headerMultiLine; }
    public void setHeaderMultiLine(int style) { m_headerMultiLine = style; }

    /** Wraps the header's and the columns' header renderers to add the alignment and sort arrows. */
    public void createHeadRenderers() {
        JTableHeader h = getTableHeader();
        if (h == null) return;
        if (!(h.getDefaultRenderer() instanceof HeadRenderer)) {
            h.setDefaultRenderer(new HeadRenderer(h.getDefaultRenderer()));
        }
        for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
            TableColumn tc = getColumnModel().getColumn(i);
            if (tc.getHeaderRenderer() != null && !(tc.getHeaderRenderer() instanceof HeadRenderer)) {
                tc.setHeaderRenderer(new HeadRenderer(tc.getHeaderRenderer()));
            }
        }
        h.resizeAndRepaint();
    }

    /** Redraws the header so its arrows show the model's current sort columns. */
    public void updateSortIcons() {
        JTableHeader h = getTableHeader();
        if (h == null) return;
        if (!(h.getDefaultRenderer() instanceof HeadRenderer)) {
            createHeadRenderers();
        }
        h.repaint();
    }

    /** How many leading columns are locked in place. */
    public int getLockedColumns() { return m_lockedColumns; }
    public void setLockedColumns(int count) { m_lockedColumns = Math.max(0, count); }

    // ------------------------------------------------------------ editing

    public boolean getEditable() { return m_editable; }

    /** Switches all editing on or off; switching it off cancels an edit in progress. */
    public void setEditable(boolean editable) {
        m_editable = editable;
        if (!editable && isEditing()) {
            getCellEditor().cancelCellEditing();
        }
    }

    public boolean isCellEditable(int row, int column) {
        return m_editable && super.isCellEditable(row, column);
    }

    /**
     * Passed to {@link PVTableEditor#start(int)}: 0 the caret is placed by the editor's selection
     * style, 1 the whole text is selected, 2 the caret goes to the end.
     */
    public int getEditMode() { return m_editMode; }
    public void setEditMode(int mode) { m_editMode = mode; }

    /**
     * Once the component is installed, a {@link PVTableEditor} gets {@code m_comp} set to it (unless
     * it contains m_comp), listens to the table's focus and is started; then editor listeners are told.
     */
    public boolean editCellAt(int row, int column, EventObject e) {
        if (!super.editCellAt(row, column, e)) {
            return false;
        }
        if (getCellEditor() instanceof PVTableEditor) {
            PVTableEditor pv = (PVTableEditor) getCellEditor();
            Component comp = getEditorComponent();
            if (comp != null && (pv.m_comp == null || !SwingUtilities.isDescendingFrom(pv.m_comp, comp))) {
                pv.m_comp = comp;
            }
            removeFocusListener(pv);
            addFocusListener(pv);
            pv.start(m_editMode);
        }
        fireEditorEvent(true, row, column, false);
        return true;
    }

    public void removeEditor() {
        if (getCellEditor() instanceof FocusListener) {
            removeFocusListener((FocusListener) getCellEditor());
        }
        super.removeEditor();
    }

    public void editingStopped(ChangeEvent e) {
        int row = getEditingRow();
        int column = getEditingColumn();
        boolean was = isEditing();
        super.editingStopped(e);
        if (was) fireEditorEvent(false, row, column, true);
    }

    public void editingCanceled(ChangeEvent e) {
        int row = getEditingRow();
        int column = getEditingColumn();
        boolean was = isEditing();
        super.editingCanceled(e);
        if (was) fireEditorEvent(false, row, column, false);
    }

    /**
     * Called on Enter in an editable table: commits the edit (staying if the editor refuses), then
     * selects and edits the next editable cell of non-zero width after the focus cell, going right,
     * then down, wrapping to the top.
     */
    public void setNextEditCell() {
        if (isEditing() && !getCellEditor().stopCellEditing()) return;
        int rows = getRowCount();
        int cols = getColumnCount();
        if (rows == 0 || cols == 0) return;
        int r = getFocusRow();
        int c = Math.min(getFocusColumn(), cols - 1);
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

    /** Adds ({@code add} true) or removes a listener told when cell editing starts and ends. */
    public void editorListener(PVTableEditorListener listener, boolean add) {
        if (listener == null) return;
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

    /**
     * True: Object, Number, Date and Boolean cells get {@link PVTableEditor}s (types 1, 14, 17, 21)
     * as default editors and 4, their number, is returned. False: JTable's own come back, 0 is returned.
     */
    public int setPVEditors(boolean enable) {
        m_pvEditors = enable;
        if (!enable) {
            createDefaultEditors();
            return 0;
        }
        setDefaultEditor(Object.class, new PVTableEditor(1));
        setDefaultEditor(Number.class, new PVTableEditor(14));
        setDefaultEditor(java.util.Date.class, new PVTableEditor(17));
        setDefaultEditor(Boolean.class, new PVTableEditor(21));
        return 4;
    }

    public boolean getPVEditors() { return m_pvEditors; }

    /** The focus (lead) cell's view row, -1 if none. */
    public int getFocusRow() {
        return getSelectionModel().getLeadSelectionIndex();
    }

    /** The focus (lead) cell's view column, -1 if none. */
    public int getFocusColumn() {
        return getColumnModel().getSelectionModel().getLeadSelectionIndex();
    }

    /** Selects the cell, scrolls to it and gives the table the focus. */
    public void setFocusCell(int row, int column) {
        if (row >= 0 && row < getRowCount() && column >= 0 && column < getColumnCount()) {
            changeSelection(row, column, false, false);
            requestFocusInWindow();
        }
    }

    // ------------------------------------------------------------ sorting

    public boolean getEnableSortData() { return m_enableSortData; }
    public void setEnableSortData(boolean enable) { m_enableSortData = enable; }
    public boolean getShowSortIcons() { return m_showSortIcons; }
    public void setShowSortIcons(boolean show) { m_showSortIcons = show; updateSortIcons(); }
    /** Whether a header sorts on a double click (true) or a single click (false, the default). */
    public boolean getDoubleClickSort() { return m_doubleClickSort; }
    public void setDoubleClickSort(boolean enable) { m_doubleClickSort = enable; }
    /** Whether, after a header sort, the row selected before stays selected and in view. */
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

    // ------------------------------------------------------------ positions, printing

    /**
     * An index under a point: {@code part} 1 the row at y, 2 the column at (x, y) of the table,
     * 3 the column at x of the header (y is not used). -1 when there is none.
     */
    public int indexAt(int x, int y, int part) {
        switch (part) {
            case 1: return rowAtPoint(new Point(Math.max(0, x), y));
            case 2: return columnAtPoint(new Point(x, Math.max(0, y)));
            case 3: return getTableHeader() != null ? getTableHeader().columnAtPoint(new Point(x, 0))
                    : columnAtPoint(new Point(x, 0));
            default: return -1;
        }
    }

    /**
     * Prints rows firstRow..lastRow through JTable.print, with a print dialog, a "- n -" footer, the
     * column headers, grid lines, fitting to the page width, each when asked, and the title as page
     * header. JTable.print has nothing for row labels, 3D, the scale factor or fast mode.
     */
    public void print(boolean showDialog, boolean pageIndex, boolean rowLabels, boolean headers,
            boolean keep3D, boolean lines, boolean scaleToWidth, double scaleFactor, String title,
            int firstRow, int lastRow, boolean fast) {
        if (isEditing() && !getCellEditor().stopCellEditing()) {
            getCellEditor().cancelCellEditing();
        }
        JPVTable copy = printCopy(Math.max(0, firstRow), Math.min(getRowCount() - 1, lastRow), headers, lines);
        MessageFormat head = title == null || title.isEmpty() ? null
                : new MessageFormat("'" + title.replace("'", "''") + "'");
        boolean interactive = showDialog && !GraphicsEnvironment.isHeadless();
        try {
            copy.print(scaleToWidth ? PrintMode.FIT_WIDTH : PrintMode.NORMAL, head,
                    pageIndex ? new MessageFormat("- {0} -") : null, interactive, null, interactive);
        } catch (PrinterException ex) {
            if (!interactive) {
                throw new IllegalStateException("Printing failed: " + ex.getMessage(), ex);
            }
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Print", JOptionPane.ERROR_MESSAGE);
        } finally { // let go of this table's models
            copy.setColumnModel(new DefaultTableColumnModel());
            copy.setModel(new PVTableModel());
        }
    }

    /** A table on this one's model and columns, showing rows from..to, sized for printing. */
    private JPVTable printCopy(final int from, final int to, boolean headers, boolean lines) {
        JPVTable copy = new JPVTable();
        copy.setAutoCreateColumnsFromModel(false);
        copy.setModel(getModel());
        copy.setColumnModel(getColumnModel());
        if (from > 0 || to < getRowCount() - 1) {
            TableRowSorter<TableModel> rows = new TableRowSorter<TableModel>(getModel());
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
        return copy;
    }

    // ------------------------------------------------------------ kept settings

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

    // ------------------------------------------------------------ header classes

    /** The table header: its height when one is set; locked columns can not be dragged. */
    private final class Header extends JTableHeader {
        Header(TableColumnModel model) {
            super(model);
        }

        protected TableCellRenderer createDefaultRenderer() {
            return new HeadRenderer(super.createDefaultRenderer());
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
    }

    /** Wraps a header renderer: alignment and sort arrow. */
    private final class HeadRenderer implements TableCellRenderer {
        final TableCellRenderer m_base;

        HeadRenderer(TableCellRenderer base) {
            m_base = base;
        }

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            Component c = m_base.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (c instanceof JLabel) {
                JLabel label = (JLabel) c;
                label.setHorizontalAlignment(m_headerAlignment);
                if (m_showSortIcons && column >= 0 && getModel() instanceof PVTableModel) {
                    int dir = ((PVTableModel) getModel()).getSortDirection(convertColumnIndexToModel(column));
                    label.setIcon(dir == 0 ? null : new SortArrow(dir > 0));
                    label.setHorizontalTextPosition(SwingConstants.LEADING);
                }
            }
            return c;
        }
    }

    /** A small up (ascending) or down (descending) triangle. */
    private static final class SortArrow implements Icon {
        private final boolean m_up;

        SortArrow(boolean up) {
            m_up = up;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            g.setColor(c.getForeground() != null ? c.getForeground() : Color.darkGray);
            int top = m_up ? y + 6 : y + 1;
            int tip = m_up ? y + 1 : y + 6;
            g.fillPolygon(new int[] {x, x + 8, x + 4}, new int[] {top, top, tip}, 3);
        }

        public int getIconWidth() { return 9; }
        public int getIconHeight() { return 7; }
    }
}
