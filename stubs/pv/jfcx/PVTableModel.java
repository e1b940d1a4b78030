/*
 * Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
 * It is not ProtoView's code: only what this project calls is provided.
 */
package pv.jfcx;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * A DefaultTableModel that sorts its rows on up to {@link #getMaxSortDepth()} model columns
 * (primary, secondary, ...). Sorting reorders the row vectors of {@link #getDataVector()} (a stable
 * sort) and fires tableDataChanged. Texts are compared with the default locale's Collator.
 */
public class PVTableModel extends DefaultTableModel {

    /** One sort level: a model column, its direction and how its cells are compared. */
    private static final class SortKey {
        final int column;
        final boolean ascending;
        /** 0 compares the cells by their type (numbers, dates, ...), 1 by their texts. */
        final int method;

        SortKey(int column, boolean ascending, int method) {
            this.column = column;
            this.ascending = ascending;
            this.method = method;
        }
    }

    private List<SortKey> m_keys = new ArrayList<SortKey>();
    private int m_maxSortDepth = 3;
    private boolean m_caseOn;
    private boolean m_sortNulls;

    public PVTableModel() {
        super();
    }

    public PVTableModel(int rowCount, int columnCount) {
        super(rowCount, columnCount);
    }

    public PVTableModel(Vector<? extends Vector> data, Vector<?> columnNames) {
        super(data, columnNames);
    }

    /** How many columns a sort may use; 0 switches sorting off. Default 3. */
    public int getMaxSortDepth() { return m_maxSortDepth; }
    public void setMaxSortDepth(int depth) { m_maxSortDepth = Math.max(0, depth); truncate(m_keys); }
    /** Whether texts differing only in case sort apart (true) or as equal (false, the default). */
    public boolean getSortingCaseOn() { return m_caseOn; }
    public void setSortingCaseOn(boolean on) { m_caseOn = on; }
    /**
     * True: empty (null) cells count as the smallest value and follow the sort direction. False
     * (the default): they always go after the other rows.
     */
    public boolean getSortingNulls() { return m_sortNulls; }
    public void setSortingNulls(boolean on) { m_sortNulls = on; }

    /**
     * Makes {@code column} sort level {@code level} (0 = primary), replacing the column that was
     * there and taking {@code column} off any other level; {@code method} 1 compares the cells as
     * text, 0 by their type. A column outside the model clears the level. The rows are reordered by
     * the next {@link #sort()} or {@link #sortToggle(int, boolean)}.
     */
    public void setSortingAt(int column, int level, boolean ascending, int method) {
        if (level < 0 || level >= m_maxSortDepth) return;
        List<SortKey> keys = without(m_keys, column);
        boolean valid = column >= 0 && column < getColumnCount();
        if (level < keys.size() && valid) {
            keys.set(level, new SortKey(column, ascending, method));
        } else if (level < keys.size()) {
            keys.remove(level);
        } else if (valid) {
            keys.add(new SortKey(column, ascending, method));
        }
        m_keys = keys;
    }

    /**
     * Sets the primary, secondary and tertiary sort columns, numbered from 1 (0 = none). A column
     * that already was a sort column keeps its direction; a new one sorts ascending. The rows are
     * reordered by the next {@link #sort()}.
     */
    public void setSortColumns(int primary, int secondary, int tertiary) {
        List<SortKey> keys = new ArrayList<SortKey>();
        for (int number : new int[] {primary, secondary, tertiary}) {
            int col = number - 1;
            if (col >= 0 && col < getColumnCount() && find(keys, col) == null) {
                keys.add(find(m_keys, col) != null ? find(m_keys, col) : new SortKey(col, true, 0));
            }
        }
        truncate(keys);
        m_keys = keys;
    }

    /**
     * Makes {@code column} the primary sort column: if it already is, its direction flips;
     * otherwise it becomes primary, ascending, and the former levels move down one. Sorts at once
     * when {@code sortNow}. Returns false, changing nothing, when sorting is off or the column is
     * not in the model.
     */
    public boolean sortToggle(int column, boolean sortNow) {
        if (m_maxSortDepth <= 0 || column < 0 || column >= getColumnCount()) return false;
        SortKey old = find(m_keys, column);
        boolean flip = !m_keys.isEmpty() && m_keys.get(0).column == column;
        List<SortKey> keys = without(m_keys, column);
        keys.add(0, new SortKey(column, !flip || !old.ascending, old == null ? 0 : old.method));
        truncate(keys);
        m_keys = keys;
        if (sortNow) sort();
        return true;
    }

    /** Reorders the rows by the sort columns and fires tableDataChanged (if there is anything to sort). */
    public void sort() {
        if (sortRows()) fireTableDataChanged();
    }

    /** 1 if the model column sorts ascending, -1 descending, 0 if it is not a sort column. */
    public int getSortDirection(int column) {
        SortKey k = find(m_keys, column);
        return k == null ? 0 : k.ascending ? 1 : -1;
    }

    /**
     * The first row whose cell in {@code column} equals {@code cell} as sorting compares them
     * (numbers numerically, texts by the case setting), or -1.
     */
    public int search(Object cell, int column) {
        if (column < 0 || column >= getColumnCount()) return -1;
        Collator collator = collator();
        for (int r = 0; r < getRowCount(); r++) {
            Object v = getValueAt(r, column);
            if (cell == null ? v == null : v != null && compareValues(cell, v, collator) == 0) return r;
        }
        return -1;
    }

    /**
     * Replaces all rows with {@code data}, a Vector of row Vectors (null empties the model; an
     * element that is not a Vector becomes a one-cell row). Short rows are padded to the column
     * count; a model without columns gets as many as the longest row. The rows are put in the
     * current sort order, if any.
     */
    public void setData(Vector data) {
        Vector<Vector> rows = new Vector<Vector>();
        int width = 0;
        for (Object row : data == null ? new Vector<Object>() : data) {
            Vector r = row instanceof Vector ? (Vector) row : new Vector<Object>(Collections.singletonList(row));
            rows.add(r);
            width = Math.max(width, r.size());
        }
        dataVector = rows;
        if (getColumnCount() == 0 && width > 0) {
            setColumnCount(width); // pads the rows, fires tableStructureChanged
        }
        for (Vector r : rows) {
            if (r.size() < getColumnCount()) r.setSize(getColumnCount());
        }
        sortRows();
        fireTableDataChanged();
    }

    /** A row's value in a column, as sorting sees it; subclasses may map columns differently. */
    protected Object getSortValue(Vector row, int column) {
        return row != null && column < row.size() ? row.get(column) : null;
    }

    /**
     * Compares two non-null cells: numbers numerically, dates by time, booleans false first, other
     * values of one Comparable class by compareTo, anything else by its text with the collator.
     */
    @SuppressWarnings("unchecked")
    protected int compareValues(Object a, Object b, Collator collator) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        if (a instanceof Boolean && b instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (!(a instanceof String) && a.getClass() == b.getClass() && a instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return collator.compare(String.valueOf(a), String.valueOf(b));
    }

    private boolean sortRows() {
        if (m_keys.isEmpty() || dataVector == null || dataVector.size() < 2) return false;
        List<SortKey> keys = new ArrayList<SortKey>(m_keys);
        Collator collator = collator();
        dataVector.sort((a, b) -> {
            for (SortKey k : keys) {
                Object x = getSortValue(a, k.column);
                Object y = getSortValue(b, k.column);
                int r;
                if (x == null || y == null) {
                    if (x == y) continue;
                    if (!m_sortNulls) return x == null ? 1 : -1; // after the other rows either way
                    r = x == null ? -1 : 1; // the smallest value
                } else {
                    r = k.method == 1 ? collator.compare(x.toString(), y.toString()) : compareValues(x, y, collator);
                }
                r = k.ascending ? r : -r;
                if (r != 0) return r;
            }
            return 0;
        });
        return true;
    }

    private Collator collator() {
        Collator c = Collator.getInstance();
        c.setStrength(m_caseOn ? Collator.TERTIARY : Collator.SECONDARY);
        return c;
    }

    private void truncate(List<SortKey> keys) {
        while (keys.size() > m_maxSortDepth) keys.remove(keys.size() - 1);
    }

    private static List<SortKey> without(List<SortKey> keys, int column) {
        List<SortKey> out = new ArrayList<SortKey>();
        for (SortKey k : keys) {
            if (k.column != column) out.add(k);
        }
        return out;
    }

    private static SortKey find(List<SortKey> keys, int column) {
        for (SortKey k : keys) {
            if (k.column == column) return k;
        }
        return null;
    }
}
