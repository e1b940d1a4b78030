/*
 * A table cell editor for the value column of an advanced find panel. Each time editing starts, it
 * asks the FindAdvancePanel for the field of that row and builds a fresh editor component that
 * suits the field's display type. It seeds that component with the cell value and the IWindow.
 * getCellEditorValue reads the value back from that component, doEvent hides or shows it, and
 * start focuses it. Each call replaces m_editor, so these methods act on the editor built most
 * recently.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.gui.element.commElement.ComboxBoolean;
import com.braleria.gui.element.editElement.AmountEdit;
import com.braleria.gui.element.editElement.DateEdit;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.gui.element.editElement.TimeEdit;
import com.braleria.gui.find.FindAdvancePanel;
import com.braleria.model.Util.IEditor;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.panel.IWindow;

import java.awt.Component;
import java.util.EventObject;

import javax.swing.JTable;

import pv.jfcx.PVTableEditor;

/**
 * 值编辑
 */
public final class FindValueEditor extends PVTableEditor {


    /**
     * Held as an IEditor but also cast to a Component for display, focus and visibility.
     */
    private IEditor m_editor = null;
    private IDataSourceField fieldModel;
    private FindAdvancePanel m_find;
    private IWindow m_iWindow = null;

    /**
     * 构造方法
     */
    public FindValueEditor(FindAdvancePanel find, IWindow iWindow) {
        m_iWindow = iWindow;
        m_find = find;
    }

    protected boolean doEvent(boolean stop) {
        java.awt.Component c = ((java.awt.Component) m_editor);
        // Stopping hides the editor component; otherwise it is shown.
        c.setVisible(!stop);
        return super.doEvent(stop);
    }

    protected void finalize() throws Throwable {
        m_find = null;
        m_editor = null;
        fieldModel = null;
        m_iWindow = null;
        super.finalize();
    }

    /**
     * 返回编辑器的值；
     * <p>
     * 没有编辑器时返回 null。
     * @return 编辑器的值
     */
    public Object getCellEditorValue() {
        // Before any editor has been built, or after a row with no field, the value is null.
        if (m_editor == null) {
            return null;
        }
        return m_editor.getValue();
    }

    /**
     * 行编辑组件,该方法的返回值将负责单元格的整个渲染工作
     * <p>
     * @param table 表格
     * @param value 单元格的值
     * @param isSelected
     * @param row 行号
     * @param col 列号
     * @return 编辑组件
     */
    public java.awt.Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int col) {
        fieldModel = m_find.getCurField(row);

        //按字段的显示类型选择编辑器
        if (null != fieldModel) {
            // Order matters: time is checked before date, and DATETIME also gets DateEdit. INTEGER
            // is tested before the general numeric check, so it gets IntegerEdit even if it also
            // counts as numeric.
            if (EditType.isTime(fieldModel.getDisplayType())) {
                m_editor = new TimeEdit();
            } else if (EditType.isDate(fieldModel.getDisplayType())) {
                m_editor = new DateEdit();
            } else if (EditType.DATETIME == fieldModel.getDisplayType()) {
                m_editor = new DateEdit();
            } else if (EditType.isBoolean(fieldModel.getDisplayType())) {
                m_editor = new ComboxBoolean(fieldModel);
            } else if (EditType.INTEGER == fieldModel.getDisplayType()) {
                m_editor = new IntegerEdit();
            } else if (EditType.isNumericType(fieldModel.getDisplayType())) {
                m_editor = new AmountEdit();
            } else if (EditType.isString(fieldModel.getDisplayType())) {
                // Only string fields get the panel and row, so only they can fetch values on a
                // button click. The fallback FindStringElement below can show only values already
                // cached for its field name.
                m_editor = new FindStringElement(fieldModel);
                ((FindStringElement) m_editor).setPara(m_find, row);
            } else {
                m_editor = new FindStringElement(fieldModel);
            }
        } else {
            // Without a field there is no editor, and the cell is not edited.
            m_editor = null;
            return null;
        }
        m_editor.setValue(value);
        m_editor.setIWindow(m_iWindow);
        //选中当前单元格
        table.changeSelection(row, col, false, false);
        return (java.awt.Component) m_editor;
    }

    /**
     * 由 cellEditor 调用，如果可以对 anEvent 指定的项进行编辑，则返回 true。
     * @param e
     * @return 总是 true
     */
    public boolean isCellEditable(java.util.EventObject e) {
        // Every event starts editing, whatever its kind.
        return true;
    }

    /**
     * 开始编辑
     * @param mode 编辑模式
     */
    public void start(int mode) {
        ((java.awt.Component) m_editor).requestFocus();
        // The editor component is focused before the base class starts editing.
        super.start(mode);
    }
}
