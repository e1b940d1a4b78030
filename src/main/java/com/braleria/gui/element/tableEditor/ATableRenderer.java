/*
 * Paints table cells with the PVTableRenderer look, then overrides foreground and background with
 * colours from the model. This happens only for cells that are neither selected nor focused, in a
 * table whose model is an AhTableModel. Colours come either per cell or for the whole row.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.model.baseModel.AhTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableModel;

import pv.jfcx.PVTableRenderer;

/**
 * 说明: GridRenderer
 *
 */
public final class ATableRenderer extends PVTableRenderer {
	private int type = 0;

	/**
	 * 构造方法
	 */
	public ATableRenderer(int t) {
		super(t);
		type = t;
	}

	/**
	 * 获得表格渲染组件
	 * @param t 表格
	 * @param o 单元格的值
	 * @param sel 如果为 true，则渲染器应使用表格单元格的选定颜色呈现
	 * @param foc 单元格是否拥有焦点
	 * @param row 表格模型的行索引
	 * @param col 表格模型的列索引
	 * @return 渲染组件
	 */
	public Component getTableCellRendererComponent(JTable t,Object o,boolean sel,boolean foc,int row,int col) {
		Component comp = super.getTableCellRendererComponent(t,o,sel,foc,row,col);
		//设置前景色和背景色
		TableModel tableModel = t.getModel();
		if(!sel && !foc && tableModel instanceof AhTableModel) {
			AhTableModel model = (AhTableModel)tableModel;
			try {
				//模型取色时行号加1
				Color Foreground = null;
				Color Background = null;
				// isWholeRow picks a lookup by row and column or by row alone; either way, table
				// row 0 is asked for as model row 1.
				if(!model.isWholeRow()) {
					Foreground = model.getCellForeground(row+1,col);
					Background = model.getCellBackground(row+1,col);
				}else {
					Foreground = model.getCellForeground(row+1);
					Background = model.getCellBackground(row+1);
				}
				// A null colour keeps whatever the base renderer set.
				if(null != Foreground)
					comp.setForeground(Foreground);
				if(null != Background)
					comp.setBackground(Background);
			}catch(Exception ex) {
				ex.printStackTrace();
			}
		}
		return comp;
	}

}
