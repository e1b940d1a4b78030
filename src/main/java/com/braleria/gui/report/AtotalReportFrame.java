/*
 * Shows a grouped or cross-tab report: a TableTitleElement table, an optional find panel, and two
 * combo boxes on the toolbar that pick a cross field and a group field from the model's group-by
 * fields. A pick clears imageCross or imageGroup on every field and sets it on the chosen one,
 * then copies the fields to the transact data source and reloads when any group-by field carries a
 * flag. Index 0 of each combo is a null entry meaning no choice, and groupData2 lists only fields
 * other than the one chosen in groupData. Frame state such as ctx, Components, m_model and
 * m_dataSource is inherited from AReportFrame.
 */
package com.braleria.gui.report;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.otherElement.ImagePanel;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;
import com.braleria.model.report.reportField;
import com.braleria.model.report.reportModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class AtotalReportFrame extends AReportFrame implements IReportPanel,ActionListener {

  /**
   * groupData picks the cross field and groupData2 the group field; slot 0 of each holds null.
   */
  private JComboBox groupData = new JComboBox();
  private JComboBox groupData2 = new JComboBox();

  /**
   * Replaces the inherited table with a TableTitleElement before anything uses it, and requires
   * model to be a reportModel. #ISHAVEFIND# gets the find count here. Exceptions are only logged.
   */
  public AtotalReportFrame(IRunDataSource model) {
    super();
    try {

       //设置frame表头
       tableData = new TableTitleElement();
       this.setTitle(model.getTitle());
       this.tableData.setIWindow(this);

      //与ListFrame关联的model
      m_model =(reportModel)model;

      //系统对象
      m_idSystem = model.getSystemID();

      //设置工具条
      if (model.getToolbarID()>0){
        typeToolbarID = model.getToolbarID();
      }else{
        //默认为单据工具条
        typeToolbarID = -1000;
      }

      //设置主菜单top菜单对象
      int menuID = model.getMenuID();

      this.setMenuID(menuID);

      boolean isCanAvdFind = model.isCanAdvFind();
      boolean isHaveFind = model.isHaveFind();

      if (isCanAvdFind)
        Env.setContext(this.ctx, "#CANADVFIND#",1 );
      else
        Env.setContext(this.ctx,"#CANADVFIND#",0);

      if (isHaveFind){
        Env.setContext(this.ctx, "#HAVEFINDINPANEL#",1);
      }else{
        Env.setContext(this.ctx, "#HAVEFINDINPANEL#",0);
      }
      Env.setContext(this.ctx, "#ISHAVEFIND#",model.getFindCount());

       //初始化字段
      m_model.initField(true);

      setToolbarVisible();
      setHaveMenu();
      // initPanel does not query directly, but building the group combos runs actionPerformed,
      // which can call loadDataSource.
      initPanel();
      setJMenuBar(getMyMenuBar());
      tableData.setPopupMenu(getPopupMenu());
      this.setModel(m_dataSource);

      //注册保存事件
      this.addWindowListener(new java.awt.event.WindowAdapter() {
         public void windowClosed(java.awt.event.WindowEvent evt)  {
         	saveLog();
         }
       });
     }
    catch(Exception ex) {
      Log.error("ATitleReportFrame", ex);
    }
  }
// ActionListener UI组件响应事件
  public void actionPerformed(ActionEvent e) {
    Object src = e.getSource();
    boolean isHaveChange = false;
    // index is read from groupData in both branches, so a group field is applied only while a
    // cross field is chosen.
    int index = groupData.getSelectedIndex();
    int size = this.getCurDataSource().getColumnCount();

    if ( src == groupData ) {
      // Clears every cross flag first, so at most one field is the cross column.
      for (int i = 0; i < size; i++) {
        reportField field = (reportField)this.getCurDataSource().getField(i);
        if ( field.getImageCross() > 0 ) {
          field.setImageCross(0);
          isHaveChange = true;
        }
      }
      // Clearing groupData2 also drops the group choice; it is refilled only when a real cross
      // field is chosen. Changing its items or selection can fire its own action event and enter
      // the groupData2 branch.
      groupData2.removeAllItems();
      if ( index > 0 ) {
        isHaveChange = true;
        reportField field = (reportField)groupData.getSelectedItem();
        field.setImageCross(1);
        setGroup2Data();
      }
    }else if ( src == groupData2 ) {
      for (int i = 0; i < size; i++) {
        reportField field = (reportField)this.getCurDataSource().getField(i);
        if ( field.getImageGroup() > 0 ) {
          field.setImageGroup(0);
          isHaveChange = true;
        }
      }
      if ( groupData2.getSelectedIndex() > 0 && index > 0 ) {
        reportField field = (reportField)groupData2.getSelectedItem();
        field.setImageGroup(1);
        isHaveChange = true;
      }
    }
    // Fields reach the data source whenever a flag changed, but a reload happens only if some
    // group-by field is still flagged. Clearing both combos therefore updates fields without
    // querying.
    if ( isHaveChange ) {
      this.getCurDataSource().getTransactDataSource().setFields(this.getCurDataSource().getFields());
      if ( isNeedLoad() )
        loadDataSource();
    }
  }
  public void disposePanel() {
    // Drops this frame's references before the base cleanup runs.
    tableData = null;
    groupData = null;
    groupData2 = null;
    super.disposePanel();
  }
  //===================== 判断是否分组或交叉列
  private boolean isNeedLoad() {
    // Only group-by fields are checked; it returns true as soon as one has a group or cross flag
    // above 0.
    Vector groupByVector = this.getCurDataSource().getGroupByVector();
    int size = groupByVector.size();
    for (int i = 0; i < size; i++) {
      reportField field = (reportField)groupByVector.get(i);
      if ( field.getImageGroup() > 0 || field.getImageCross() > 0 )
        return true;
    }
    return false;
  }
  //===================== 工具条分组及交叉
  private JPanel getGroup() {
    JPanel groupPanel = new FPanel();
    JLabel labGroup = new JLabel(BundleData.getString("分组1："));
    JLabel labGroup2 = new JLabel(BundleData.getString("分组")+"2：");

    groupPanel.setLayout(new FlowLayout());
    groupPanel.add(labGroup);
    groupPanel.add(groupData);
    groupPanel.add(labGroup2);
    groupPanel.add(groupData2);

    // setGroupData runs before the listeners are attached, so its selection changes fire nothing
    // here.
    setGroupData();
    groupData.addActionListener(this);
    groupData2.addActionListener(this);

    return groupPanel;
  }
   //设定查询面板
  private JPanel getPanel(){
    ImagePanel imagePanel = new ImagePanel();
    int size = 0;

    // The find panel is added only when a find condition exists with at least one fixed find
    // entry.
    if (null != this.getCurDataSource().getFindCondition()){
      size = this.getCurDataSource().getFindCondition().getFixFind().size();
    }

    if (size > 0)
      imagePanel.add(setInReportPanel(),BorderLayout.NORTH);
    imagePanel.add((Component)tableData,BorderLayout.CENTER);

    return imagePanel;
  }
  // 取表格引用
  public ITableDisplay getTablePanel(){
    return tableData;
  }
  // 初始化显示面板
  private void initPanel() {
    JPanel curPanel =(JPanel)getContentPane();

    curPanel.setLayout(new BorderLayout());
    // The table is registered in Components as "dataTable" before getPanel builds the find panel.
    tableData.setName("dataTable");
    tableData.setCurDataSource(this.getCurDataSource());
    Components.put(tableData.getName(),tableData);

    curPanel.add(getToolbar(),BorderLayout.NORTH);
    curPanel.add(getPanel(),BorderLayout.CENTER);
    tableData.addTablePropertyListener(this);

    addStatusPanel(curPanel);
    // The group combos go on the toolbar last; building them sets the initial cross field and can
    // trigger the first load.
    getToolbar().add(getGroup());
  }
   //加载数据源
  private void loadDataSource() {
    // Always queries, then rebinds the table, refills find controls and updates the row total.
    // Errors are logged and shown, and the waiter is released in either case.
    Waiting waiter = getWaiting();
    try {
      waiter.setText(BundleData.getString("开始查询"));
      ITransactDataSource dataSource = null;
      // Form的Model,ListModel
      dataSource = this.getCurDataSource().getTransactDataSource();
      dataSource.loadDataSource(true,waiter);
      tableData.setModel(this.getCurDataSource().getTransactDataSource(),true);
      this.fillFindValue();

      if (null != this.getStatusPanel()){
        if (null != tableData)
          this.getStatusPanel().setTotalRow(tableData.getRowSize());
      }
    }
    catch (Exception ex) {
      Log.error("loadDataSource", ex);
      JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
    }
    waiter.dispose();
    clearWaiting();
  }
  //数据源赋值
  protected void loadTableData(ITableDisplay tableDisplay){
    // Queries only when isAutoLoad is true, then rebinds the table and locks the first getFix
    // columns. Unlike loadDataSource, it does not refill the find controls.
    Waiting waiter = getWaiting();
    try {
      // Form的Model,ListModel
      m_dataSource = this.getCurDataSource().getTransactDataSource();

      if (this.getCurDataSource().isAutoLoad())  {// 加载数据源数据
        waiter.setText(BundleData.getString("开始查询"));
        m_dataSource.loadDataSource(true,waiter);
      }
      this.tableData.setIWindow(this);
      tableData.setModel(m_dataSource,true);

      // 锁定列
      tableData.setLockedColumns(m_dataSource.getFix());

      if (null != this.getStatusPanel()){
        if (null != tableData)
          this.getStatusPanel().setTotalRow(tableData.getRowSize());
      }
    } catch (SQLStatementException sqlE) {
      Log.error("loadTableData", sqlE);
      JOptionPane.showMessageDialog(this, Misc.message(sqlE), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
    } catch (Exception ex) {
      Log.error("loadTableData", ex);
      JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("语法错误"), JOptionPane.ERROR_MESSAGE);
    }
    waiter.dispose();
    clearWaiting();
  }
  //===================== 设置第二个分组数据,数据不为第一个分组数据
  private void setGroup2Data() {
    Object group1 = groupData.getSelectedItem();
    for (int i = 0; i <= groupData.getItemCount() - 1; i++) {
      // Compares by reference, so the null slot 0 is copied too and stays the no-group choice.
      // Example: groupData [null, A, B, C] with A chosen gives groupData2 [null, B, C], and index
      // 0 leaves no group field.
      if ( group1 != groupData.getItemAt(i) ) {
        groupData2.addItem(groupData.getItemAt(i));
      }
    }
    groupData2.setSelectedIndex(0);
  }
  //===================== 设置第1个分组的数据框数据
  private void setGroupData() {
    groupData.removeAllItems();
    Vector groupByVector = this.getCurDataSource().getGroupByVector();
    int size = groupByVector.size();
    // Slot 0 is null; with at least one group-by field, the first field becomes the default cross
    // column.
    groupData.addItem(null);
    for (int i = 0; i < size; i++) {
      groupData.addItem(groupByVector.get(i));
    }
    if (size > 0)
      groupData.setSelectedIndex(1);
    // Applies that default through the groupData branch of actionPerformed; when called from
    // getGroup, this call is what applies the initial choice, since no listener is attached yet.
    actionPerformed(new ActionEvent(groupData, 1, ""));
    groupByVector= null;
  }
}
