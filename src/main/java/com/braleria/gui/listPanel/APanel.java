/*
 * Panel that shows a list model's data source in a TableDisplayElement and, in edit-row mode,
 * copies the selected row's values into the list's edit form. The constructor registers for the
 * table's property events and runs the query at once only when the list loads automatically;
 * otherwise it just binds the data the source already holds. refurbishData runs the query under
 * the frame's waiting window, rebinds the table and reapplies the locked columns, and reports any
 * failure in a dialog. A selection of row -1 clears the linked edit fields and then applies the
 * form defaults.
 */
package com.braleria.gui.listPanel;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.menu.MenuHelp;
import com.braleria.gui.menu.MenuTools;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.AhField;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.EditUtil;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.listModel.ListField;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.Waiting;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * 一个列表的面板: 表格显示列表的数据源 (按列表的查询条件), 选中行的值放入列表编辑模型的字段.
 */
public class APanel extends FPanel implements PropertyChangeListener {
    private ArchesFrame m_frame;
    private AListModel m_listModel;
    private ListDataSource m_dataSource;
    private TableDisplayElement tableData = new TableDisplayElement();
    private String m_title;
    private JMenuBar m_menuBar = null;
    private boolean m_isHaveMenu;
    private boolean m_isEditRow;

    /**
     * 构造函数, 列表自动装载时立即查询
     * @param frame ArchesFrame 所在窗口
     * @param listModel AListModel 列表
     * @param isHaveMenu boolean 是否有自己的菜单条
     * @param isEditRow boolean 选中行的值是否放入编辑模型
     */
    public APanel(ArchesFrame frame, AListModel listModel, boolean isHaveMenu, boolean isEditRow) {
        super();
        m_frame = frame;
        m_listModel = listModel;
        m_dataSource = listModel.getDataSource();
        m_title = listModel.getTitle();
        m_isHaveMenu = isHaveMenu;
        m_isEditRow = isEditRow;
        setLayout(new BorderLayout());
        tableData.addTablePropertyListener(this);
        add(tableData, BorderLayout.CENTER);
        // With auto-load off, the table is bound without running a query.
        refurbishData(listModel.isAutoLoad());
    }

    public AListModel getAListModel() {
        return m_listModel;
    }

    /** 列表窗口的菜单条: 列表的操作, 工具和帮助 */
    public JMenuBar getMyMenuBar() {
        // Built once and cached; a panel without its own menu returns null.
        if (m_isHaveMenu && null == m_menuBar) {
            m_menuBar = new JMenuBar();
            JMenu menu = new JMenu(m_title + "(L)");
            menu.setMnemonic('L');
            JMenuItem item = new JMenuItem("刷新(R)", 'R');
            item.addActionListener(e -> refurbishData(true));
            menu.add(item);
            item = new JMenuItem("关闭(X)", 'X');
            // Close disposes the whole frame, not just this panel.
            item.addActionListener(e -> m_frame.dispose());
            menu.add(item);
            m_menuBar.add(menu);
            m_menuBar.add(new MenuTools(m_frame));
            m_menuBar.add(new MenuHelp(m_frame));
        }
        return m_menuBar;
    }

    public ITableDisplay getTablePanel() {
        return tableData;
    }

    public String getTitle() {
        return m_title;
    }

    /** 表格选择: 选中行的值放入编辑模型 */
    public void propertyChange(PropertyChangeEvent e) {
        if (m_isEditRow && "#TABLESELECT#".equals(e.getPropertyName())) {
            // Row -1 clears the linked edit fields (see setEditValue).
            setEditValue(((Integer) e.getNewValue()).intValue());
        }
    }

    /**
     * 重新显示数据
     * @param isLoad boolean true 时先按查询条件重新查询
     */
    public void refurbishData(boolean isLoad) {
        Waiting waiter = null;
        try {
            if (isLoad) {
                // A waiting window appears only for a real query, so a plain redisplay shows no
                // dialog.
                waiter = m_frame.getWaiting();
                waiter.setText("开始查询");
                m_dataSource.loadDataSource(true, waiter);
            }
            // Rebinding happens after the load, so the table shows the new result.
            tableData.setModel(m_dataSource, true);
            // Locked columns are reapplied after every setModel call.
            tableData.setLockedColumns(m_dataSource.getFix());
        } catch (Exception ex) {
            Log.error("APanel", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), "语法错误", JOptionPane.ERROR_MESSAGE);
        } finally {
            // Runs even on failure; waiter stays null when isLoad is false, so then there is
            // nothing to close.
            if (null != waiter) {
                waiter.dispose();
                m_frame.clearWaiting();
            }
        }
    }

    /**
     * 行的值放入对应的编辑字段; 没有行时编辑字段取缺省值
     * @param row int 行, -1 没有
     */
    private void setEditValue(int row) {
        FormModel editModel = m_listModel.getEditOperationModel().getEditModel();
        for (AhField obj : m_listModel.getListFields()) {
            ListField field = (ListField) obj;
            EditField editField = editModel.getFieldFormID(field.getEditFieldID());
            // Only list fields linked to an existing form field (positive ID, found in the form)
            // are copied.
            if (field.getEditFieldID() > 0 && null != editField) {
                // With no row, the linked fields are cleared to null.
                editField.setValue(row < 0 ? null : m_dataSource.getValue(row, field.getName()));
            }
        }
        if (row < 0) {
            // After that, defaults are applied to every field of the form, not only the linked
            // ones.
            EditUtil.setInitDefaultValue(editModel.getFields(), m_listModel.getCtx(), m_listModel.getConnName());
        }
    }

    public void setTitle(String title) {
        m_title = title;
    }
}
