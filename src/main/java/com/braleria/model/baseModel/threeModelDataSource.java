/*
 * Summarizes the rows of the list query according to flags on the report fields, and keeps two
 * one-row side models for the header titles and the totals. setRows (reached from loadDataSource)
 * and setFields only store their input and call reshape. reshape derives the display fields and
 * rows, rebuilds the header and total models, and passes the result to the parent's setFields and
 * setRows. The raw rows and their column names stay cached, so changing flags reshapes without a
 * new query. Before any load only the fields, the header and zero totals are built.
 */
package com.braleria.model.baseModel;

import com.braleria.model.Util.BundleData;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.report.reportField;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 汇总数据源: 数据之外还有表头模型 (一行列标题) 和合计模型 (一行数值字段的合计).
 * 有交叉字段 (imageCross) 时它的每个值成为一组列, 放数值字段的合计; 有分组字段 (imageGroup)
 * 时每个分组值一行; 有交叉字段而没有分组字段时, 其它可分组字段的每种组合一行.
 * 查询的原始行保留着, 改变字段标志 (setFields) 后不再查询即重新汇总.
 */
public class threeModelDataSource extends ListDataSource {
    /**
     * These fields have no initializers on purpose: the parent constructor already calls the
     * overridden setFields, and an initializer would overwrite what that call stored.
     */
    private Vector m_reportFields;
    /**
     * Cached query result and its column names, null until the first load.
     */
    private List<Object[]> m_rawRows;
    private String[] m_rawNames;
    /**
     * Both models are new objects after every reshape, so references obtained earlier go stale.
     */
    private AhTableModel m_headerModel;
    private AhTableModel m_totalModel;

    public threeModelDataSource(String sql, Vector fields, FindModel find) {
        super(sql, fields, find);
    }

    /** 表头模型: 一行列标题 */
    public AhTableModel getHeaderModel() {
        return m_headerModel;
    }

    /** 合计模型: 一行, 数值列为合计 */
    public AhTableModel getTotalModel() {
        return m_totalModel;
    }

    /** 报表字段 (带分组标志); 按新的标志重新汇总已查询的行 */
    public void setFields(Vector fields) {
        m_reportFields = fields;
        reshape();
    }

    protected void setRows(List<Object[]> rows, String[] columnNames) {
        m_rawRows = rows;
        m_rawNames = columnNames;
        reshape();
    }

    private reportField getFlagged(boolean isCross) {
        // Returns the first reportField whose cross (or group) flag is positive; later flagged
        // fields and entries that are not reportField are ignored.
        for (Object obj : m_reportFields) {
            if (obj instanceof reportField) {
                reportField field = (reportField) obj;
                if ((isCross ? field.getImageCross() : field.getImageGroup()) > 0) {
                    return field;
                }
            }
        }
        return null;
    }

    private int rawColumn(String name) {
        // Case-insensitive lookup in the cached column names, -1 when absent; reshape and total
        // call it only once rows are loaded.
        for (int i = 0; i < m_rawNames.length; i++) {
            if (m_rawNames[i].equalsIgnoreCase(name)) {
                return i;
            }
        }
        return -1;
    }

    private static BigDecimal toDecimal(Object value) {
        // A BigDecimal is kept as is, and other Numbers go through toString, so a Double 1.5
        // becomes exactly 1.5. Anything else, including null and text, yields null and is left out
        // of sums.
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        return value instanceof Number ? new BigDecimal(value.toString()) : null;
    }

    /** 按字段标志得出显示的字段和行, 再算表头和合计 */
    private void reshape() {
        reportField cross = getFlagged(true);
        reportField group = getFlagged(false);
        Vector display = new Vector();
        List<Object[]> rows = m_rawRows;
        // With neither flag set, the report fields and raw rows are shown unchanged.
        if (null == cross && null == group) {
            display.addAll(m_reportFields);
        } else {
            List<AhField> keys = new ArrayList<AhField>();
            List<AhField> numbers = new ArrayList<AhField>();
            for (Object obj : m_reportFields) {
                AhField field = (AhField) obj;
                // Keys are the group field alone when one is flagged; otherwise they are every
                // group-by report field except the cross field. The remaining numeric fields other
                // than cross and group become summed columns, and all other fields are dropped
                // from display.
                if (null != group ? field == group
                        : field != cross && field instanceof reportField && ((reportField) field).isGroupBy()) {
                    keys.add(field);
                } else if (field != cross && field != group && EditType.isNumericType(field.getDisplayType())) {
                    numbers.add(field);
                }
            }
            display.addAll(keys);
            List<Object> crossValues = new ArrayList<Object>();
            if (null == cross) {
                // Without a cross field, one null entry stands for a single set of number columns,
                // and those keep their original names.
                crossValues.add(null);
                display.addAll(numbers);
            } else if (null != m_rawRows) {
                // Distinct cross values in first-seen order; a cross column missing from the
                // result makes every value null. With no rows yet the list stays empty and no
                // number columns are shown.
                int col = rawColumn(cross.getName());
                for (Object[] raw : m_rawRows) {
                    Object value = col < 0 ? null : raw[col];
                    if (!crossValues.contains(value)) {
                        crossValues.add(value);
                    }
                }
                for (int i = 0; i < crossValues.size(); i++) {
                    String title = null == crossValues.get(i) ? "" : String.valueOf(crossValues.get(i));
                    for (AhField number : numbers) {
                        // One column per cross value and number field, named by position. E.g.
                        // values N, S and numbers QTY, AMT give C0_QTY, C0_AMT, C1_QTY, C1_AMT,
                        // titled with the value, a space and the number's title. This order
                        // matches the row layout built by total.
                        AhField column = new AhField("C" + i + "_" + number.getName(), title + " " + number.getTitle(),
                                number.getDisplayType());
                        column.setFormat(number.getFormat());
                        column.setWidth(number.getWidth());
                        display.add(column);
                    }
                }
            }
            if (null != m_rawRows) {
                rows = total(keys, numbers, cross, crossValues);
            }
        }
        String[] names = new String[display.size()];
        Object[] titles = new Object[display.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((AhField) display.get(i)).getName();
            titles[i] = ((AhField) display.get(i)).getTitle();
        }
        // Unchanged raw rows keep their query column names; summed rows are laid out exactly like
        // display, so the display names describe them.
        String[] rowNames = rows == m_rawRows ? m_rawNames : names;
        m_headerModel = new AhTableModel();
        m_headerModel.setFields(display);
        m_headerModel.addRow(titles);
        m_totalModel = new AhTableModel();
        m_totalModel.setFields(display);
        m_totalModel.addRow(sumRow(display, rows, rowNames));
        super.setFields(display);
        // Before the first load rows is null and the parent's data is not touched.
        if (null != rows) {
            super.setRows(rows, rowNames);
        }
    }

    /** 每个键 (分组值或可分组字段的组合) 一行: 键的值, 再按交叉值和数值字段的合计 */
    private List<Object[]> total(List<AhField> keys, List<AhField> numbers, reportField cross, List<Object> crossValues) {
        int[] keyCols = new int[keys.size()];
        for (int i = 0; i < keyCols.length; i++) {
            keyCols[i] = rawColumn(keys.get(i).getName());
        }
        int[] numberCols = new int[numbers.size()];
        for (int i = 0; i < numberCols.length; i++) {
            numberCols[i] = rawColumn(numbers.get(i).getName());
        }
        int crossCol = null == cross ? -1 : rawColumn(cross.getName());
        // Keyed by the list of key values, so composite keys compare element by element;
        // LinkedHashMap keeps groups in first-appearance order.
        Map<List<Object>, Object[]> totals = new LinkedHashMap<List<Object>, Object[]>();
        for (Object[] raw : m_rawRows) {
            List<Object> key = new ArrayList<Object>();
            for (int col : keyCols) {
                key.add(col < 0 ? null : raw[col]);
            }
            Object[] row = totals.get(key);
            if (null == row) {
                // Row layout: the key values, then for each cross value a block with one cell per
                // number field.
                row = new Object[keyCols.length + crossValues.size() * numberCols.length];
                for (int i = 0; i < keyCols.length; i++) {
                    row[i] = key.get(i);
                }
                totals.put(key, row);
            }
            // The block offset comes from the row's cross value, which is always found because
            // crossValues was built from the same column. E.g. rows (A,N,2), (A,S,3), (A,N,5) with
            // one number field give [A, 7, 3].
            int start = keyCols.length + (crossCol < 0 ? 0 : crossValues.indexOf(raw[crossCol]) * numberCols.length);
            for (int i = 0; i < numberCols.length; i++) {
                BigDecimal value = numberCols[i] < 0 ? null : toDecimal(raw[numberCols[i]]);
                // Non-numeric values are skipped, so a cell stays null until its first number
                // arrives.
                if (null != value) {
                    BigDecimal sum = toDecimal(row[start + i]);
                    row[start + i] = null == sum ? value : sum.add(value);
                }
            }
        }
        return new ArrayList<Object[]>(totals.values());
    }

    /** 合计行: 数值列的合计, 第一列不是数值时显示"合计" */
    private Object[] sumRow(Vector display, List<Object[]> rows, String[] names) {
        Object[] sums = new Object[display.size()];
        for (int i = 0; i < sums.length; i++) {
            AhField field = (AhField) display.get(i);
            if (!EditType.isNumericType(field.getDisplayType())) {
                continue;
            }
            int col = -1;
            // Finds the display column among names ignoring case, and the last match wins. With no
            // rows col stays -1 and the total is zero.
            for (int j = 0; null != rows && j < names.length; j++) {
                if (names[j].equalsIgnoreCase(field.getName())) {
                    col = j;
                }
            }
            BigDecimal sum = BigDecimal.ZERO;
            for (int r = 0; col >= 0 && r < rows.size(); r++) {
                BigDecimal value = toDecimal(rows.get(r)[col]);
                sum = null == value ? sum : sum.add(value);
            }
            // Non-numeric columns stay null, which lets the label below take the first column.
            sums[i] = sum;
        }
        // E.g. display NAME, QTY with QTY values 2 and 5 gives the total row [label, 7].
        if (sums.length > 0 && null == sums[0]) {
            sums[0] = BundleData.getString("合计");
        }
        return sums;
    }
}
