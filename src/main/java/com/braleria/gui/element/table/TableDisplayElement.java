/*
 * Scrollable table view that turns the mouse, key, selection and header events of its inner table
 * into named property-change events on its own PropertyChangeSupport, which callers join through
 * addTablePropertyListener. The no-argument constructor attaches these handlers through
 * setListener. The int constructor only applies styling, so a subclass using it must call
 * setListener itself. Incoming "CURROW" events passed to propertyChange move the selection by
 * absolute or coded row numbers and scroll that row into view. setModel installs a model,
 * announces its size, lays out columns through GuiUtil depending on isData, and reports the row
 * total to the attached IWindow, whose status panel also follows each selection change.
 */
package com.braleria.gui.element.table;

import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.ITabindex;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.FilterTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITableModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;

import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import pv.jfcx.JPVTable;
import pv.jfcx.JPVTableView;
import pv.jfcx.PVTableModel;

public class TableDisplayElement
    extends JPVTableView
    implements ITabindex, ITableDisplay, PropertyChangeListener {
  /**
   * Decides between GuiUtil.initTable (true, set by both constructors) and initTable2 when
   * setModel receives an ITableModel.
   */
  private boolean isData;
  /**
   * Carries every "#...#" event fired by this view, separately from the component's own property
   * listeners.
   */
  PropertyChangeSupport m_propertyTable = new PropertyChangeSupport(this);
  protected IWindow m_Iwindow;
  /**
   * Row from the last settled selection change, -1 when nothing is selected; sent as the new value
   * of "#TABLEDCLICK#" on Enter and double-click.
   */
  protected int selectRow = -1;
  private int m_TabIndex = 0;
  /**
   * Last non-negative selected row and column, kept when the selection is later cleared, unlike
   * selectRow.
   */
  private int m_oldRow = -1;
  private int m_oldCol = -1;
  private int m_lngGroup = 0;
  /**
   * Header clicks sort only while this is true; setNoSort clears it.
   */
  private boolean m_isSort = false;
  /**
   * Direction handed to the next sort; flipped after each successful sort, so repeated header
   * clicks alternate.
   */
  private boolean m_isAsc = false; //默认为降序排列

  /**
   * Shown on a right mouse press and on a VK_UNDEFINED key release; while null, both do nothing.
   */
  JPopupMenu m_popup = null;

  /**
   * Styling-only constructor: selection mode, editability, sorting and listeners are left to the
   * caller, as TableEdit does after swapping in its own table.
   */
  public TableDisplayElement(int index) {
    m_Iwindow = null;
    isData = true;
    this.setBackground2Delta(1);
    this.setBackground2(ColorPLAF.getTableBack2());
    this.setRowHeight(ColorPLAF.getTableRowHeight());
    this.setBorder(ABorder.getABorder());
    this.setBackground(ABorder.getBorderColor());
    getViewport().setBackground(ABorder.getBorderColor());
    setHeaderBackground(ABorder.getBorderColor());
    setHeaderBorder(ABorder.getABorder());
  }

  /**
   * Default set-up: multiple-interval selection, the table starts
   * read-only with data sorting enabled, and setListener() wires all event forwarding.
   */
  public TableDisplayElement() {
    m_Iwindow = null;
    isData = true;
    getTable().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    this.setBackground2Delta(1);
    this.setBackground2(ColorPLAF.getTableBack2());
    this.setEditable(false);
    this.setEnableSortData(true);
    setListener();
    this.setRowHeight(ColorPLAF.getTableRowHeight());
    this.setBorder(ABorder.getABorder());
    this.setBackground(ABorder.getBorderColor());
    getViewport().setBackground(ABorder.getBorderColor());
    setHeaderBackground(ABorder.getBorderColor());
    setHeaderBorder(ABorder.getABorder());
  }

  /**
   * Listeners here receive "#TABLEMOVE#", "#TABLESELECT#", "#TABLEDCLICK#", "#TABLEWIDTHCHANGE#"
   * and "#MODELDATASIZE#".
   */
  public synchronized void addTablePropertyListener(PropertyChangeListener l) {
    m_propertyTable.addPropertyChangeListener(l);
  }

  /**
   * Returns a fresh default-configured view; no model, popup, window or listeners are carried over
   * from this one.
   */
  public ITableDisplay cloneMe() {
    return new TableDisplayElement();
  }

  protected void finalize() throws Throwable {
    m_propertyTable = null;
    m_Iwindow = null;
    m_popup = null;
    super.finalize();
  }

  /**
   * View-order index from JTable, -1 when nothing is selected.
   */
  public int getCurRow() {
    return this.getTable().getSelectedRow();
  }

  public int getLngGroup() {
    return m_lngGroup;
  }

  public int getRowSize() {
    return getTable().getModel().getRowCount();
  }

  /**
   * Copies the selected rows into a new AhTableModel with the same fields. getModel() must be an
   * AhTableModel or the cast throws. For a FilterTableModel, each selected view index is looked up
   * through getRealRow. Any other model is read with getRow at the view index. An empty selection
   * gives a model with fields and no rows.
   */
  public AhTableModel getSelectData() {
    AhTableModel selectModel = new AhTableModel();
    AhTableModel model = (AhTableModel) this.getModel();
    int size = model.getColumnCount();
    for (int i = 0; i < size; i++) {
      selectModel.setFields(model.getFields());
    }
    int[] selectedRows = this.getTable().getSelectedRows();
    if (model instanceof FilterTableModel) {
      FilterTableModel filterModel = (FilterTableModel) model;
      for (int i = 0; i < selectedRows.length; i++) {
        selectModel.addRow(filterModel.getRealRow(selectedRows[i]));
      }
    }
    else {
      for (int i = 0; i < selectedRows.length; i++) {
        selectModel.addRow(model.getRow(selectedRows[i]));
      }
    }
    // loadData runs once, after all rows are added and before the copy is returned.
    selectModel.loadData();
    return selectModel;
  }

  /**
   * Boxes each selected view index in the order JTable returns them, which is ascending. An empty
   * selection gives an empty Vector.
   */
  public Vector getSelectRow() {
    Vector rows = new Vector(10);
    int[] selectedRows = this.getTable().getSelectedRows();
    for (int i = 0; i < selectedRows.length; i++) {
      rows.add(new Integer(selectedRows[i]));
    }
    return rows;
  }

  public int getSelectedColumnOld() {
    return m_oldCol;
  }

  public int getSelectedRowOld() {
    return m_oldRow;
  }

  public int getTabIndex() {
    return m_TabIndex;
  }

  public JTable getTableComponent() {
    return this.getJTable();
  }

  public boolean isReadWrite() {
    return true;
  }

  /**
   * Pads the table with null cells so it fills its visible height. With height 200 and row height
   * 20, 10 rows fit, so a 4-row model gets null written into rows 4 through 9 for every column.
   * Returns at once when there is no model.
   */
  private void loadNullDataSource() {
    TableModel tableModel = getModel();
    if (tableModel == null) {
      return;
    }
    int height = getHeight();
    int rowsFit = height / getRowHeight();
    int missingRows = rowsFit - getModel().getRowCount();
    if (missingRows > 0) {
      int row = getTable().getRowCount() - 1;
      int colCount = getModel().getColumnCount();
      for (int i = 0; i < missingRows; i++) {
        row++;
        for (int col = 0; col < colCount; col++) {
          setValueAt(null, row, col);
        }
      }
    }
  }

  /**Scrolls the given row so that it is visible
   * within the viewport.
   */
  private void makeRowVisible(JTable table, int visibleRow) {
    // With no columns there is no cell rectangle to scroll to, so nothing happens.
    if (table.getColumnCount() == 0) {
      return;
    }
    // Out-of-range rows throw, with the row number as the message.
    if (visibleRow < 0 || visibleRow >= table.getRowCount()) {
      throw new IllegalArgumentException(String.valueOf(visibleRow));
    }
    Rectangle visible = table.getVisibleRect();
    Rectangle cell = table.getCellRect(visibleRow, 0, true);
    // Scrolls by the smallest amount. A row above the viewport is aligned to the top edge, and a
    // row below is aligned to the bottom edge. For example, a cell at y=400 with height 20 and a
    // visible area at y=100 with height 200 moves visible.y to 220. A fully shown row causes no
    // scroll.
    if (cell.y < visible.y) {
      visible.y = cell.y;
      table.scrollRectToVisible(visible);
    }
    else if (cell.y + cell.height > visible.y + visible.height) {
      visible.y = cell.y + cell.height - visible.height;
      table.scrollRectToVisible(visible);
    }
  }

  public void propertyChange(PropertyChangeEvent evt) {
    // Only "CURROW" with an Integer new value is handled. The raw value goes out as "#TABLEMOVE#"
    // before it is interpreted, so listeners see the codes unresolved.
    if (evt.getPropertyName().equals("CURROW")) {
      int row = ( (Integer) evt.getNewValue()).intValue();
      m_propertyTable.firePropertyChange("#TABLEMOVE#",
                                         null,
                                         row);
      // Codes: -1 selects the last row, -4 the first, -2 the next and -3 the previous. At the last
      // or first row, -2 or -3 stays negative and falls back to the current selection below.
      if (row == -1) {
        row = getTable().getRowCount() - 1;
      }
      else if (row == -4) {
        row = 0;
      }
      else if (row == -2) {
        if (getTable().getSelectedRow() < (getTable().getRowCount() - 1)) {
          row = getTable().getSelectedRow() + 1;
        }
      }
      else if (row == -3) {
        if (getTable().getSelectedRow() > 0) {
          row = getTable().getSelectedRow() - 1;
        }
      }
      int selRow = getTable().getSelectedRow();
      // Any remaining negative value means the current row. A target equal to the current
      // selection returns without reselecting or scrolling. For example, -2 with row 9 of 10
      // selected becomes 9 and stops here.
      if (row < 0) {
        row = getTable().getSelectedRow();
      }
      if (row == selRow) {
        return;
      }
      // Targets at or past the model's row count are ignored.
      if (row < getTable().getModel().getRowCount()) {
        getTable().setRowSelectionInterval(row, row);
        makeRowVisible(getTable(), row);
      }
    }
  }

  public synchronized void removeTablePropertyListener(PropertyChangeListener
      l) {
    m_propertyTable.removePropertyChangeListener(l);
  }

  public void setCurDataSource(IRunDataSource value) {

  }

  /**
   * Stores the window and hands it to each current column's cell editor that implements ITabindex.
   * Columns added later are not updated.
   */
  public void setIWindow(IWindow window) {
    m_Iwindow = window;
    int size = this.getJTable().getColumnCount();
    for (int i = 0; i < size; i++) {
      TableColumn col = this.getJTable().getColumnModel().getColumn(i);
      Object editor = col.getCellEditor();
      if (editor instanceof ITabindex) {
        ( (ITabindex) editor).setIWindow(m_Iwindow);
      }
    }
  }

  /**
   * Takes effect only on later setModel calls.
   */
  public void setIsData(boolean value) {
    isData = value;
  }

  /**
   * Adds listeners to whatever getTable() returns at call time. Calling it twice on one table
   * makes every event fire twice.
   */
  protected void setListener() {
    // Columns keep their own widths rather than being fitted to the viewport. Clicks select whole
    // rows, never single columns.
    getTable().setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    getTable().setRowSelectionAllowed(true);
    getTable().setColumnSelectionAllowed(false);

    getTable().addMouseListener(new java.awt.event.MouseAdapter() {
      public void mousePressed(MouseEvent evt) {
        // The right mouse button opens the popup at the pointer, in the inner table's coordinates.
        if (MouseEvent.BUTTON3 == evt.getButton()) {
          if (null != m_popup) {
            m_popup.show(evt.getComponent(), evt.getX(), evt.getY());
          }
        }
      }
    });

    getTable().addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        // Enter reports "#TABLEDCLICK#" like a double-click, but only while the view is not
        // editable.
        if (getEditable() == false) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) { //选择行
            // PropertyChangeSupport drops events whose old and new values are equal. So with no
            // selection (selectRow -1), nothing is fired.
            m_propertyTable.firePropertyChange("#TABLEDCLICK#", -1, selectRow);
          }
        }
      }

      public void keyReleased(KeyEvent e) {
        int iKey = e.getKeyCode();
        if (iKey == KeyEvent.VK_UNDEFINED) {
          if (null != m_popup) {
            // Opened at this view's top-left corner, since a key event has no pointer position.
            m_popup.show(TableDisplayElement.this, 0, 0);
          }
        }
      }
    });

    getTable().getTableHeader().addMouseListener(new MouseAdapter() {

      public void mousePressed(MouseEvent e) {
        // Header presses go to tableHeaderMouseClick for sorting.
        tableHeaderMouseClick(e);
      }

      public void mouseReleased(MouseEvent e) {
        // Fixed old and new values 1 and 2 keep the event from being dropped as unchanged, so it
        // fires on every header release. Listeners must read the widths themselves.
        m_propertyTable.firePropertyChange("#TABLEWIDTHCHANGE#", 1, 2);
      }
    });

    this.addRowSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Events during a drag are ignored; the work runs once the selection settles.
        if (e.getValueIsAdjusting()) {

        }
        else {
          if (getTable().getSelectedRow() > -1) {
            m_oldRow = getTable().getSelectedRow();
          }
          if (getTable().getSelectedColumn() > -1) {
            m_oldCol = getTable().getSelectedColumn();
          }
          int oldRow = selectRow;
          selectRow = getTable().getSelectedRow();
          if ( (selectRow <= (getTable().getRowCount()))) {
            // The null old value makes this fire on every settled change, including -1 after the
            // selection is cleared.
            m_propertyTable.firePropertyChange("#TABLESELECT#",
                                               null,
                                               selectRow);
          }
          else {
            selectRow = -1;
          }
          if (m_Iwindow != null) {
            // The status text uses a one-based number, so view row 0 shows 1 and no selection
            // shows 0. The selected count comes from getSelectedRows.
            int rowNumber = selectRow + 1;
            m_Iwindow.getStatusPanel().
                setMessage(BundleData.getString("当前选择的是第")+rowNumber+
                           BundleData.getString("条记录" ));
            m_Iwindow.getStatusPanel().setSelectedRow(getTable().
                getSelectedRows().length);

          }
        }

      }
    });

    getJTable().addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent evt) {
        // Every click with a count above one fires "#TABLEDCLICK#", so a triple click fires twice.
        // The same -1 suppression applies.
        if (evt.getClickCount() > 1) { //双击事件
          m_propertyTable.firePropertyChange("#TABLEDCLICK#",
                                             -1,
                                             selectRow);
        }
      }
    });

    getJTable().addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        // Ctrl+Tab and Shift+Tab released on the table ask the window to move focus forward or
        // back. Without an IWindow, or on a plain Tab, nothing happens here.
        if (evt.getKeyCode() == KeyEvent.VK_TAB) {
          if (null != m_Iwindow) {
            //control+tab，焦点下移
            if (evt.isControlDown()) {
              m_Iwindow.setNextFocus(TableDisplayElement.this);
            }
            //焦点上移
            else if (evt.isShiftDown()) {
              m_Iwindow.setUpperFocus(TableDisplayElement.this);
            }
          }
        }
      }
    });
  }

  public void setLngGroup(int value) {
    m_lngGroup = value;
  }

  public void setModel(TableModel tableModel) {
    getTable().setModel(tableModel);
    // Old values 0 and 1 never equal the new value (n>0 against 0, and 0 against 1), so
    // "#MODELDATASIZE#" fires for every model.
    if (tableModel.getRowCount() != 0) {
      m_propertyTable.firePropertyChange("#MODELDATASIZE#", 0,
                                         tableModel.getRowCount());
    }else{
      m_propertyTable.firePropertyChange("#MODELDATASIZE#", 1,
                                         0);
    }
    if (tableModel instanceof ITableModel) {
      if (isData) {
        GuiUtil.initTable(getTable(), (ITableModel) tableModel);
      }
      else {
        GuiUtil.initTable2(getTable(), (ITableModel) tableModel);
      }

    }
    // Tells listeners that no row is selected after the model change.
    m_propertyTable.firePropertyChange("#TABLESELECT#",
                                       0,
                                       -1);
    if (null != m_Iwindow) {
      // With an IWindow attached, the status panel gets the total, and 19999 or more rows also
      // shows an information dialog with BundleData text.
      int rowcount = getTable().getRowCount();
      m_Iwindow.getStatusPanel().setTotalRow(rowcount);
      if (rowcount >= 19999) {
        JOptionPane.showMessageDialog(this,
                                      BundleData.getString(
                "数据太多,未完全装载,请选择适当的条件查询!"),
                                      BundleData.getString("提示"),
                                      JOptionPane.INFORMATION_MESSAGE);
      }
    }
  }

  public void setModel(TableModel model, boolean isFill) {
    setModel(model);
  }

  /**
   * Turns off both header-click sorting here and the base view's data sorting.
   */
  public void setNoSort() {
    this.m_isSort = false;
    setEnableSortData(m_isSort);
  }

  public void setPopupMenu(JPopupMenu value) {
    m_popup = value;
  }

  public void setReadWrite(boolean value) {
    this.setEditable(value);
  }

  public void setTabIndex(int value) {
    m_TabIndex = value;
  }

  //根据点击的次数和列值来进行正序，反序切换
  private boolean sort(int col, int click) {
    // The model must be a PVTableModel to continue, and the cast below also requires a
    // ListDataSource.
    if (! (this.getModel() instanceof PVTableModel)) {
      return false;
    }
    ListDataSource dataSource = (ListDataSource) this.getModel();
    // With a select column, the header index is shifted left for sorting and back before
    // setSortColumns. For example, header 3 sorts data column 2 and marks column 3.
    if (dataSource.isHaveSelect()) {
      col--;
    }
    // Gives up on three or more clicks, on a zero sort depth, or on a single click while the base
    // view sorts on double-click. In that last case only a click count of 2 sorts.
    if ( (click > 2) ||
        (dataSource.getMaxSortDepth() == 0) ||
        ( (click == 1) && getDoubleClickSort())) {
      return false;
    }
    // The direction is set before toggling. If sortToggle fails, m_isAsc is not flipped, so the
    // next click uses the same direction.
    dataSource.setSortingAt(col, 0, m_isAsc, 0);
    if (! (dataSource.sortToggle(getTable().convertColumnIndexToModel(col),
                                 true))) {
      return false;
    }
    col++;
    this.setSortColumns(col, 0, 0);
    m_isAsc = (m_isAsc) ? false : true;
    if (getShowSortIcons()) {
      getTable().updateSortIcons();
    }
    return true;
  }

  public void stopEditor(boolean saveValue) {

  }

  protected void tableHeaderMouseClick(MouseEvent evt) {
    // getJTable() must be a JPVTable. indexAt finds the header column under the pointer, and
    // sorting runs only while m_isSort is true.
    JPVTable ptable = (JPVTable) getJTable();
    // 获取该鼠标动作作用的列索引号
    int iCol = ptable.indexAt(evt.getX(), -1, 3);
    if (m_isSort) {
      sort(iCol, evt.getClickCount());
    }
  }

}
