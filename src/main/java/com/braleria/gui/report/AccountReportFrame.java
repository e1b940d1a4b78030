/*
 * Shows a report in a window: a find panel of query controls above a table bound to the model's
 * transact data source, with toolbar, menu bar, popup menu and status bar around them. The
 * constructor records toolbar, menu and find flags in the shared context ctx, then initPanel
 * builds the layout, and building the table panel performs the first data load. Components maps
 * control names to the find controls and to the table, and fillFindValue and clearFindValue copy
 * data-source parameters into those controls. Table events arrive in propertyChange, which steps
 * through records, tracks the selected row, pushes row values into ctx and refreshes toolbar
 * enablement.
 */
package com.braleria.gui.report;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;
import com.braleria.model.report.transact.AccountReportSource;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import pv.jfcx.JPVChoice;
import pv.jfcx.JPVEdit;

public class AccountReportFrame extends ArchesFrame implements IReportPanel {
    /**
     * Model passed to the constructor; getCurDataSource returns it, and it supplies field
     * definitions, find settings and the transact data source.
     */
    private IRunDataSource m_model;

    //过滤数据
    protected Map Components = new HashMap(10);

    /**
     * Reassigned from the model's transact data source on each load and on some table events;
     * changeToolBarAndMenuEnable and the button action read rows from it.
     */
    private ITransactDataSource m_dataSource = null;

    private TableDisplayElement tableData = new TableDisplayElement();

    // 单据选中的行
    private int m_selectRow = -1;

    /**
     * Any exception during setup is only logged, so the frame can be left partly built. The steps
     * run in a fixed order: the context flags and initField come before initPanel, which builds
     * the find panel and table and runs the first load.
     */
    public AccountReportFrame(IRunDataSource model) {
        super();
        try {
            // 设置frame表头
            this.setTitle(model.getTitle());
            tableData.setIWindow(this);

            // 与ListFrame关联的model
            m_model = model;

            // 系统对象
            m_idSystem = model.getSystemID();

            // 设置工具条
            if (model.getToolbarID() > 0) {
                // Only a positive id from the model is used; zero or negative ids fall back to
                // -1000.
                typeToolbarID = model.getToolbarID();
            } else {
                // 默认为单据工具条
                typeToolbarID = -1000;
            }

            // 设置主菜单top菜单对象
            int menuID = model.getMenuID();
            setMenuID(menuID);

            boolean isCanAvdFind = model.isCanAdvFind();
            boolean isHaveFind = model.isHaveFind();

            // Booleans are stored as 1 or 0 in ctx under these keys, while #ISHAVEFIND# holds the
            // model's find id instead.
            if (isCanAvdFind) {
                Env.setContext(ctx, "#CANADVFIND#", 1);
            } else {
                Env.setContext(ctx, "#CANADVFIND#", 0);
            }

            if (isHaveFind) {
                Env.setContext(ctx, "#HAVEFINDINPANEL#", 1);
            } else {
                Env.setContext(ctx, "#HAVEFINDINPANEL#", 0);
            }

            Env.setContext(ctx, "#ISHAVEFIND#", model.getFindID());
            setToolbarVisible();

            // 初始化字段
            model.initField(true);

            // 初始化panel
            initPanel();

            // 注册保存事件
            this.addWindowListener(new WindowAdapter() {
                public void windowClosed(WindowEvent evt) {
                    saveLog();
                }
            });
        } catch (Exception ex) {
            Log.error("AccountReportFrame", ex);
        }
    }

    // 更新toolbar控件
    private void changeToolBarAndMenuEnable(int selectRow) {
        // Copies each field's value at selectRow into ctx under the field name. Field count comes
        // from the data source, but names and display types come from m_model, so both must list
        // fields in the same order. Null values are skipped, which leaves any value that field had
        // from an earlier row in ctx.
        int i, count = ((AhTableModel) m_dataSource).getFieldCount();

        for (i = 0; i < count; i++) {
            String fieldID = m_model.getField(i).getName();
            Object objValue = ((AhTableModel) m_dataSource).getValue(selectRow, fieldID);

            if (objValue != null) {
                Env.putValue(ctx, fieldID, objValue, m_model.getField(i).getDisplayType());
            }
        }

        // Runs once after all fields are stored, so enablement sees the whole row.
        changeToolbarEnable();
    }

    /**
     * Resets only controls whose full name is a key in the data source's parameters. Combo boxes
     * go to their first item, text fields and JPVEdit are blanked, and JPVChoice gets an empty
     * value. Other control types are left as they are. Every entry in Components is cast to
     * Component.
     */
    public void clearFindValue() {
        int size = Components.size();

        // Without a find panel nothing is cleared; size is read before this check but used only
        // after it.
        if (!m_model.isHaveFind()) {
            return;
        }

        Map parameters = getCurDataSource().getTransactDataSource().getParamters();
        Object[] objs = Components.values().toArray();

        for (int i = 0; i < size; i++) {
            Object obj = objs[i];
            Component comp = (Component) obj;

            if (null == parameters.get(comp.getName())) {
                continue;
            }

            if (obj instanceof JComboBox) {
                ((JComboBox) obj).setSelectedIndex(0);
            } else if (obj instanceof JTextField) {
                ((JTextField) obj).setText("");
            } else if (obj instanceof JPVEdit) {
                ((JPVEdit) obj).setText("");
            } else if (obj instanceof JPVChoice) {
                ((JPVChoice) obj).setValue("");
            }
        }
    }

    /**
     * Clears the loaded data and drops the Components map; afterwards getComponent returns null,
     * so this must come after any other use of Components.
     */
    public void disposePanel() {
        m_model.getTransactDataSource().clearData();
        Components.clear();
        Components = null;
    }

    // 用数据源参数填充查询控件
    public void fillFindValue() {
        // clearFindValue runs only when the find panel exists; the loop below also blanks every
        // AEditor before refilling it.
        if (getCurDataSource().isHaveFind()) {
            this.clearFindValue();
        }

        Map parameters = null;
        Component component;
        String name;

        try {
            parameters = getCurDataSource().getTransactDataSource().getParamters();

            Object[] objs = Components.values().toArray();
            int compentSize = objs.length;

            for (int i = 0; i < compentSize; i++) {
                component = (Component) objs[i];

                // Only AEditor controls are filled; the table and other control types are skipped.
                if ((component == null) || !(component instanceof AEditor)) {
                    continue;
                }

                ((AEditor) component).setValue("");
                name = component.getName();

                if (null == name) {
                    continue;
                }

                // Drops everything up to and including the first underscore to get the parameter
                // key: "find_DATE" gives "DATE". A name with no underscore is used whole, because
                // indexOf returns -1 and substring(0) keeps it all.
                name = name.substring(name.indexOf("_") + 1);

                // Controls whose key has no parameter stay blank after the setValue("") above.
                if (null == parameters.get(name)) {
                    continue;
                }

                if ((component != null) && (component instanceof AEditor)) {
                    ((AEditor) component).setValue(parameters.get(name));
                }
            }
        } catch (Exception ex) {
            Log.error("fillFindValue", ex);
        } finally {
            parameters = null;
        }
    }

    // 查询按钮: 按查询面板的值重新装载
    public void findAction() {
        // Whether the data source is queried again depends on isAutoLoad inside loadTableData.
        loadTableData(tableData);
    }

    public ITableEdit getColModel() {
        return m_model.getColModel();
    }

    public Map getComponent() {
        return Components;
    }

    public IRunDataSource getCurDataSource() {
        // Returns m_model whether or not it is null; the check does not change the result.
        if (null != m_model) {
            return m_model;
        }

        return null;
    }

    public ListDataSource getDataSource() {
        // Casts whatever model the table holds, so the table must currently show a ListDataSource.
        return (ListDataSource) tableData.getModel();
    }

    public FormModel getFormModel() {
        // This frame has no form, so callers get null.
        return null;
    }

    /**
     * Order matters here. The table is registered as "dataTable" and this frame becomes its
     * property listener before the find panel is built. setInReportPanel runs before
     * loadTableData, so its controls are in Components when fillFindValue fills them.
     */
    protected JPanel getPanel() {
        JPanel panel = new JPanel(new BorderLayout());

        // 初始化tabledata
        tableData.setName("dataTable");
        tableData.setCurDataSource(this.getCurDataSource());
        tableData.addTablePropertyListener(this);
        Components.put(tableData.getName(), tableData);

        // 初始化查询面板,放入滚动也中
        panel.add(setInReportPanel(), "North");
        panel.add(tableData, "Center");

        // 填充数据到tabledata
        loadTableData(tableData);

        return panel;
    }

    public AhTableModel getSelectModel() {
        return ((ListDataSource) m_model.getTransactDataSource()).getSelectModel();
    }

    public ITableDisplay getTablePanel() {
        return tableData;
    }

    /**
     * The first data load happens inside getPanel, before addStatusPanel is called here;
     * loadTableData tolerates a null status panel.
     */
    private void initPanel() {
        JPanel curPanel = (JPanel) getContentPane();

        curPanel.setLayout(new BorderLayout());

        setHaveMenu();
        curPanel.add(getPanel(), BorderLayout.CENTER);
        curPanel.add(getToolbar(), BorderLayout.NORTH);
        addStatusPanel(curPanel);
        setJMenuBar(getMyMenuBar());
        tableData.setPopupMenu(getPopupMenu());
    }

    /**
     * Queries only when isAutoLoad is true, showing progress through the waiting dialog, then
     * refills the find controls. In every case it rebinds the table to the transact data source,
     * sets up columns through GuiUtil.initTable, locks the first getFix columns and shows the row
     * count. SQL and other exceptions are logged and shown in an error dialog, and the waiter is
     * disposed after either outcome.
     */
    protected void loadTableData(ITableDisplay tableDisplay) {
        Waiting waiter = getWaiting();
        int fixs;

        try {
            if (this.getCurDataSource().isAutoLoad()) // 加载数据源数据
            {
                waiter.setText(BundleData.getString("开始查询"));
                this.getCurDataSource().getTransactDataSource().loadDataSource(true, waiter);

                this.fillFindValue();
            }

            m_dataSource = this.getCurDataSource().getTransactDataSource();
            tableDisplay.setModel(m_dataSource, true);

            // 锁定列和初始化表格
            fixs = m_dataSource.getFix();

            GuiUtil.initTable(tableDisplay.getTable(), m_dataSource);
            tableData.setLockedColumns(fixs);

            if (null != this.getStatusPanel()) {
                if (null != m_dataSource) {
                    this.getStatusPanel().setTotalRow(m_dataSource.getRowCount());
                }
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

    // 表格类自定义事件处理
    public void propertyChange(PropertyChangeEvent e) {
        try {
            // Property names are matched case-insensitively. Any exception, including a bad cast
            // of the event value, is only logged.
            String prop = e.getPropertyName();

            if (prop.equalsIgnoreCase("#TABLEDCLICK#"))
            // 表格点击事件
            {
                exeDefaultRefAction();
            } else if (prop.equalsIgnoreCase("#TABLEWIDTHCHANGE#"))
            // 表格宽度改变后第一次自定义事件
            {
                // Set to 1 on the first width-change event and back to 0 when the save completes;
                // each time, toolbar items tied to this key are refreshed.
                Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 1);
                this.changeToolbarEnable2("#TABLEWIDTHCHANGE#");
            } else if (prop.equalsIgnoreCase("#SAVETABLECOMPLETE#"))
            // 表格宽度改变后第二次自定义事件
            {
                Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 0);
                this.changeToolbarEnable2("#TABLEWIDTHCHANGE#");
            } else if (prop.equalsIgnoreCase("#TABLEMOVE#")) // 表格移动定位到top,bottom,up,down
            {
                // The new value is a move code for setNewTableModel, not a row index.
                int row = ((Integer) e.getNewValue()).intValue();

                setNewTableModel(row);
            } else if (prop.equalsIgnoreCase("#MODELDATASIZE#")) // 更新状态栏行数
            {
                int curRow;

                this.fillFindValue();
                m_dataSource = this.getCurDataSource().getTransactDataSource();

                AccountReportSource objSource = null;

                if (m_dataSource instanceof AccountReportSource) {
                    objSource = (AccountReportSource) m_dataSource;
                } else {
                    // Other data sources return here, which skips the row-count update at the end
                    // of this method.
                    return;
                }

                // getCurRow is zero-based, and curRow is the one-based position shown. Example:
                // getCurRow 2 with 5 records gives "(3/5)" and #CURROW# 2; with no records it
                // gives "(0/0)" and #CURROW# -1.
                curRow = objSource.getCurRow() + 1;

                if (objSource.getCount() < 1) {
                    curRow = 0;
                }

                String message = "(" + curRow + "/" + objSource.getCount() + ")";

                this.getStatusPanel().setTotalAndSelectedLine2(message);
                Env.setContext(ctx, "#MODELDATASIZE#", objSource.getCount());
                Env.setContext(ctx, "#CURROW#", curRow - 1);
                changeToolbarEnable();
            } else if (prop.equalsIgnoreCase("#TABLESELECT#")) // 表格选择
            {
                // Stored even when negative, but only a non-negative row updates #CURROW# and
                // copies row values into ctx.
                m_selectRow = ((Integer) e.getNewValue()).intValue();

                if (m_selectRow >= 0) {
                    Env.setContext(this.ctx, "#CURROW#", m_selectRow);
                    this.changeToolbarEnable2("#CURROW#");

                    // 更新toolbar可用属性
                    this.changeToolBarAndMenuEnable(m_selectRow);
                }
            } else if (prop.equalsIgnoreCase("#OPERATIONBUTID#")) // 执行按钮及动作
            {
                int value = ((Integer) e.getNewValue()).intValue();

                // Needs a positive button id and an edit operation model. m_dataSource must be a
                // ListDataSource here, and the stored selection, possibly -1, is handed to it
                // before the button action runs.
                if (value > 0 && null != getEditOperationModel()) {
                    int idSystem = m_model.getSystemID();
                    ListDataSource listDataSource = (ListDataSource) m_dataSource;

                    listDataSource.setSelectRow(m_selectRow);

                    String result = listDataSource.editSaveButID(value, idSystem);

                    // Any non-blank result is treated as success and reported; an empty result
                    // shows nothing.
                    if (result.trim().length() > 0) {
                        JOptionPane.showMessageDialog(this, BundleData.getString("执行成功!"), BundleData.getString("提示信息"), JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            }

            // Runs after every branch except the early returns, refreshing the total from the
            // table's row count.
            if (null != this.getStatusPanel()) {
                if (null != tableData) {
                    this.getStatusPanel().setTotalRow(tableData.getRowSize());
                }
            }
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
        }
    }

    // 更新表格后的数据
    public void refurbishData(boolean isEditLoad) {
    }

    // 保存查询条件或固定值
    public void saveFindValue() {
        // Saves only when the model has a find panel.
        if (m_model.isHaveFind()) {
            this.getCurDataSource().getFindCondition().saveInputFixValue();
        }
    }

    public void setHaveSelectCol(boolean value) {
    }

    // 设置查找条件和固定值,放在scrollpane中
    protected JScrollPane setInReportPanel() {
        JScrollPane scrollPane = new AJScrollPane();
        // The find panel adds its controls to Components as it is built.
        FindInReportPanel panelTitle = new FindInReportPanel(getCurDataSource(), Components);

        panelTitle.setIWindow(this);
        scrollPane.setViewportView(panelTitle);

        Dimension size = new java.awt.Dimension();

        // Preferred height is the panel's plus 5 pixels, for example 60 gives 65, and the width is
        // unchanged.
        size.setSize(panelTitle.getPreferredSize().getWidth(), panelTitle.getPreferredSize().getHeight() + 5);
        scrollPane.setPreferredSize(size);

        return scrollPane;
    }

    public void setModel(TableModel model) {
        tableData.setModel(model);
    }

    private void setNewTableModel(int value) {
        // Data sources other than AccountReportSource are ignored.
        m_dataSource = this.getCurDataSource().getTransactDataSource();

        AccountReportSource objSource = null;

        if (m_dataSource instanceof AccountReportSource) {
            objSource = (AccountReportSource) m_dataSource;
        } else {
            return;
        }

        // -1:最后, -4:最前, -2:下一条, -3:上一条
        if (value == -1) {
            objSource.MoveBottom();
        } else if (value == -4) {
            objSource.MoveTop();
        } else if (value == -2) {
            objSource.MoveNext();
        } else if (value == -3) {
            objSource.MovePre();
        }

        // Rebinds even when the value matched no move code.
        tableData.setModel(objSource);
    }

    public void setTableEditValue() {
    }
}
