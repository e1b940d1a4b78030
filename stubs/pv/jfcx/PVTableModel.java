// Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
package pv.jfcx;

import java.text.Collator;
import java.util.*;
import javax.swing.table.DefaultTableModel;

/** Sorts its rows in place on up to getMaxSortDepth() columns. */
public class PVTableModel extends DefaultTableModel {

    /** method 0 compares cells by type, 1 by text. */
    private record Key(int column, boolean asc, int method) {}

    private List<Key> m_keys = new ArrayList<>();
    private int m_maxSortDepth = 3;
    private boolean m_caseOn, m_sortNulls;

    public int getMaxSortDepth() { return m_maxSortDepth; }
    public void setMaxSortDepth(int depth) { m_maxSortDepth = Math.max(0, depth); truncate(m_keys); }
    public boolean getSortingCaseOn() { return m_caseOn; }
    public void setSortingCaseOn(boolean on) { m_caseOn = on; }
    /** True: nulls are smallest; false: they always sort last. */
    public boolean getSortingNulls() { return m_sortNulls; }
    public void setSortingNulls(boolean on) { m_sortNulls = on; }

    /** A column outside the model clears the level. */
    public void setSortingAt(int column, int level, boolean ascending, int method) {
        if (level < 0 || level >= m_maxSortDepth) return;
        List<Key> keys = without(column);
        boolean valid = column >= 0 && column < getColumnCount();
        if (level < keys.size() && valid) {
            keys.set(level, new Key(column, ascending, method));
        } else if (level < keys.size()) {
            keys.remove(level);
        } else if (valid) {
            keys.add(new Key(column, ascending, method));
        }
        m_keys = keys;
    }

    /** Columns numbered from 1, 0 = none. */
    public void setSortColumns(int primary, int secondary, int tertiary) {
        List<Key> keys = new ArrayList<>();
        for (int col : new int[] {primary - 1, secondary - 1, tertiary - 1}) {
            if (col >= 0 && col < getColumnCount() && find(keys, col) == null) {
                Key old = find(m_keys, col);
                keys.add(old != null ? old : new Key(col, true, 0));
            }
        }
        truncate(keys);
        m_keys = keys;
    }

    /** Makes column the primary sort column, ascending, or flips it if it already is. */
    public boolean sortToggle(int column, boolean sortNow) {
        if (m_maxSortDepth <= 0 || column < 0 || column >= getColumnCount()) return false;
        Key old = find(m_keys, column);
        boolean flip = !m_keys.isEmpty() && m_keys.get(0).column == column;
        List<Key> keys = without(column);
        keys.add(0, new Key(column, !flip || !old.asc, old == null ? 0 : old.method));
        truncate(keys);
        m_keys = keys;
        if (sortNow) sort();
        return true;
    }

    public void sort() {
        if (sortRows()) fireTableDataChanged();
    }

    public int getSortDirection(int column) {
        Key k = find(m_keys, column);
        return k == null ? 0 : k.asc ? 1 : -1;
    }

    public int search(Object cell, int column) {
        if (column < 0 || column >= getColumnCount()) return -1;
        Collator collator = collator();
        for (int r = 0; r < getRowCount(); r++) {
            Object v = getValueAt(r, column);
            if (cell == null ? v == null : v != null && compare(cell, v, collator) == 0) return r;
        }
        return -1;
    }

    public void setData(Vector data) {
        Vector<Vector> rows = data == null ? new Vector<>() : new Vector<Vector>(data);
        int width = 0;
        for (Vector r : rows) width = Math.max(width, r.size());
        dataVector = rows;
        if (getColumnCount() == 0 && width > 0) setColumnCount(width);
        for (Vector r : rows) {
            if (r.size() < getColumnCount()) r.setSize(getColumnCount());
        }
        sortRows();
        fireTableDataChanged();
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b, Collator collator) {
        if (a instanceof Number && b instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Date && b instanceof Date) return ((Date) a).compareTo((Date) b);
        if (!(a instanceof String) && a.getClass() == b.getClass() && a instanceof Comparable) return ((Comparable<Object>) a).compareTo(b);
        return collator.compare(String.valueOf(a), String.valueOf(b));
    }

    private boolean sortRows() {
        if (m_keys.isEmpty() || dataVector == null || dataVector.size() < 2) return false;
        List<Key> keys = new ArrayList<>(m_keys);
        Collator collator = collator();
        dataVector.sort((a, b) -> {
            for (Key k : keys) {
                Object x = k.column < a.size() ? a.get(k.column) : null;
                Object y = k.column < b.size() ? b.get(k.column) : null;
                int r;
                if (x == null || y == null) {
                    if (x == y) continue;
                    if (!m_sortNulls) return x == null ? 1 : -1;
                    r = x == null ? -1 : 1;
                } else {
                    r = k.method == 1 ? collator.compare(x.toString(), y.toString()) : compare(x, y, collator);
                }
                if (r != 0) return k.asc ? r : -r;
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

    private void truncate(List<Key> keys) {
        while (keys.size() > m_maxSortDepth) keys.remove(keys.size() - 1);
    }

    private List<Key> without(int column) {
        List<Key> out = new ArrayList<>(m_keys);
        out.removeIf(k -> k.column == column);
        return out;
    }

    private static Key find(List<Key> keys, int column) {
        for (Key k : keys) {
            if (k.column == column) return k;
        }
        return null;
    }
}
