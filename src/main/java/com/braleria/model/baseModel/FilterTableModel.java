package com.braleria.model.baseModel;

import java.util.Vector;

/**
 * 显示另一个模型的部分行: 某字段等于给定值的行. 两个模型共用行数据.
 */
public class FilterTableModel extends AhTableModel {
    private AhTableModel m_source;
    // 各显示行在源模型中的行号
    private Vector<Integer> m_realRows = new Vector<Integer>();

    public FilterTableModel(AhTableModel source) {
        m_source = source;
        setFields(source.getFields());
        setFilter(null, null);
    }

    /**
     * 只显示字段 name 的值等于 value 的行; name 为 null 时显示全部
     */
    public void setFilter(String name, Object value) {
        int col = null == name ? -1 : m_source.getFieldIndex(name);
        Vector rows = new Vector();
        m_realRows.clear();
        for (int i = 0; i < m_source.getRowCount(); i++) {
            if (null == name || String.valueOf(value).equals(String.valueOf(col < 0 ? null : m_source.getValueAt(i, col)))) {
                m_realRows.add(i);
                rows.add(m_source.getDataVector().get(i));
            }
        }
        setData(rows);
    }

    /**
     * 显示行对应的源模型的行
     */
    public Vector getRealRow(int row) {
        return m_source.getRow(m_realRows.get(row));
    }
}
