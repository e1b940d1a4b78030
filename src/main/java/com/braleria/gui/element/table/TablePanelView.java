/*
 * Shows a report as three stacked JPVTable instances (header, data and totals) placed by hand in
 * null-layout panels and scrolled by two standalone JScrollBar objects that move the tables. The
 * horizontal bar shifts all three tables together and remembers its previous value in oldH. The
 * vertical bar and the mouse wheel move only the data table and remember oldV. Dragging a column
 * border in the header table runs move, press and release handlers that share resizeColumn and
 * oldX, then copies the new width to the other two tables. setTableModel installs the three models
 * and lays everything out; most other public methods delegate to the data table or its
 * PVTableModel.
 */
package com.braleria.gui.element.table;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.threeModelDataSource;
import com.braleria.model.iDataSource.ITableModel;

import java.awt.Adjustable;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableColumnModelListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import pv.jfcx.JPVTable;
import pv.jfcx.PVTableEditorListener;
import pv.jfcx.PVTableModel;
import pv.jfcx.PVTableRenderer;

/**
 * 由表头、数据表和合计表三部分组成的表格面板,自带水平和垂直滚动条.
 */
public class TablePanelView extends FPanel implements MouseWheelListener,
		TableModelListener {
	/** 鼠标移动 */
	final void jPanelReportMouseMoved(MouseEvent evt) {
		boolean foundBand = false;
		int x = evt.getX();
		int y = evt.getY();
		int size = tableHeader.getColumnCount();
		int width = 0;
		// resizeColumn is reset on every move, so a press only starts a resize while the pointer is over
		// a border.
		resizeColumn = -1;
		// The loop adds up each column's right edge in header coordinates and accepts a pointer
		// strictly within 6 pixels of that edge. With widths 80 and 120 the edges are 80 and 200.
		// An x of 195 misses the first band (73 to 87) and falls in the second (193 to 207), so
		// column 1 is selected.
		for (int i = 0; i < size; i++) {
			TableColumn col = tableHeader.getColumnModel().getColumn(i);
			width += col.getWidth();
			// The y test keeps the band inside the header table's own height. The listener is
			// registered on the header table, so x and y are relative to it, and moving the header
			// for horizontal scrolling does not change this calculation.
			if (x > width - 7 && x < width + 7 && y < tableHeader.getHeight()) {
				foundBand = true;
				resizeColumn = i;
				break;
			}
		}

		if (!foundBand) {
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {
			setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
		}
	}

	/** 鼠标按压 */
	final void jPanelReportMousePressed(MouseEvent evt) {
		// A press records its x only while a border is hovered. Other presses leave oldX
		// untouched.
		if (resizeColumn > -1) {
			oldX = evt.getX();
			return;
		}
	}

	/** 鼠标释放 */
	final void jPanelReportMouseReleased(MouseEvent evt) {
		// resizeColumn stays set after the release; only the next mouse move clears it.
		if (resizeColumn > -1) {
			setCursor(Cursor.getDefaultCursor());
			TableColumn col = tableHeader.getColumnModel().getColumn(resizeColumn);
			// The delta is the horizontal distance dragged. Pressing at 200 and releasing at 230
			// gives 30, so the column's preferred width and tableWidth both grow by 30.
			int value = evt.getX() - oldX;
			if (evt.getX() == 0) { // 由于事件源更改时,evtx坐标为0
				value = 0;
			}
			// Shrinking a column to zero or below hides it. A 50-pixel column dragged by -60 gets
			// preferred width 0, and tableWidth drops by its current 50. When the data table jumps
			// between editable cells, isShowCol treats such zero-width columns as hidden.
			if (col.getWidth() + value > 0) {
				col.setPreferredWidth(col.getPreferredWidth() + value);
				tableWidth += value;
			} else { //宽度为0,表示隐藏掉该列
				col.setPreferredWidth(0);
				tableWidth -= col.getWidth();
			}
			// Only a real drag pushes the width to the data and totals tables and recomputes the
			// scroll bars. The synthetic release sent by setTableLocation has x 0, so its delta is
			// forced to 0 and it changes no widths.
			if (value != 0) {
				setTableWidth(resizeColumn, value);
				jPanelReportComponentResized();
			}
		}
	}

	/** 构造表格面板 */
	public TablePanelView() {
		// tableHeader and tableTotal are created by their field initialisers, which run before
		// this body, so they already exist when they are added to threePanel below.
		m_table = getEditTable();
		m_oldRow = 0;
		m_oldCol = 0;
		// 选定行初始为-1
		selectRow = -1;
		oldV = 0;
		oldH = 0;

		// 初始化表格
		threePanel = new FPanel();
		tablePanel = new FPanel();
		// A fixed number of pixels reserved for a scroll bar's thickness, used throughout the size
		// arithmetic.
		ScrollBarWidth = 17;
		// 400 acts as a marker: getTableModelWidth replaces tableWidth with the model's summed
		// column widths only while it still equals 400.
		tableWidth = 400;
		this.addMouseWheelListener(this);
		inTableCellTag = 3;
		// This must be set before setTotalTable runs, because setTotalTable copies this colour
		// onto the totals table.
		m_totalBackground = Color.white;
		m_minRow = 0;
		m_isFill = false;
		m_isStart = false;

		jVerticalScrollBar = new JScrollBar();

		jHorizontalScrollBar = new JScrollBar(); // 水平
		this.setLayout(new BorderLayout());
		// 目前只采用一个垂直滚动条，一个水平滚动条来处理
		this.add(jVerticalScrollBar, BorderLayout.EAST);
		this.add(jHorizontalScrollBar, BorderLayout.SOUTH);
		oldV = 0;
		jHorizontalScrollBar.setValue(0);
		jVerticalScrollBar.setValue(0);
		// 初始滚动条最大值
		jHorizontalScrollBar.setMaximum(0);
		jVerticalScrollBar.setMaximum(0);
		jHorizontalScrollBar.setOrientation(Adjustable.HORIZONTAL);
		// Both inner panels have no layout manager. Every child is placed with setLocation and
		// setSize, and the scroll handlers move the tables the same way.
		tablePanel.setLayout(null);
		tablePanel.add(m_table);
		threePanel.setLayout(null);
		threePanel.add(tableHeader);
		threePanel.add(tablePanel);
		threePanel.add(tableTotal);

		initScrollBar();
		setTableHeaderLister();
		setTotalTable();
		setHeaderTable();

		//设置表格
		setTable();
		this.add(threePanel, BorderLayout.CENTER);

		setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
		setRowHeight(ColorPLAF.getTableRowHeight());
		// setTotalBackground only stores the colour. It reaches the totals table the next time
		// setTotalTable runs, which setTableLocation does.
		setTotalBackground(ColorPLAF.getRowBackTotal());
		setTotalForeground(ColorPLAF.getRowForeTotal());

	}

	/**
	 * 改变滚动条的值
	 */
	protected void ChangeBounds() {
		// Brings the selected cell into view by asking getRowHeight(row, isAdd) and
		// getColumnWidth(col) for target bar values. A zero result means the cell fits without
		// scrolling, and the bar goes back to 0.
		int row = getTable().getSelectedRow();
		if (row > getTable().getRowCount())
			return;
		int col = getTable().getSelectedColumn();
		int colWidth = getColumnWidth(col);
		boolean isAdd = true;
		// Movement counts as downward unless the selection lies above m_oldRow, which this method
		// compares but does not update.
		if (m_oldRow > row) {
			isAdd = false;
		}
		int rowHeight = getRowHeight(row, isAdd);
		if (rowHeight > 0) {
			if (rowHeight != jVerticalScrollBar.getValue()) {
				//如果不相等，则加上一个行高
				//以防止会当小于此值时,不显示在区域中
				rowHeight = (rowHeight / getRowHeight() + 1) * getRowHeight();
				jVerticalScrollBar.setValue(rowHeight);
			}
		} else if (jVerticalScrollBar.getValue() > 0) {
			jVerticalScrollBar.setValue(0);
		}
		// The horizontal value from getColumnWidth is applied as is, without rounding to a column
		// boundary.
		if (colWidth > 0) {
			jHorizontalScrollBar.setValue(colWidth);
		} else if (jHorizontalScrollBar.getValue() > 0) {
			jHorizontalScrollBar.setValue(0);
		}
	}

	/**  添加列模式的单元听众。 */
	public void addColumnModelListener(TableColumnModelListener ls) {
		getTable().getColumnModel().addColumnModelListener(ls);
	}

	/**  添加回调方法
	* 列选择更改。
	*
	*@see removeColumnSelectionListener
	*/
	public void addColumnSelectionListener(ListSelectionListener ls) {
		getTable().getColumnModel().getSelectionModel()
				.addListSelectionListener(ls);
	}

	/**  添加一个编辑听众。 */
	public void addEditorListener(PVTableEditorListener ls) {
		getTable().editorListener(ls, true);
	}

	/**  添加回调方法行选择更改。 */
	public void addRowSelectionListener(ListSelectionListener ls) {
		getTable().getSelectionModel().addListSelectionListener(ls);
	}

	/**  此听众接收数据表和合计表模型的事件。 */
	public void addTableModelListener(TableModelListener ls) {
		// The listener goes on both the data and the totals models, and removeTableModelListener
		// takes it off both.
		getTable().getModel().addTableModelListener(ls);
		tableTotal.getModel().addTableModelListener(ls);
	}

	/**
	 * Returns false only for Enter or an arrow key while the cell editor is an EditCellRenderer
	 * holding a TextFieldRef whose isFindValue is false. In every other case it returns true.
	 */
	final boolean checkRefText(int key, TableCellEditor editor) {
		// Called from the data table's processKeyBinding. A false result there skips the table's
		// default action for the key, while the key is still reported as handled.
		if (key == KeyEvent.VK_ENTER || key == KeyEvent.VK_LEFT || key == KeyEvent.VK_RIGHT
				|| key == KeyEvent.VK_UP || key == KeyEvent.VK_DOWN)
		{
			if (editor instanceof EditCellRenderer) {
				EditCellRenderer pvEditor = (EditCellRenderer) editor;
				Component comp = pvEditor.m_comp;
				if (comp instanceof TextFieldRef) {
					TextFieldRef textRef = (TextFieldRef) comp;
					if (textRef.isFindValue()) {
						return true; // 动作
					} else {
						return false; // 无动作
					}
				}
			}
		}
		return true;
	}

	static Class findClass(String className) {
		try {
			// Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
			// lazy lookup in getButtonRenderer needs no try block.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	boolean columnDrag(int iCol) {
		// Reports every column as not draggable, whatever the index.
		return false;
	}

	protected void finalize() throws Throwable {
		// Drops the references to the child tables, panels and scroll bars when the garbage
		// collector finalizes the panel.
		tableHeader = null;
		jVerticalScrollBar = null;
		jHorizontalScrollBar = null;
		tableTotal = null;
		m_table = null;
		threePanel = null;
		tablePanel = null;
		m_totalBackground = null;
		super.finalize();
	}

	/**  计算数据表与合计行的总高度,同时调整数据表的大小和位置。 */
	private int getAllHeight() {
		// Besides returning the height, this resizes the data table to the header's width and its
		// rows' total height and lines up its x with the header. Only one totals row is counted:
		// 12 rows of 22 pixels plus a 30-pixel totals row give 12 * 22 + 30 = 294.
		int value = 0;
		m_table.setSize(tableHeader.getWidth(), m_table.getRowCount()
				* m_table.getRowHeight());
		value = tableTotal.getRowHeight()
				+ (m_table.getRowCount() * m_table.getRowHeight());
		m_table.setLocation(tableHeader.getX(), m_table.getY());
		return value;
	}

	/**  返回交错行的背景颜色。
	*
	*@see getTableBackground
	*@see getTableForeground
	*@see getSelectionBackground
	*@see getSelectionForeground
	*
	*@see setTableBackground
	*@see setTableForeground
	*@see setSelectionBackground
	*@see setSelectionForeground
	*/

	public Color getBackground2() {
		return getTable().getBackground2();
	}

	/**  交错背景颜色的行间隔,交错背景颜色从setBackground2()中设置。 */

	public int getBackground2Delta() {
		return getTable().getBackground2Delta();
	}

	/**  返回按钮渲染器,它决定了按钮在单元格内的外观。 */
	public PVTableRenderer getButtonRenderer() {
		// Looks up the data table's default renderer for java.awt.Button, resolving that Class
		// once into the static buttonClass. A renderer that is not a PVTableRenderer gives null,
		// which the getters replace with UIManager table-header defaults and the setters treat as
		// nothing to change.
		TableCellRenderer r = getTable().getDefaultRenderer(
				buttonClass == null ? (buttonClass = findClass("java.awt.Button"))
						: buttonClass);
		return r instanceof PVTableRenderer ? (PVTableRenderer) r : null;
	}

	/**  按钮渲染器的背景颜色,未设置时取表头背景颜色。 */
	public Color getButtonRendererBackground() {
		PVTableRenderer r = getButtonRenderer();
		Color c = r == null ? null : r.getBackground();
		return c == null ? UIManager.getColor("TableHeader.background") : c;
	}

	/**  按钮渲染器的边框。 */
	public Border getButtonRendererBorder() {
		PVTableRenderer r = getButtonRenderer();
		return r == null ? null : r.getBorder();
	}

	/**  按钮渲染器的字体,未设置时取表头字体。 */
	public Font getButtonRendererFont() {
		PVTableRenderer r = getButtonRenderer();
		Font f = r == null ? null : r.getFont();
		return f == null ? UIManager.getFont("TableHeader.font") : f;
	}

	/**  按钮渲染器的文本颜色,未设置时取表头前景颜色。 */
	public Color getButtonRendererForeground() {
		PVTableRenderer r = getButtonRenderer();
		Color c = r == null ? null : r.getForeground();
		return c == null ? UIManager.getColor("TableHeader.foreground") : c;
	}

	/**  检索表列模型某列的索引。
	*
	*@param col 索引列的索引
	*
	*@see TableColumn
	*@see TableColumnModel.getColumn
	*/
	public TableColumn getColumn(int col) {
		return getTable().getColumnModel().getColumn(col);
	}

	/**  返回指定列号的单元格编辑器组件。
	@see#setColumnBackground
	@see#setColumnFont
	@see#setColumnForeground     */
	public Component getColumnEditor(int col) {
		TableColumn c = getColumn(col);
		if (c != null) {
			TableCellEditor e = c.getCellEditor();
			if (e != null) {
				// The editor is asked for its component with a null table and value and row 0,
				// only to get the component configured for this column.
				return e.getTableCellEditorComponent(null, null, false, 0, col);
			}
		}
		return null;
	}

	/**  返回所指定列号的渲染器。
	@see#setColumnBackground
	@see#setColumnFont
	@see#setColumnForeground     */
	public TableCellRenderer getColumnRenderer(int col) {
		return getColumn(col) == null ? null : getColumn(col).getCellRenderer();
	}

	/**
	 * 取得为显示指定列,水平滚动条应处的位置,返回为int型.
	 *
	 * @param col
	 *            列索引,int型
	 * @return 滚动条的值
	 */
	private int getColumnWidth(int col) {
		// Sums the widths of columns 0 through col, limited to the column count, to find the
		// selected column's right edge.
		int width = 0;
		int count = col + 1;
		if (count > m_table.getColumnCount())
			count = m_table.getColumnCount();
		for (int i = 0; i < count; i++) {
			width += m_table.getColumnModel().getColumn(i).getWidth();
		}
		if (width > getWidth()) {
			// When that edge lies beyond the visible window, the next two columns are added and
			// the bar is moved so these columns end at the right edge. Take a 500-pixel panel,
			// 100-pixel columns, col 5 and bar value 0. The edge is 600, adding columns 6 and 7
			// gives 800, and the result is 800 - 500 = 300.
			if (jHorizontalScrollBar.getValue() + getWidth() <= width) {
				// 再加上后面两列的宽度,再判断是否需要改变滚动条的值
				count = count + 2;
				for (int i = count - 2; i < count
						&& i < m_table.getColumnModel().getColumnCount(); i++) {
					width += m_table.getColumnModel().getColumn(i).getWidth();
				}
				if (width > getWidth() + jHorizontalScrollBar.getValue()) {
					return width - getWidth();
				}
				return jHorizontalScrollBar.getValue();
			} else {
				return jHorizontalScrollBar.getValue();
			}
		}
		// A column whose right edge lies within the panel width needs no horizontal scrolling, so
		// 0 is returned.
		return 0;
	}

	/**  返回二维向量表的数据。 */
	public Vector getData() {
		try {
			// Any exception is swallowed and null returned, including the ClassCastException
			// thrown when the model is not a PVTableModel. getMaxSortDepth, the sorting getters
			// and setters and search follow the same pattern with their own fallback values.
			return ((PVTableModel) getModel()).getDataVector();
		} catch (Exception e) {
		}
		return null;
	}

	/**  该工具使用户根据列的单击标头，将列
	*排序，对升序与降序进行交互。
	*
	*@see setDoubleClickSort
	*@see getDoubleClickSort
	*@see setShowSortIcons
	*@see getShowSortIcons
	*@see setEnableSortData
	*@see getEnableSortData
	*@see setMaxSortDepth
	*@see getMaxSortDepth
	*@see setSortColumns
	*@see setSortingCaseOn
	*@see getSortingCaseOn
	*@see setSortingNulls
	*@see getSortingNulls
	*/
	public boolean getDoubleClickSort() {
		return getTable().getDoubleClickSort();
	}

	/**  定义编辑模式的行为。 */
	public int getEditMode() {
		return getTable().getEditMode();
	}

	/**
	 * 得到能够编辑的表格,在这里重新配置表格的按键处理和编辑单元格的跳转.
	 *
	 * @return JPVTable
	 */
	private JPVTable getEditTable() {
		// Builds the data table as an anonymous JPVTable subclass with its own key handling and
		// cell-to-cell jump. m_col and m_row hold the cell selected at the last key binding or
		// jump.
		JPVTable table = new JPVTable() {
			private int m_col = 0;
			private int m_row = 0;

			// True when at least one cell of the row is editable, whether or not its column is
			// visible.
			private boolean checkRowIsEnable(int row) {
				boolean isEnable = false;
				int size = getColumnCount();
				for (int i = 0; i < size; i++) {
					isEnable = (isCellEditable(row, i));
					if (isEnable)
						break;
					isEnable = false;
				}
				return isEnable;
			}

			// A zero-width column counts as hidden; jPanelReportMouseReleased creates such columns
			// when a border is dragged past a column's left edge.
			private boolean isShowCol(int col) {
				int width = getColumnModel().getColumn(col).getWidth();
				if (width == 0)
					return false;
				return true;
			}

			// Checks row 0 only: true when the table is editable and some column except the last
			// is both editable and visible in that row. setNextEditCell returns at once when this
			// is false.
			private boolean isWholeRowEditable() {
				// 第0行中是否有可见且可编辑的列
				boolean isTrue = false;
				if (getEditable()) {
					int size = getColumnCount();
					for (int i = 0; i < size - 1; i++) {
						isTrue = isCellEditable(0, i);
						isTrue = isTrue && isShowCol(i);
						isTrue = isTrue && checkRowIsEnable(0);
						if (isTrue)
							return isTrue;
					}
					return false;
				} else
					return false;
			}

			protected boolean processKeyBinding(KeyStroke ks, KeyEvent e,
					int condition, boolean pressed) {
				boolean isOK = true;
				m_col = getSelectedColumn();
				m_row = getSelectedRow();

				// Selection indices greater than the model's counts are treated as no selection.
				// With no selected cell, the key is reported as handled and no table action runs.
				if (m_col > getModel().getColumnCount())
					m_col = -1;
				if (m_row > getModel().getRowCount())
					m_row = -1;
				if (m_col < 0 || m_row < 0) {
					return isOK;
				}
				// Enter skips this block, so it is reported as handled without running the table's
				// Enter action. Every other key goes through checkRefText first.
				if (e.getKeyCode() != KeyEvent.VK_ENTER) {
					int key = ks.getKeyCode();
					boolean isNeed = checkRefText(key,
							TablePanelView.this.m_table.getCellEditor(m_row,
									m_col));

					TableCellEditor editor = TablePanelView.this.m_table
							.getCellEditor(m_row, m_col);
					// Before the key is processed, the reference text field is told which cell it
					// sits in.
					if (editor instanceof EditCellRenderer) {
						EditCellRenderer pvEditor = (EditCellRenderer) editor;
						Component comp = pvEditor.m_comp;
						if (comp instanceof TextFieldRef) {
							TextFieldRef textRef = (TextFieldRef) comp;
							textRef.setRow(m_row);
							textRef.setCol(m_col);
						}
					}

					// When checkRefText returns false the default binding is skipped, but isOK
					// stays true, so the key still counts as handled.
					if (isNeed) {
						isOK = super.processKeyBinding(ks, e, condition,
								pressed);
					}
				}
				return isOK;
			}

			public void setNextEditCell() {
				// 移到下一个可见且可编辑的单元格
				int col = getSelectedColumn();
				int row = getSelectedRow();
				// After setStart(true) the scan starts at column -1, so its first step lands on
				// column 0 of the current row; the flag is then cleared.
				if (m_isStart) {
					col = -1;
					m_isStart = false;
				}
				boolean isTrue = false;
				// Stops any edit in progress before the selection moves.
				editingStopped(null);
				if (!isWholeRowEditable()) {
					return;
				}
				do {
					if (col >= this.getColumnCount() - 1) {
						col = 0;
						row++;
						// Wrapping onto the last row, or onto a row with no editable cell,
						// restarts at (0, 0). With 4 columns and 5 rows, leaving (3, 3) gives row
						// 4, which equals rowCount - 1, so the scan continues at (0, 0).
						if (row >= this.getRowCount() - 1
								|| (!checkRowIsEnable(row))) {
							row = 0;
							col = 0;
						}
					} else
						col++;
					if (row >= this.getRowCount() - 1)
						row = this.getRowCount() - 1;
					isTrue = !isCellEditable(row, col);
					isTrue = isTrue || (!isShowCol(col));
					if (!getEditable())
						isTrue = false;
				} while (isTrue);

				m_row = row;
				m_col = col;
				this.requestFocusInWindow();
				// m_row and m_col are updated before the selection changes, and the table takes
				// focus so that keys reach it.
				changeSelection(row, col, false, false);
			}
		};
		table.setRowHeight(ColorPLAF.getTableRowHeight()); //行高
		return table;
	}

	/**  表格是否可编辑。如果为true,
	用户就可以在表中编辑数据，相反，则
	表中数据为只读数据。 */
	public boolean getEditable() {
		return getTable().getEditable();
	}

	/**  返回是否启用删除键。 */
	public boolean getEnableDeleteKey() {
		return getTable().getEnableDeleteKey();
	}

	/**  返回是否启用插入键。 */
	public boolean getEnableInsertKey() {
		return getTable().getEnableInsertKey();
	}

	/**  是否能够实现表格的排序。 */
	public boolean getEnableSortData() {
		return getTable().getEnableSortData();
	}

	/**  第一列风格。 */
	public int getFirstColumnStyle() {
		return getTable().getFirstColumnStyle();
	}

	/**  返回表格中被聚焦的单元格的值。 */
	public Object getFocusCell() {
		return getValueAt(getTable().getFocusRow(), getTable().getFocusColumn());
	}

	/**  背景颜色，用于聚焦的单元格。 */
	public Color getFocusCellBackground() {
		return getTable().getFocusCellBackground();
	}

	/**  边框，用于聚焦的单元格。 */
	public Border getFocusCellBorder() {
		return getTable().getFocusCellBorder();
	}

	/** 对焦单元格前景颜色 */
	public Color getFocusCellForeground() {
		return getTable().getFocusCellForeground();
	}

	/**  网格线颜色 */
	public Color getGridColor() {
		return getTable().getGridColor();
	}

	/**  多行标题的排列。 */
	public int getHeaderAlignment() {
		return getTable().getHeaderAlignment();
	}

	/**  标题背景颜色。 */
	public Color getHeaderBackground() {
		return tableHeader.getBackground();
	}

	/**  标题边框。 */
	public Border getHeaderBorder() {
		return tableHeader.getBorder();
	}

	/**  字体头单元格。 */
	public Font getHeaderFont() {
		return tableHeader.getFont();
	}

	/**  标题前景颜色。 */
	public Color getHeaderForeground() {
		return tableHeader.getForeground();
	}

	/**  标题表格的行高，以像素为单位. */
	public int getHeaderHeight() {
		return tableHeader.getRowHeight();
	}

	/**  多行标题的风格。 */
	public int getHeaderMultiLine() {
		return getTable().getHeaderMultiLine();
	}

	/**  辨认。 */
	public String getImageName() {
		return "TablePanelView";
	}

	/**  是否使用当前的LookAndFeel。 */
	public boolean getLAF() {
		return getTable().getLAF();
	}

	/**  控制第一列的个数的显示.以方便查看.  */
	public int getLockedColumns() {
		return getTable().getLockedColumns();
	}

	/**  在排序中决定了主次数值查找的深度.
	如果数据模型不是PVTableModel,返回-1.
	*/
	public int getMaxSortDepth() {
		try {
			return ((PVTableModel) getModel()).getMaxSortDepth();
		} catch (Exception e) {
		}
		return -1;
	}

	/**  返回合并的单元格是否随行移动。
	*
	*@see getMergeUpdate
	*@see setMergeNulls
	*@see getMergeNulls
	*/
	public boolean getMergeMovement() {
		return getTable().getMergeMovement();
	}

	/**  返回合并时是否包括空值. */
	public boolean getMergeNulls() {
		return getTable().getMergeNulls();
	}

	/**  排序时的合并方式. */
	public int getMergeOnSort() {
		return getTable().getMergeOnSort();
	}

	/** 返回数据更新时是否重新合并单元格. */
	public boolean getMergeUpdate() {
		return getTable().getMergeUpdate();
	}

	/**  返回数据表的模型。 */
	public TableModel getModel() {
		return getTable().getModel();
	}

	/**  是否使用PV编辑器.
	*
	*@see setColumnType
	*/
	public boolean getPVEditors() {
		return getTable().getPVEditors();
	}

	/**  是否使用PV的界面. */
	public boolean getPVUI() {
		return getTable().getPVUI();
	}

	/**  返回指定列是否可以重新定位 */
	public boolean getReorderingAllowed() {
		return getTable().getTableHeader().getReorderingAllowed();
	}

	/**  返回表格中的行高,以像素为单位. */
	public int getRowHeight() {
		return getTable().getRowHeight();
	}

	/**  取得行高
	 *
	 * @param row
	 *            所要移动的行数
	 * @param isAdd
	 *            true代表向下移动滚动条,false为向上移动滚动条
	 * @return int 移动的距离
	 */
	private int getRowHeight(int row, boolean isAdd) {
		// Returns the vertical bar value needed to show row, or 0 when no scrolling is needed.
		// Moving down measures row + 1 rows and moving up measures row - 1 rows, each times the
		// row height. headerTotalHeight is the space taken by the header and totals tables.
		int height = 0;
		int count = 0;
		if (isAdd) {
			count = row + 1;
		} else {
			count = row - 1;
		}
		height = count * getRowHeight();
		int headerTotalHeight = tableHeader.getHeight() + tableTotal.getHeight();
		if (isAdd) {
			// Downward example: row height 20, panel height 300, header 20 and totals 30 (together
			// 50), bar at 0, row 14. The height 300 exceeds 300 - 50 = 250, and 300 + 50 >= 300 +
			// 0, so the result is 300 - 300 + 50 = 50, which ChangeBounds rounds to 60.
			if (height > getHeight() - headerTotalHeight) {
				if (height + headerTotalHeight >= getHeight()
						+ jVerticalScrollBar.getValue()) {
					return height - getHeight() + headerTotalHeight;
				} else { // 判断选中的行是否已经显示
					if (height + headerTotalHeight < jVerticalScrollBar.getValue()) {
						return headerTotalHeight + height + getHeight();
					} else {
						return jVerticalScrollBar.getValue();
					}
				}
			} else {
				return 0;
			}
		} else {
			// Moving up returns 0 when the row lies above the current bar value and the current
			// value when it lies below. Height plus the header height is returned only when the
			// two are equal.
			if (height + headerTotalHeight >= jVerticalScrollBar.getValue()) {
				if (height + headerTotalHeight <= jVerticalScrollBar.getValue()) {
					return height + tableHeader.getHeight();
				} else {
					return jVerticalScrollBar.getValue();
				}
			} else {
				return 0;
			}
		}
	}

	/**  排序后是否滚动到所选行. */
	public boolean getScrollAfterSort() {
		return getTable().getScrollAfterSort();
	}

	/**
	 * 取得所在的列,同时要考虑上逐列宽度,返回为int型.
	 *
	 * @param evtX
	 *            鼠标所在的x坐标,int型
	 * @return int 选定的列
	 */
	private int getSelectColumn(int evtX) {
		// Returns the column whose interior strictly contains evtX. A point exactly on a border,
		// or at 0, gives -1. With widths 80 and 120, x 80 gives -1 and x 81 gives 1.
		int width = 0;
		int colWidth = 0;
		int size = tableHeader.getColumnCount();
		for (int i = 0; i < size; i++) {
			colWidth = tableHeader.getColumnModel().getColumn(i).getWidth();
			if (evtX > width && evtX < width + colWidth) {
				return i;
			}
			width += colWidth;
		}
		return -1;
	}

	/**  选中单元格的背景颜色.
	*
	*@see setSelectionForeground
	*@see setTableBackground
	*@see setTableForeground
	*/
	public Color getSelectionBackground() {
		return getTable().getSelectionBackground();
	}

	/**  选定字体的颜色.  */
	public Color getSelectionForeground() {
		return getTable().getSelectionForeground();
	}

	/**  是否画水平网格线.  */
	public boolean getShowHorizontalLines() {
		return getTable().getShowHorizontalLines();
	}

	/**  排序图标. */
	public boolean getShowSortIcons() {
		return getTable().getShowSortIcons();
	}

	/**  是否画垂直网格线.  */
	public boolean getShowVerticalLines() {
		return getTable().getShowVerticalLines();
	}

	/**  排序是否区分大小写. */
	public boolean getSortingCaseOn() {
		try {
			return ((PVTableModel) getModel()).getSortingCaseOn();
		} catch (Exception e) {
		}
		return false;
	}

	/**  排序时是否处理空值. */
	public boolean getSortingNulls() {
		try {
			return ((PVTableModel) getModel()).getSortingNulls();
		} catch (Exception e) {
		}
		return false;
	}

	/**  返回数据表。 */
	public JPVTable getTable() {
		if (m_table != null)
			return m_table;
		else
			return null;
	}

	/**  返回单元格渲染器的背景颜色。 */
	public Color getTableBackground() {
		return getTable().getBackground();
	}

	/**  字体图单元格渲染器。 */
	public Font getTableFont() {
		return getTable().getFont();
	}

	/**  返回单元格渲染器的前景颜色。 */
	public Color getTableForeground() {
		return getTable().getForeground();
	}

	/**
	   * 设置表格宽度,此时解出初始表格的宽度.
	   *
	   * @param data
	   *            要设置的模型
	   * @return int 返回要设置的宽度
	   */
	private int getTableModelWidth(AhTableModel data) {
		// Sums the AhTableModel column widths. With widths 150, 200 and 250 the sum is 600, and in
		// a 500-pixel panel the horizontal maximum becomes 600 + 17 = 617. A panel at least as
		// wide as tableWidth gets maximum 0.
		int size = data.getColumnCount();
		int width = 0;
		for (int i = 0; i < size; i++) {
			width += data.getWidth(i);
		}
		// Only the model loaded while tableWidth still holds the constructor's 400 adopts the
		// summed width; setTableChangeWidth later overwrites tableWidth in either case.
		if (tableWidth == 400)
			tableWidth = width;
		jHorizontalScrollBar.setValue(0);
		if (getWidth() < tableWidth) {
			jHorizontalScrollBar.setMaximum(tableWidth + ScrollBarWidth);
		} else {
			jHorizontalScrollBar.setMaximum(0);
		}
		return tableWidth;
	}

	/**  返回标题表格。 */
	public JPVTable getTitleTable() {
		return tableHeader;
	}

	/**  合计背景颜色。 */
	public Color getTotalBackground() {
		return tableTotal.getBackground();
	}

	/**  总边框。 */
	public Border getTotalBorder() {
		return tableTotal.getBorder();
	}

	/** 完成字体 */
	public Font getTotalFont() {
		return tableTotal.getFont();
	}

	/**  总前景颜色。 */
	public Color getTotalForeground() {
		return tableTotal.getForeground();
	}

	/**  合计行,以像素为单位. */
	public int getTotalHeight() {
		return tableTotal.getRowHeight();
	}

	/**  返回总结表格。 */
	public JPVTable getTotalTable() {
		return tableTotal;
	}

	/**  拖动表头时表格是否实时更新.  */
	public boolean getUpdateTableInRealTime() {
		return getTable().getTableHeader().getUpdateTableInRealTime();
	}

	/**  返回对传递的方格的参考,根据行和列而定。 */
	public Object getValueAt(int row, int col) {
		return getModel().getValueAt(row, col);
	}

	/** 初始化滚动条
	 *
	 *
	 */
	private void initScrollBar() {
		// Resizing the panel recomputes sizes and scroll ranges, and each bar's adjustment is
		// forwarded to the handler that moves the tables.
		this.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent evt) {
				jPanelReportComponentResized();
			}
		});
		jHorizontalScrollBar
				.addAdjustmentListener(new AdjustmentListener() {
					public void adjustmentValueChanged(AdjustmentEvent evt) {
						jHorizontalScrollBarAdjustmentValueChanged(evt);
					}
				});

		jVerticalScrollBar.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent evt) {
				jVerticalScrollBarAdjustmentValueChanged(evt);
			}
		});
	}

	/**
	 * 水平滚动条移动.同时改变头,表格以及合计的位置.
	 *
	 * @param evt
	 *            事件
	 */
	private void jHorizontalScrollBarAdjustmentValueChanged(AdjustmentEvent evt) {
		// Moves the header by the change since oldH, and the data and totals tables follow its x.
		// Starting from oldH 0, value 120 puts the header at -120; a later value of 80 gives -120
		// + 120 - 80 = -80. A value of 0 or less snaps it back to x 0.
		int value = jHorizontalScrollBar.getValue();
		if (value <= 0) {
			tableHeader.setLocation(0, 0);
		} else {
			tableHeader.setLocation(tableHeader.getX() + oldH - value,
					tableHeader.getY());
		}

		m_table.setLocation(tableHeader.getX(), m_table.getY());
		tableTotal.setLocation(tableHeader.getX(), tableTotal.getY());
		oldH = value;
		tablePanel.repaint();
		threePanel.repaint();
		tableTotal.repaint();
	}

	final void jPanelReportComponentResized() {
		// Resetting the bar to 0 fires the horizontal handler whenever the value was non-zero.
		// That handler returns all three tables to x 0 before the range is recomputed.
		jHorizontalScrollBar.setValue(0);
		// If the panel is wider than the header plus a scroll bar, the maximum equals the visible
		// amount, so nothing scrolls. Otherwise, with an 800-pixel header in a 500-pixel panel,
		// maximum 817 and visible amount 483 allow values 0 to 334.
		if (getWidth() > tableHeader.getWidth() + ScrollBarWidth) {
			jHorizontalScrollBar.setMaximum(getWidth());
			jHorizontalScrollBar.setVisibleAmount(getWidth());
		} else {
			jHorizontalScrollBar.setMaximum(tableHeader.getWidth()
					+ ScrollBarWidth);
			jHorizontalScrollBar.setVisibleAmount(getWidth() - ScrollBarWidth);
		}

		// The vertical range uses getAllHeight, which also resizes the data table. When everything
		// fits, the visible amount again equals the maximum.
		int height = getAllHeight();
		if (getHeight() >= height + ScrollBarWidth) {
			jVerticalScrollBar.setMaximum(height);
			jVerticalScrollBar.setVisibleAmount(height);
		} else {
			jVerticalScrollBar.setMaximum(height + ScrollBarWidth);
			jVerticalScrollBar.setVisibleAmount(getHeight() - ScrollBarWidth);
		}

		// Pins the totals table to the bottom, above the horizontal bar plus 2 extra pixels.
		tableTotal.setLocation(tableTotal.getX(), getHeight()
				- tableTotal.getHeight() - ScrollBarWidth - 2);
		tableHeader.setSize(tableHeader.getWidth(), tableHeader.getHeight());
		m_table.setSize(tableHeader.getWidth(), m_table.getRowCount()
				* m_table.getRowHeight() + tableTotal.getHeight());
		// The data table's viewport is the panel height minus the header, the totals and 20
		// pixels.
		tablePanel.setSize(tableHeader.getWidth(), getHeight()
				- tableTotal.getHeight() - tableHeader.getHeight() - 20);
		tableTotal.setSize(tableHeader.getWidth(), tableTotal.getHeight());
		tablePanel.repaint();
		threePanel.repaint();
		tableTotal.repaint();
	}

	protected void jPanelReportMouseClick(MouseEvent evt) {
		// Clicks with Ctrl or Shift held never sort. The click count is passed on so that sort can
		// tell single clicks from double clicks.
		int iCol = getSelectColumn(evt.getX());
		if (!evt.isControlDown() && !evt.isShiftDown()) {
			sort(iCol, evt.getClickCount());
		}
	}

	private void jVerticalScrollBarAdjustmentValueChanged(AdjustmentEvent evt) {
		// Moves only the data table inside tablePanel; the header and totals tables stay where
		// they are.
		int value = jVerticalScrollBar.getValue();
		if (value == 0) {
			m_table.setLocation(tableHeader.getX(), 0);
		} else if (value >= m_table.getHeight()) { // 判断滚动条与头的高度的大小时
			m_table.setLocation(tableHeader.getX(), m_table.getHeight()
					- this.getHeight() - tableHeader.getHeight());
		} else if (m_table.getY() + oldV - value + m_table.getHeight() > 0) {
			//判断,当移动后表格底部仍大于零的时候,进行移动
			int tableY = value;
			if (m_table.getY() + value > 0) {
				tableY = -value;
			} else {
				tableY = -value;
			}
			if (value < 0)
				tableY = 0;
			m_table.setLocation(tableHeader.getX(), tableY);
			oldV = value;
		}
		threePanel.repaint();
	}

	/**  数据行数不足m_minRow时,用空值补足 */
	private void loadNullDataSource() {

		// Writes null into every column of the rows from the current row count up to m_minRow - 1
		// through the model's setValueAt; whether rows are added depends on the model. With 3 rows
		// and m_minRow 10, rows 3 to 9 receive nulls.
		TableModel tableModel = getModel();
		if (tableModel == null)
			return;
		int missingRows = m_minRow - getTable().getRowCount();
		if (missingRows > 0) {
			int row = getTable().getRowCount() - 1;
			int colCount = getModel().getColumnCount();
			for (int i = 0; i < missingRows; i++) {
				row++;
				for (int col = 0; col < colCount; col++) {
					tableModel.setValueAt(null, row, col);
				}
			}
		}
	}

	/**
	 * 鼠标滚轮事件
	 *
	 * @param e
	 *            事件
	 */
	public void mouseWheelMoved(MouseWheelEvent e) {
		// Each wheel event scrolls by the scroll amount times the row height. An amount of 3 with
		// 20-pixel rows moves 60 pixels down, or 60 up for negative rotation.
		int direction = e.getWheelRotation() < 0 ? -1 : 1;
		int change = e.getScrollAmount() * direction * getRowHeight();
		int value = jVerticalScrollBar.getValue() + change;
		// The value is clamped to 0 at the top, and also whenever the data table is shorter than
		// the panel. At the bottom it is clamped to the maximum minus the panel height. Setting it
		// fires the vertical handler, which moves the table.
		if (value < 0) {
			value = 0;
		} else if (m_table.getHeight() < getHeight()) {
			value = 0;
		} else if (value + getHeight() > jVerticalScrollBar.getMaximum()) {
			value = jVerticalScrollBar.getMaximum() - getHeight();
		}
		jVerticalScrollBar.setValue(value);
		threePanel.repaint();
	}

	/**  打印参考子集.  */
	public void print(boolean showDialog, boolean pageIndex, boolean rowLabels,
			boolean headers, boolean keep3D, boolean lines,
			boolean scaleToWidth, double scaleFactor, String title,
			int firstRow, int lastRow, boolean fast) {
		getTable().print(showDialog, pageIndex, rowLabels, headers, keep3D,
				lines, scaleToWidth, scaleFactor, title, firstRow, lastRow,
				fast);
	}

	/**  打印表格显示打印。 */
	public void print(boolean rowLabels, boolean scaleToWidth, String title) {
		print(true, true, rowLabels, true, false, false, scaleToWidth, .8,
				title, 0, Integer.MAX_VALUE, true);
	}

	/**  打印。  */
	public void print() {
		print(true, //  row labels
				true, //  scale to width
				null //  no title
		);
	}

	/**  删除表列模式的单元听众。 */
	public void removeColumnModelListener(TableColumnModelListener ls) {
		getTable().getColumnModel().removeColumnModelListener(ls);
	}

	/**  删除回调方法列选择更改。 */
	public void removeColumnSelectionListener(ListSelectionListener ls) {
		getTable().getColumnModel().getSelectionModel()
				.removeListSelectionListener(ls);
	}

	/**  删除编辑听众。 */
	public void removeEditorListener(PVTableEditorListener ls) {
		getTable().editorListener(ls, false);
	}

	/**  删除回调方法在行选择更改。 */
	public void removeRowSelectionListener(ListSelectionListener ls) {
		getTable().getSelectionModel().removeListSelectionListener(ls);
	}

	/**  删除表格模型监听器。 */
	public void removeTableModelListener(TableModelListener ls) {
		getTable().getModel().removeTableModelListener(ls);
		tableTotal.getModel().removeTableModelListener(ls);
	}

	/**  在所选列中查找指定单元格对象值所在的行。
	如果查询失败，返回-1。 */
	public int search(Object cell, int column) {
		try {
			return ((PVTableModel) getModel()).search(cell, column);
		} catch (Exception e) {
		}
		return -1;
	}

	/**  属性改变后,若值非空且对应的标志位落在表头相关的位上,则重建表头渲染器.  */
	void set(int index, Object value) {
		// Turns index into the single bit 16384 << index, that is 1 << (14 + index). The data
		// table's head renderers are rebuilt only when that bit is one of the top four (mask
		// 0xf0000000). Index 14 gives 0x10000000 and 17 gives 0x80000000, so only indices 14 to 17
		// rebuild; index 1 gives 0x8000 and does nothing. A null value never triggers a rebuild.
		index = 16384 << index;
		if (value == null)
			return;
		if ((index & 0xf0000000) != 0)
			getTable().createHeadRenderers();
	}

	/**  设置交错行的背景颜色。 */
	public void setBackground2(Color color) {
		getTable().setBackground2(color);
	}

	/**  设置交错背景颜色的行间隔。 */
	public void setBackground2Delta(int delta) {
		getTable().setBackground2Delta(delta);
	}

	/** 用于设置按钮渲染器的背景颜色。 */
	public void setButtonRendererBackground(Color color) {
		// The button-renderer setters act only when getButtonRenderer finds a PVTableRenderer.
		// Their set indices 1 to 4 never reach the rebuild bits.
		PVTableRenderer r = getButtonRenderer();
		if (r != null) {
			r.setBackground(color);
			set(4, color);
		}
	}

	/**  用于设置按钮渲染器的边框。 */
	public void setButtonRendererBorder(Border border) {
		PVTableRenderer r = getButtonRenderer();
		if (r != null) {
			r.setBorder(border);
			set(2, border);
		}
	}

	/**  用于设置按钮渲染器的字体。 */
	public void setButtonRendererFont(Font font) {
		PVTableRenderer r = getButtonRenderer();
		if (r != null) {
			r.setFont(font);
			set(1, font);
		}
	}

	/**  用于设置按钮渲染器的前景颜色。 */
	public void setButtonRendererForeground(Color color) {
		PVTableRenderer r = getButtonRenderer();
		if (r != null) {
			r.setForeground(color);
			set(3, color);
		}
	}

	/**  设置指定列的背景颜色,
	如果该列的渲染器不是PVTableRenderer,先替换渲染器.
	*/
	public void setColumnBackground(int col, Color c) {
		// validateColumnRenderer is called twice. The second call finds the PVTableRenderer
		// installed by the first and returns it, so only one renderer is created.
		if (validateColumnRenderer(col) != null)
			validateColumnRenderer(col).setBackground(c);
	}

	/**  设置指定列的字体,
	如果该列的渲染器不是PVTableRenderer,先替换渲染器.  */
	public void setColumnFont(int col, Font f) {
		if (validateColumnRenderer(col) != null)
			validateColumnRenderer(col).setFont(f);
	}

	/**  设置指定列的前景颜色,
	如果该列的渲染器不是PVTableRenderer,先替换渲染器.
	*/
	public void setColumnForeground(int col, Color c) {
		if (validateColumnRenderer(col) != null)
			validateColumnRenderer(col).setForeground(c);
	}

	/**  按类型设置指定列的编辑器和渲染器,类型为0时清除.   */
	public void setColumnType(int col, int type, Component editor) {
		// Type 0 clears the column's editor and renderer, so the table falls back to its defaults.
		// Any other type installs a new EditCellRenderer around the given component and a
		// PVTableRenderer of the same type.
		if (getColumn(col) != null) {
			getColumn(col).setCellEditor(
					type == 0 ? null : new EditCellRenderer(editor, type));
			getColumn(col).setCellRenderer(
					type == 0 ? null : new PVTableRenderer(type));
		}
	}

	/**  如果表模型为PVTableModel,设置或清除演示数据.
	*
	*@param enable - 为真时填入演示数据,为假时清空数据.
	*/
	public void setDemoData(boolean enable) {
		TableModel m = getTable().getModel();
		if (m instanceof PVTableModel) {
			Vector data = null;
			if (enable) {
				// Builds 15 rows, i from 1 to 15. Each row holds a label, a Boolean that is true
				// for i below 10, the character 'A' + i, a Double and the current date. The Double
				// uses integer division: i = 1 gives (7 / 4) * 10 + 0.5 = 10.5, and i = 15 gives
				// (21 / 4) * 10 + 0.5 = 50.5. Passing false sets the data to null.
				data = new Vector(10); // 几排的小样本
				for (int i = 1; i < 16; i++) // 15条假行用户数据
				{
					Vector r = new Vector(10);
					r.addElement("Row " + i);
					r.addElement(i < 10 ? Boolean.TRUE : Boolean.FALSE);
					r.addElement(new Character((char) ('A' + i)));
					r.addElement(new Double(((i + 6) / 4) * 10 + 0.5));
					r.addElement(new Date());
					data.addElement(r);
				}
			}
			((PVTableModel) m).setData(data);
		}
	}

	/**  这个是双击排序
	*
	*@see setShowSortIcons
	*@see getShowSortIcons
	*@see setMaxSortDepth
	*@see getMaxSortDepth
	*@see setSortColumns
	*@see setSortingCaseOn
	*@see getSortingCaseOn
	*@see setSortingNulls
	*@see getSortingNulls
	*/
	public void setDoubleClickSort(boolean enable) {
		getTable().setDoubleClickSort(enable);
	}

	/**  设置编辑模式。 */
	public void setEditMode(int mode) {
		getTable().setEditMode(mode);
	}

	/**  如果想让表格只读无法编辑，
	则将editable设置成false，可编辑为真。
	*
	*@see setColumnType
	*/
	public void setEditable(boolean enable) {
		getTable().setEditable(enable);
	}

	/**  设置是否启用删除键。 */
	public void setEnableDeleteKey(boolean enable) {
		getTable().setEnableDeleteKey(enable);
	}

	/**  设置是否启用插入键。 */
	public void setEnableInsertKey(boolean enable) {
		getTable().setEnableInsertKey(enable);
	}

	/**  是否能够实现表格的排序。 */
	public void setEnableSortData(boolean enable) {
		getTable().setEnableSortData(enable);
	}

	/**  第一列风格。 */
	public void setFirstColumnStyle(int style) {
		getTable().setFirstColumnStyle(style);
	}

	/**  把输入的焦点给指定行列的单元格。
	*
	*@see setFocusCell
	*@see getFocusCellBackground
	*@see setFocusCellBackground
	*@see getFocusCellForeground
	*@see setFocusCellForeground
	*@see getFocusCellBorder
	*@see setFocusCellBorder
	*/
	public void setFocusCell(int row, int col) {
		getTable().setFocusCell(row, col);
	}

	/** 设置焦点单元格的值.
	 *
	 * @see setFocusCellBackground
	 * @see getFocusCellBackground
	 * @see setFocusCellForeground
	 * @see getFocusCellForeground
	 * @see setFocusCellBorder
	 * @see getFocusCellBorder
	 * @param value
	 *            设置单元格的值,object型
	 */
	public void setFocusCell(Object value) {
		setValueAt(value, getTable().getFocusRow(), getTable().getFocusColumn());
	}

	/**  设置焦点单元格背景颜色。 */
	public void setFocusCellBackground(Color color) {
		getTable().setFocusCellBackground(color);
	}

	/**  设置焦点单元格边界。 */
	public void setFocusCellBorder(Border border) {
		getTable().setFocusCellBorder(border);
	}

	/**  设置焦点单元格前景颜色。 */
	public void setFocusCellForeground(Color color) {
		getTable().setFocusCellForeground(color);
	}

	/** 设置表格网格线的颜色 */
	public void setGridColor(Color color) {
		getTable().setGridColor(color);
		set(8, color);
	}

	/**  多行标题的排列。 */
	public void setHeaderAlignment(int style) {
		getTable().setHeaderAlignment(style);
	}

	/**  设置标题背景颜色。 */
	public void setHeaderBackground(Color color) {
		tableHeader.setBackground(color);
		set(17, color);
	}

	/**  设置标题边框。 */
	public void setHeaderBorder(Border border) {
		tableHeader.setBorder(border);
	}

	/**  设置标题字体。即字体的样式和大小 */
	public void setHeaderFont(Font font) {
		tableHeader.setFont(font);
		set(14, font);
	}

	/**  设置标题头部的前景颜色。 */
	public void setHeaderForeground(Color color) {
		tableHeader.setForeground(color);
		set(16, color);
	}

	/**  设置标题表格的行高.
	*
	*@param height - 高度，以像素为单位
	*/
	public void setHeaderHeight(int height) {
		tableHeader.setRowHeight(height);
	}

	/**  设置多行标题的风格.
	*
	*@see	setHeaderAlignment
	*@see	getHeaderAlignment
	*/
	public void setHeaderMultiLine(int style) {
		getTable().setHeaderMultiLine(style);
	}

	/**
	 * 设置表格头的属性
	 *
	 */
	private void setHeaderTable() {
		// Collapses the header table's own column header to 1 pixel so that its rows form the
		// panel's header. The table is disabled and selection is turned off, so its cells are
		// neither selected nor edited.
		tableHeader.setHeaderHeight(1);
		tableHeader.setRowHeight(20);
		tableHeader.setRowSelectionAllowed(false); // 行不被选中
		tableHeader.setEnabled(false); // 表格的可选选项
		tableHeader.setColumnSelectionAllowed(false); // 列不被选中
		tableHeader.setAutoscrolls(true); //自动滚动条
		tableHeader.setBorder(ABorder.getABorder());
	}

	/**  设置是否使用当前的LookAndFeel.
	*
	*@see getLAF
	*/
	public void setLAF(boolean enable) {
		getTable().setLAF(enable);
	}

	/**  控制第一列的个数的显示.以方便查看.  */
	public void setLockedColumns(int count) {
		// Locks the same number of columns in all three tables so that their columns stay lined
		// up.
		m_table.setLockedColumns(count);
		getTotalTable().setLockedColumns(count);
		getTitleTable().setLockedColumns(count);
	}

	/**  在排序中决定了主次数值查找的深度.
	 */
	public void setMaxSortDepth(int columns) {
		try {
			((PVTableModel) getModel()).setMaxSortDepth(columns);
		} catch (Exception e) {
		}
	}

	/**  设置合并的单元格是否随行移动.
	*
	*@see setMergeUpdate
	*@see setMergeNulls
	*@see getMergeNulls
	*/
	public void setMergeMovement(boolean enable) {
		getTable().setMergeMovement(enable);
	}

	/**  设置合并时是否包括空值.
	*
	*@see getMergeNulls
	*/
	public void setMergeNulls(boolean enable) {
		getTable().setMergeNulls(enable);
	}

	/**  设置排序时的合并方式.
	*
	*@see getMergeOnSort
	*@see getMergeNulls
	*@see setMergeUpdate
	*@see getMergeUpdate
	*/
	public void setMergeOnSort(int style) {
		getTable().setMergeOnSort(style);
	}

	/**  设置数据更新时是否重新合并单元格.  */
	public void setMergeUpdate(boolean enable) {
		getTable().setMergeUpdate(enable);
	}

	/**  设置是否使用PV编辑器.  */
	public int setPVEditors(boolean enable) {
		return getTable().setPVEditors(enable);
	}

	/**  设置是否使用PV的界面.  */
	public void setPVUI(boolean enable) {
		getTable().setPVUI(enable);
	}

	/**  设置列是否可以通过拖动表头重新定位.  */
	public void setReorderingAllowed(boolean enable) {
		getTable().getTableHeader().setReorderingAllowed(enable);
	}

	/**  设置表格的行高.
	*
	*@param height - 高度，以像素为单位
	*/
	public void setRowHeight(int height) {
		getTable().setRowHeight(height);
	}

	/**  设置排序后是否滚动到所选行.  */
	public void setScrollAfterSort(boolean enable) {
		getTable().setScrollAfterSort(enable);
	}

	/**  设置选中单元格的背景颜色。
	*
	*@see setSelectionForeground
	*@see setTableBackground
	*@see setTableForeground
	*/
	public void setSelectionBackground(Color color) {
		getTable().setSelectionBackground(color);
		set(13, color);
	}

	/**  设置选中单元格的前景颜色。  */
	public void setSelectionForeground(Color color) {
		getTable().setSelectionForeground(color);
		set(12, color);
	}

	/**  设置是否画水平网格线.  */
	public void setShowHorizontalLines(boolean enable) {
		getTable().setShowHorizontalLines(enable);
	}

	/**  排序图标. */
	public void setShowSortIcons(boolean enable) {
		getTable().setShowSortIcons(enable);
	}

	/**  设置是否画垂直网格线.  */
	public void setShowVerticalLines(boolean enable) {
		getTable().setShowVerticalLines(enable);
	}

	/**  设置排序的主、次、第三排序列.  */
	public void setSortColumns(int primary, int secondary, int tertiary) {
		try {
			((PVTableModel) getModel()).setSortColumns(primary, secondary,
					tertiary);
		} catch (Exception e) {
		}
	}

	/**  设置排序是否区分大小写. */
	public void setSortingCaseOn(boolean enable) {
		try {
			((PVTableModel) getModel()).setSortingCaseOn(enable);
		} catch (Exception e) {
		}
	}

	/**  设置排序时是否处理空值.  */
	public void setSortingNulls(boolean enable) {
		try {
			((PVTableModel) getModel()).setSortingNulls(enable);
		} catch (Exception e) {
		}
	}

	/**  设置下一次跳转编辑单元格时是否从行首开始.  */
	public void setStart(boolean value) {
		m_isStart = value;
	}

	public void setTable(JPVTable table) {
		// A null argument is ignored and the current data table is kept.
		if (table != null)
			m_table = table;
	}

	/**
	 * 设置表格,含有交错颜色
	 */
	private void setTable() {
		// Sets the alternating-row interval to 1 with the second background from ColorPLAF. It
		// also collapses the data table's own column header to 1 pixel, since tableHeader above it
		// shows the titles.
		m_table.setBackground2Delta(1);
		m_table.setBackground2(ColorPLAF.getTableBack2());
		m_table.setHeaderHeight(1);
		m_table.setBorder(ABorder.getABorder());
		m_table.setAutoscrolls(true);
	}

	/**  设置单元格渲染颜色的背景.  */
	public void setTableBackground(Color color) {
		getTable().setBackground(color);
		set(11, color);
	}

	/**
	 * 按数据源改变表格各列的宽度,并调整各表格的大小和水平滚动条.
	 *
	 * @param tableModel
	 *            数据源
	 */
	public void setTableChangeWidth(TableModel tableModel) {
		// The cast throws ClassCastException for any non-null model that is not a
		// threeModelDataSource. A null model passes the cast but fails instanceof, so nothing
		// changes.
		threeModelDataSource dataSource = (threeModelDataSource) tableModel;
		int width = 0;
		if (dataSource instanceof ITableModel) {
			// GuiUtil sets the column widths of all three tables from the same source. The width
			// reported for the data table becomes tableWidth and the new width of each table.
			width = GuiUtil.TableChangeWidth(getTable(), dataSource);
			GuiUtil.TableChangeWidth(getTotalTable(), dataSource);
			GuiUtil.TableChangeWidth(getTitleTable(), dataSource);
			tableWidth = width;
			tableHeader.setSize(width, tableHeader.getHeight());
			m_table.setSize(width, m_table.getRowCount() * m_table.getRowHeight()
					+ tableTotal.getHeight());
			tablePanel.setSize(width, getHeight() - tableTotal.getHeight()
					- tableHeader.getHeight() - 20);
			tableTotal.setSize(width, tableTotal.getHeight());
			// The scroll range is recomputed as in jPanelReportComponentResized, except that the
			// value is reset to 0 only when the table fits.
			if (getWidth() > tableHeader.getWidth() + ScrollBarWidth) {
				jHorizontalScrollBar.setMaximum(getWidth());
				jHorizontalScrollBar.setVisibleAmount(getWidth());
				jHorizontalScrollBar.setValue(0);
			} else {
				jHorizontalScrollBar.setMaximum(tableHeader.getWidth()
						+ ScrollBarWidth);
				jHorizontalScrollBar
						.setVisibleAmount(getWidth() - ScrollBarWidth);
			}
			tablePanel.repaint();
			threePanel.repaint();
			tableTotal.repaint();
		}
	}

	/**  字体图单元格渲染器。  */
	public void setTableFont(Font font) {
		getTable().setFont(font);
		set(9, font);
	}

	/**  单元格渲染器的前景颜色。  */
	public void setTableForeground(Color color) {
		getTable().setForeground(color);
		set(10, color);
	}

	private void setTableHeaderLister() {

		// Resize and sort handling are attached only to the header table, so only its rows respond
		// to border drags and clicks.
		tableHeader.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				jPanelReportMouseClick(e);
			}

			public void mouseExited(MouseEvent e) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}

			public void mousePressed(MouseEvent evt) {
				jPanelReportMousePressed(evt);
			}

			public void mouseReleased(MouseEvent evt) {
				jPanelReportMouseReleased(evt);
			}

		});

		tableHeader.addMouseMotionListener(new MouseMotionAdapter() {
			public void mouseMoved(MouseEvent evt) {
				jPanelReportMouseMoved(evt);
			}
		});
	}

	/**
	 * 设置表格的所在的边界大小
	 */
	public void setTableLocation(boolean isData) {
		// Reapplies the fixed header and totals settings. This resets their row heights to 20 and
		// 30 and copies the stored totals background, so earlier setHeaderHeight or setTotalHeight
		// calls are overridden here.
		setTotalTable();
		setHeaderTable();
		// Both heights are row count times row height; getAllHeight also resizes the data table as
		// a side effect.
		int headerHeight = tableHeader.getRowCount()
				* tableHeader.getRowHeight();
		int totalHeight = tableTotal.getRowCount() * tableTotal.getRowHeight();
		int height = getAllHeight();
		tableHeader.setBounds(0, 0, tableWidth, headerHeight);

		if (isData) {
			tableTotal.setSize(tableHeader.getWidth(), tableTotal.getRowCount()
					* tableTotal.getRowHeight());
			if (m_isFill) {
				// Works out how many rows fill the panel. A 400-pixel panel with header 20, totals
				// 30 and 22-pixel rows gives (400 - 17 - 20 - 30) / 22 + 1 = 16. Before layout the
				// panel height is 0, giving (0 - 67) / 22 + 1 = -2, which is replaced by 20.
				m_minRow = (getHeight() - ScrollBarWidth - headerHeight - totalHeight)
						/ m_table.getRowHeight() + 1; //根据页面必须显示的行数 
				if (m_minRow < 0)
					m_minRow = 20;
			}
			m_table.setBounds(0, 0, tableHeader.getWidth(), m_table
					.getRowCount()
					* m_table.getRowHeight());
			tablePanel.setSize(tableHeader.getWidth(), getHeight()
					- tableTotal.getHeight() - tableHeader.getHeight() - 20);
			tablePanel.setLocation(tableHeader.getX(), tableHeader.getHeight());
			tableTotal.setLocation(tableHeader.getX(), tablePanel.getHeight()
					+ tableHeader.getHeight());
			// 重置垂直滚动条
			oldV = 0;
			// Resets the vertical position together with its remembered value, so the next scroll
			// delta starts from the top. A non-zero bar also fires the vertical handler, which
			// puts the data table at y 0.
			jVerticalScrollBar.setValue(0);
			// The fit test here also reserves the totals height. When everything fits, the visible
			// amount is the whole panel height.
			if (getHeight() >= height + ScrollBarWidth
					+ tableTotal.getHeight()) {
				jVerticalScrollBar.setMaximum(height);
				jVerticalScrollBar.setVisibleAmount(getHeight());
			} else {
				jVerticalScrollBar.setMaximum(height + ScrollBarWidth);
				jVerticalScrollBar.setVisibleAmount(getHeight() - ScrollBarWidth);
			}

			// Maximum 0 removes horizontal scrolling when the header fits inside the panel.
			if (getWidth() >= tableHeader.getWidth()) {
				jHorizontalScrollBar.setMaximum(0);
			} else {
				jHorizontalScrollBar.setMaximum(tableHeader.getWidth()
						+ ScrollBarWidth);
			}

			// A synthetic release with x 0 and one click. Its delta is forced to 0, so it changes
			// no widths and mainly restores the default cursor.
			MouseEvent evt = new MouseEvent(tableHeader, 0, 0, 0, 0, 0, 1,
					false);

			// resizeColumn must be at least 0, otherwise jPanelReportMouseReleased does nothing.
			resizeColumn = 0;
			jPanelReportMouseReleased(evt);
		}
	}

	/**  设置表头、合计和数据的表格模型.  */
	public void setTableModel(TableModel header, TableModel total,
			TableModel Data, boolean isFill) {
		// Order matters. The models are set first, then the data table goes back to y 0, then the
		// initial width comes from an AhTableModel and GuiUtil does its set-up. setTableLocation
		// then places the tables and setTableChangeWidth applies the final widths.
		m_isFill = isFill;
		tableHeader.setModel(header);
		tableTotal.setModel(total);
		m_table.setLocation(0, 0);
		m_table.setModel(Data);

		if (Data instanceof AhTableModel) {
			getTableModelWidth((AhTableModel) Data);
		}

		// The header model is tested, while the data model is the one cast to ITableModel and
		// passed to all three set-up calls.
		if (header instanceof ITableModel) {
			GuiUtil.initTable(getTable(), (ITableModel) Data);
			GuiUtil.initTable(getTotalTable(), (ITableModel) Data);
			GuiUtil.initTableHeader(getTitleTable(), (ITableModel) Data);
		}
		setTableLocation(true);
		setTableChangeWidth(Data);
	}

	/**
	 * 设置表格中的单元格的宽度
	 *
	 * @param colum
	 *            列索引
	 * @param width
	 *            尺寸(是+或-多少)
	 */
	private void setTableWidth(int colum, int width) {
		// Each resize installs a new centred renderer on the header column and copies its
		// preferred width to the data and totals columns. Their minimum width is set to 0 so
		// hidden columns stay hidden. All three tables are then sized to tableWidth, which the
		// caller has already adjusted.
		TableColumn col = tableHeader.getColumnModel().getColumn(colum);
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);
		col.setCellRenderer(centerRenderer);
		if (tableTotal.getModel() != null) {
			tableTotal.getColumnModel().getColumn(colum)
					.setPreferredWidth(col.getPreferredWidth());
		}
		m_table.getColumnModel().getColumn(colum).setMinWidth(0);
		tableTotal.getColumnModel().getColumn(colum).setMinWidth(0);
		m_table.getColumnModel().getColumn(colum)
				.setPreferredWidth(col.getPreferredWidth());
		tableTotal.setSize(tableWidth, tableTotal.getHeight());
		m_table.setSize(tableWidth, m_table.getHeight());
		tableHeader.setSize(tableWidth, tableHeader.getHeight());
	}

	/**  合计背景颜色。 */
	public void setTotalBackground(Color color) {
		// Only stores the colour. setTotalTable applies it, which happens during setTableLocation.
		m_totalBackground = color;
	}

	/**  设置总结边框。  */
	public void setTotalBorder(Border border) {
		tableTotal.setBorder(border);
	}

	/**  设置总结字体。  */
	public void setTotalFont(Font font) {
		tableTotal.setFont(font);
		set(14, font);
	}

	/**  设置总结屏幕上的表格渲染器的前景颜色。 */
	public void setTotalForeground(Color color) {
		tableTotal.setForeground(color);
		set(16, color);
	}

	/**  设置合计表格的行高.
	*
	*@param height - 高度，以像素为单位
	*/
	public void setTotalHeight(int height) {
		tableTotal.setRowHeight(height);
	}

	/**  表合计创建.这里也决定着是否用背景颜色.  */
	private void setTotalTable() {
		// The totals table gets a 1-pixel column header and 30-pixel rows, and it is disabled with
		// selection off, so its cells are neither selected nor edited.
		tableTotal.setHeaderHeight(1);
		tableTotal.setRowHeight(30);
		tableTotal.setRowSelectionAllowed(false); // 行不被选中
		tableTotal.setEnabled(false); // 表格的可选选项
		tableTotal.setColumnSelectionAllowed(false); // 列不被选中
		tableTotal.setAutoscrolls(true); //自动滚动条
		tableTotal.setBackground(m_totalBackground);
	}

	/**  设置拖动表头时表格是否实时更新.
	*
	*@see getUpdateTableInRealTime
	*/
	public void setUpdateTableInRealTime(boolean enable) {
		getTable().getTableHeader().setUpdateTableInRealTime(enable);
	}

	/**  设置指定单元格的值.
	*
	*@see getValueAt
	*/
	public void setValueAt(Object value, int row, int col) {
		getModel().setValueAt(value, row, col);
	}

	/**  触发排序过程.  */
	public void sort() {
		try {
			((PVTableModel) getModel()).sort();
		} catch (Exception e) {
		}
	}

	/**  按点击的列切换排序.
	未启用排序时返回真;排序成功返回真,否则返回假.
	*
	*@see setEnableSortData
	*/
	public boolean sort(int col, int click) {
		// Returns true without sorting when sorting is disabled. It returns false for a model that
		// is not a PVTableModel, for more than two clicks, for a maximum sort depth of 0, or for a
		// single click while double-click sorting is on. With double-click sorting on, only a
		// double click toggles the sort.
		boolean isTrue = true; //决定是否能够被实现表格的排序。
		if (getEnableSortData() == false) {
			return isTrue;
		}

		if (!(getModel() instanceof PVTableModel)) {
			return false;
		}

		PVTableModel m = (PVTableModel) getModel();
		if (click > 2 || m.getMaxSortDepth() == 0
				|| (click == 1 && getDoubleClickSort())) {
			return false;
		}

		// The view column from the header is converted to a model index through the data table's
		// column model, so a reordered column still sorts on its own data.
		if (!m.sortToggle(getTable().convertColumnIndexToModel(col),
				true)) {
			return false;
		}

		if (getShowSortIcons()) {
			getTable().updateSortIcons();
		}
		return isTrue;
	}

	/**
	 * 表格的监听事件
	 *
	 * @param e
	 *            表格事件
	 */
	public void tableChanged(TableModelEvent e) {
		// Forwards the event to both the data and totals tables, then recomputes the vertical
		// range from getAllHeight, which also resizes the data table to the new row count.
		m_table.tableChanged(e);
		tableTotal.tableChanged(e);
		int height = getAllHeight();
		if (getHeight() >= height + ScrollBarWidth + tableTotal.getHeight()) {
			jVerticalScrollBar.setMaximum(height);
			jVerticalScrollBar.setVisibleAmount(jVerticalScrollBar.getMaximum());
		} else {
			jVerticalScrollBar.setMaximum(height + ScrollBarWidth);
			jVerticalScrollBar.setVisibleAmount(getHeight() - ScrollBarWidth);
		}
	}

	public PVTableRenderer validateColumnRenderer(int col) {
		// A null renderer, which leaves the column on the table default, is not a PVTableRenderer
		// and is replaced as well. null is returned only when getColumn returns null.
		TableCellRenderer rend = getColumnRenderer(col);
		// replace the bad with the good
		if (!(rend instanceof PVTableRenderer)) {
			TableColumn c = getColumn(col);
			if (c == null)
				return null;
			c.setCellRenderer(rend = new PVTableRenderer(1));
		}
		return (PVTableRenderer) rend;
	}

	private int ScrollBarWidth;

	/**
	 * Cached Class for java.awt.Button, filled on first use by getButtonRenderer and shared by all
	 * instances.
	 */
	static Class buttonClass;

	/**
	 * Index of the header column whose border is under the pointer, or -1 for none. Because it is
	 * static, it and oldX are shared by every TablePanelView.
	 */
	private static int resizeColumn = -1;

	private int inTableCellTag;

	private JScrollBar jHorizontalScrollBar;

	private JScrollBar jVerticalScrollBar;

	/**
	 * Set by setTableModel; when true, setTableLocation recomputes m_minRow from the panel height.
	 */
	private boolean m_isFill;

	/** 为真时,下一次跳转编辑单元格从行首开始 */
	boolean m_isStart;

	/**
	 * The row count that loadNullDataSource pads the data model up to.
	 */
	private int m_minRow;

	protected int m_oldCol;

	protected int m_oldRow;

	protected JPVTable m_table;

	private Color m_totalBackground;

	/**
	 * Last horizontal bar value applied, used to turn the next value into a delta.
	 */
	private int oldH;

	/**
	 * Last vertical bar value applied to the data table.
	 */
	private int oldV;

	/** 按下鼠标时的x坐标 */
	private static int oldX = 0;

	/** 选中的行 */
	protected int selectRow;

	/**
	 * The header table; its mouse listeners drive both sorting and column resizing.
	 */
	private JPVTable tableHeader = new JPVTable(); // 表格的表头

	private JPanel tablePanel; // 存放数据表的面板

	private JPVTable tableTotal = new JPVTable(); // 表格合计

	/**
	 * Total width shared by the three tables. It starts at the marker 400 and is changed by column
	 * drags and setTableChangeWidth.
	 */
	private int tableWidth;

	/**
	 * Null-layout container that holds the header table, the data panel and the totals table.
	 */
	private JPanel threePanel;

}
