/*
 * Advanced search editor: a fixed table of five rows, where each row picks a field of the report
 * model, a comparison operator and a value. The first two columns use combo box editors. The value
 * column uses FindValueEditor and RowValueRenderer, which call back into this panel through
 * ITableValueEdit to learn the row's field and its existing values. Choosing a field clears that
 * row's value and defaults its operator. showDialog shows the panel in a modal OK/Cancel dialog,
 * after which getConditions collects the complete rows.
 */
package com.braleria.gui.find;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.tableEditor.FindStringElement;
import com.braleria.gui.element.tableEditor.FindValueEditor;
import com.braleria.gui.element.tableEditor.ITableValueEdit;
import com.braleria.gui.element.tableEditor.RowValueRenderer;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.panel.IWindow;
import com.braleria.model.report.reportModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import pv.jfcx.JPVTable;

/**
 * 高级查询: 一张条件表 (字段, 条件, 值). 值按该行字段的类型编辑 (FindValueEditor) 和显示
 * (RowValueRenderer), 文字字段可从已有的值 (最多 MAX_DATA 个) 中选.
 */
public class FindAdvancePanel extends FPanel implements ITableValueEdit {
    private static final long serialVersionUID = 1L;
    /** 一个字段的已有值最多装载的个数 */
    public static final int MAX_DATA = 199;
    /**
     * The first entry, "=", is the default operator.
     */
    private static final String[] OPERATORS = {"=", "!=", ">", ">=", "<", "<=", "like"};
    /**
     * The table has this many rows, and no code here adds or removes any.
     */
    private static final int ROWS = 5;

    private reportModel m_model;
    private DefaultTableModel m_conditions = new DefaultTableModel(new Object[] {BundleData.getString("字段"),
        BundleData.getString("条件"), BundleData.getString("值")}, ROWS) {
        /** 选了字段才能编辑值 */
        public boolean isCellEditable(int row, int col) {
            // Field and operator cells are always editable; the value cell only once the row holds
            // an IDataSourceField, since its editor depends on that field.
            return col < 2 || null != getCurField(row);
        }
    };
    private JPVTable m_table = new JPVTable(m_conditions);

    public FindAdvancePanel(reportModel model, IWindow window) {
        super();
        m_model = model;
        setLayout(new BorderLayout());
        m_table.setRowHeight(22);
        m_table.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(new JComboBox(model.getFields())));
        m_table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(OPERATORS)));
        m_table.getColumnModel().getColumn(2).setCellEditor(new FindValueEditor(this, window));
        m_table.getColumnModel().getColumn(2).setCellRenderer(new RowValueRenderer(this));
        // 换了字段, 值就按新字段重填, 条件默认为 "="
        m_conditions.addTableModelListener(e -> {
            int row = e.getFirstRow();
            // Reacts only to single-row updates of the field column; the setValueAt calls below
            // fire events for columns 2 and 1, which this check ignores, so the listener does not
            // recurse.
            if (0 == e.getColumn() && row >= 0 && row == e.getLastRow()) {
                // The previous value may not fit the new field, so it is cleared.
                m_conditions.setValueAt(null, row, 2);
                // An operator the user already chose is kept.
                if (null == m_conditions.getValueAt(row, 1)) {
                    m_conditions.setValueAt(OPERATORS[0], row, 1);
                }
            }
        });
        JScrollPane scroll = new JScrollPane(m_table);
        scroll.setPreferredSize(new Dimension(480, 150));
        add(scroll, BorderLayout.CENTER);
    }

    public IDataSourceField getCurField(int row) {
        if (row < 0 || row >= m_conditions.getRowCount()) {
            return null;
        }
        Object field = m_conditions.getValueAt(row, 0);
        // Anything else in the cell, including null before a choice is made, counts as no field.
        return field instanceof IDataSourceField ? (IDataSourceField) field : null;
    }

    public IDataSourceField getCurField() {
        // With no selected row, -1 fails the range check and gives null.
        return getCurField(m_table.getSelectedRow());
    }

    /** 该行字段在报表中已有的值, 最多 MAX_DATA 个; 没有字段或读不出时为 null */
    public Vector getCurFieldData(int row) {
        IDataSourceField field = getCurField(row);
        if (null == field) {
            return null;
        }
        try {
            return m_model.getFieldData(field.getName(), MAX_DATA);
        } catch (SQLStatementException ex) {
            // A failed read is logged and treated as "no values", so the editor gets null.
            Log.error("getCurFieldData", ex);
            return null;
        }
    }

    /** 以对话框显示, 按确定时返回 true */
    public boolean showDialog(Component parent) {
        FindStringElement.clearMap();
        int option = JOptionPane.showConfirmDialog(parent, this, BundleData.getString("高级查询"),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // A cell still being edited is asked to commit, whichever button closed the dialog, so
        // getConditions can see the typed value.
        if (m_table.isEditing()) {
            m_table.getCellEditor().stopCellEditing();
        }
        // Closing the dialog with the window's close button gives CLOSED_OPTION, which counts as
        // cancel.
        return JOptionPane.OK_OPTION == option;
    }

    /** 有字段和值的各行条件: {字段名, 条件, 值} */
    public Vector getConditions() {
        Vector conditions = new Vector();
        for (int row = 0; row < m_conditions.getRowCount(); row++) {
            IDataSourceField field = getCurField(row);
            Object value = m_conditions.getValueAt(row, 2);
            // Rows with no field, or with a blank or whitespace-only value, are skipped; a field
            // with the value "  " adds no condition.
            if (null != field && null != value && value.toString().trim().length() > 0) {
                Object operator = m_conditions.getValueAt(row, 1);
                // A missing operator falls back to "=".
                conditions.add(new Object[] {field.getName(), null == operator ? OPERATORS[0] : operator, value});
            }
        }
        return conditions;
    }
}
