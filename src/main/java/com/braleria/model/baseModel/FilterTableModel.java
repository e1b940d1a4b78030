package com.braleria.model.baseModel;

import java.util.Vector;

/**
 * 显示另一个模型的部分行: 某字段等于给定值的行. 两个模型共用行数据.
 */
public class FilterTableModel extends AhTableModel {
    private AhTableModel m_source;
    // 各显示行在源模型中的行号
    private Vector<Integer> m_realRows = new Vector<Integer>();

    /**
     * 只显示字段 name 的值等于 value 的行
     */
    public FilterTableModel(AhTableModel source, String name, Object value) {
        m_source = source;
        setFields(source.getFields());
        int col = source.getFieldIndex(name);
        Vector rows = new Vector();
        for (int i = 0; i < source.getRowCount(); i++) {
            if (String.valueOf(value).equals(String.valueOf(col < 0 ? null : source.getValueAt(i, col)))) {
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
