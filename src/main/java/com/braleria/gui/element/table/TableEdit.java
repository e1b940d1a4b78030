/*
 * Editable version of the table view that swaps the inner table for a JPVTable subclass whose key
 * handling walks editing across cells and rows. Each constructor styles through the int super
 * constructor, and InitTable then installs the new table, single-interval selection, editing and
 * the setListener handlers. The setListener handlers run last, so they attach to the new table.
 * Non-Enter key bindings first pass through checkRefText, which can withhold arrow and Enter keys
 * depending on the cell editor's component. setModel also asks the optional IReportPanel to update
 * its edit values.
 */
package com.braleria.gui.element.table;

import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.gui.element.tableEditor.FindStringElement;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.Util.ColorPLAF;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

import pv.jfcx.JPVTable;
import pv.jfcx.PVTableEditor;

public class TableEdit extends TableDisplayElement {
	/**
	 * Optional; null makes setModel skip the panel callback.
	 */
	private IReportPanel m_panel = null;

	public TableEdit(IReportPanel panel) {
		super(1);
		m_panel = panel;
		InitTable();
	}

	public TableEdit() {
		super(1);
		InitTable();
	}

	protected void InitTable(){
		// setTable must precede setListener, or the handlers would attach to the base view's
		// table.
		setTable(getEditTable());
		this.getTable().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		setEditable(true);
		setListener();
	}

	final boolean checkRefText(int key, TableCellEditor editor) {

	// For Enter and arrow keys, an EditCellRenderer holding a TextFieldRef returns isFindValue. A
	// PVTableEditor returns true only for a FindStringElement. Every other key, editor or
	// component returns true. False makes processKeyBinding skip the binding.
	if (key == KeyEvent.VK_ENTER ||key == KeyEvent.VK_LEFT ||key == KeyEvent.VK_RIGHT||
		key==KeyEvent.VK_UP||key==KeyEvent.VK_DOWN){
		if (editor instanceof EditCellRenderer){
			EditCellRenderer pvEditor = (EditCellRenderer) editor;
			Component comp = pvEditor.m_comp;
			if (comp instanceof TextFieldRef) {
				TextFieldRef textRef = (TextFieldRef) comp;
				if(textRef.isFindValue()){
					return true;
				}else{
					return false;
				}
			}
		} else if(editor instanceof PVTableEditor){
			PVTableEditor pvEditor = (PVTableEditor) editor;
			Component comp = pvEditor.m_comp;

			if(comp instanceof FindStringElement){
				return true;
			}else{
				return false;
			}
		}
	}
	return true;
}

protected void finalize() throws Throwable {
	m_panel = null;
	super.finalize();
}

//		替换控件
public JPVTable getEditTable() {
	JPVTable table = new JPVTable() {
//		当前焦点所在的行.
		int m_col = 0;
		int m_row = 0;

		/**
		 * 如果当前行 所有列都不可编辑，则跳过该行
		 * @param row int
		 * @return boolean
		 */
		private boolean checkRowIsEnable(int row){
			// True when at least one column of the row is editable; zero-width columns still
			// count.
			boolean isEnable = false;
			int size = getColumnCount();
			for(int i=0; i<size; i++){
				isEnable = isCellEditable(row, i);
				if(isEnable){
					break;
				}
				isEnable = false;
			}
			return isEnable;
		}

		private boolean isShowCol(int col){
			int width = this.getColumnModel().getColumn(col).getWidth();
			// A zero-width column counts as hidden.
			if(width == 0){
				return false;
			}
			return true;
		}

		// Checks every column of row 0. Returns true as soon as one cell is editable and shown.
		private boolean isWholeRowEditable(){
			boolean isTrue = false;
			// In a non-editable view this returns false, so setNextEditCell stops right after
			// ending the edit.
			if(!getEditable()){
				return false;
			}
			int size = getColumnCount();
			for(int i=0; i<size; i++){
				isTrue = isCellEditable(0, i);
				isTrue = isTrue && isShowCol(i);
				if(isTrue){
					return isTrue;
				}
			}
			return false;
		}
		protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
																				int condition, boolean pressed){
			// With no selected cell, this returns true without dispatching the key. Enter goes
			// straight to super. For other keys, a TextFieldRef editor first learns its cell's row
			// and column.
			boolean isOK = true;
			m_col = getSelectedColumn();
			m_row = getSelectedRow();
			if ((m_col < 0) || (m_row < 0)) {

				return isOK;
			}

			boolean isNeed = true;
			if(e.getKeyCode() != KeyEvent.VK_ENTER ){
				if(m_row > m_table.getRowCount()) return false;
				if(m_col > m_table.getColumnCount() ) return false;

				int key = ks.getKeyCode();
				isNeed = checkRefText(key , m_table.getCellEditor(m_row, m_col));

				TableCellEditor editor = m_table.getCellEditor(m_row, m_col);
				if(editor instanceof EditCellRenderer){
					EditCellRenderer pvEditor = (EditCellRenderer) editor;
					Component comp = pvEditor.m_comp;
					if (comp instanceof TextFieldRef) {
            TextFieldRef textRef = (TextFieldRef) comp;
						textRef.setRow(m_row);
						textRef.setCol(m_col);
					}
				}
			}
			if(isNeed){
				isOK = super.processKeyBinding(ks, e, condition, pressed);
			}
			return isOK;
		}

    // Ends the current edit, then walks forward column by column, wrapping to column 0 of the next
    // row. A row past the end or without editable columns wraps to (0,0). With 3 columns and (1,2)
    // selected, the next candidate is (2,0). Row 0 is known to hold an editable shown cell, so the
    // walk ends.
    public void setNextEditCell() {
    	m_col = getSelectedColumn();
    	m_row = getSelectedRow();
    	boolean isTrue = false;
    	//回车后处理焦点转换
    	editingStopped(null);
    	if(!isWholeRowEditable()) return;
    	do{
    		if (m_col < this.getColumnCount()-1) {
          m_col++;
    		}else{
    			m_col = 0;
    			m_row++;
    			if (m_row <  this .getRowCount() && //已到尾行
    				checkRowIsEnable(m_row)){	//所有列都不可编辑时回到首行.
    			}else{
    				m_row = 0;
    				m_col = 0;
    			}
    		}
    		if(m_row >= this.getRowCount()-1){
    			m_row = this.getRowCount()-1;
    		}
				isTrue = !isCellEditable(m_row, m_col);
				isTrue = isTrue || !isShowCol(m_col);
				if(!getEditable()){
					isTrue = false;
				}
    	}while(isTrue);

      // Focus is requested before changeSelection moves the lead to the chosen cell.
      requestFocusInWindow();
      changeSelection(m_row, m_col, false, false);
    }
	};
    table.setRowHeight(ColorPLAF.getTableRowHeight());
	return table;
}

  public void setModel(TableModel tableModel) {
    super.setModel(tableModel);
    if (null != m_panel) {
    	m_panel.setTableEditValue();
    }
  }

  /**
   * saveValue true commits through editingStopped, false discards through editingCanceled. Any
   * pending input-method composition is ended, then focus moves on.
   */
  public void stopEditor(boolean saveValue) {
  	ChangeEvent ce = new ChangeEvent(this);
		if (saveValue) {
			getTable().editingStopped(ce);
		}
		else{
			getTable().editingCanceled(ce);
		}
		if (getInputContext() != null) {
			getInputContext().endComposition();
		}
		transferFocus();
  }
}
