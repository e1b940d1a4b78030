package com.braleria.gui.element.tableEditor;

import java.awt.Component;
import java.awt.event.FocusEvent;

import javax.swing.JTable;

import pv.jfcx.JPVDate;
import pv.jfcx.PVTableEditor;

/**
 * 值编辑
 */
public final class EditCellRenderer extends PVTableEditor {

	/**
	 * 构造方法
	 */
	public EditCellRenderer(int type) {
		super(type);
		// Both constructors set selection style 2, so every instance behaves the same whichever
		// constructor is used.
		setSelectionStyle(2);
	}
	
	/**
	 * 构造方法
	 */
	public EditCellRenderer(java.awt.Component comp, int type) {
		super(comp,type);
		setSelectionStyle(2);
	}
	
	/**
	 * Focus reaching the editor is passed straight on to the wrapped component.
	 */
	public void focusGained(java.awt.event.FocusEvent e) { m_comp.requestFocus(); }
	
	/**
	* 返回编辑器的值；
     * <p>
	* 日期类的编辑类型直接取日期组件的值。
     * @return 编辑器的值
     */
	public Object getCellEditorValue() {
		Object value = super.getCellEditorValue();
		// For types 16 to 19 the value is read from the date component itself; this cast assumes
		// m_comp is a JPVDate for those types.
		int type = getType();
		//日期类编辑类型
		if(type == 16 || type == 17
				|| type == 19 || type == 18)
			value = ((JPVDate)m_comp).getValue();
		return value;
	}
	
	/**
	 * 行编辑组件,该方法的返回值将负责单元格的整个渲染工作
     * <p>
	 * @param t 表格
     * @param o 单元格的值
	 * @param sel 是否选择
     * @param r 行号
	 * @param c 列号
     * @return 编辑组件
	 */
	public java.awt.Component getTableCellEditorComponent(JTable t,Object o,boolean sel,int r,int c) {
    //选中当前单元格
	t.changeSelection(r,c,false,false);
	// The cell is selected before the base editor builds its component, and focus is requested on
	// the returned component.
	java.awt.Component comp = super.getTableCellEditorComponent(t,o,sel,r,c);
	comp.requestFocus();
	return comp;
    }
}
