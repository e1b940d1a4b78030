/*
 * Base for report windows: m_model is the current data source and tableData shows its rows. The
 * Components map is handed to FindInReportPanel and holds the query editors. Every table event
 * passes through propertyChange. A double click runs the default reference action. A selection
 * copies the row's values into ctx before the base updates #CURROW#. An operation button runs its
 * SQL through ListDataSource.editSaveButID on the selected row, but only when an edit-operation
 * model is set. Errors are shown in a dialog, and the status bar row count is refreshed after
 * every event.
 */
package com.braleria.gui.report;

import com.braleria.gui.find.FindAdvancePanel;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.AJScrollPane;
import com.braleria.model.baseModel.AhField;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.report.reportModel;

import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

/**
 * 报表窗口的基类: 查询面板 (setInReportPanel) 在上, 表格 tableData 在中间. 子类在 loadTableData
 * 中装载数据; 查询和高级查询按钮重新装载. 表格的事件如账页窗口一样处理: 选中行的值放入上下文,
 * 双击执行默认引用动作, 操作按钮对选中行执行它的 SQL.
 */
public abstract class AReportFrame extends ArchesFrame implements IReportPanel {
    private static final long serialVersionUID = 1L;

    /**
     * May be null; propertyChange checks it before refreshing the row count.
     */
    protected ITableDisplay tableData;
    protected reportModel m_model;
    protected ITransactDataSource m_dataSource;
    /**
     * Filled by FindInReportPanel. fillFindValue uses each editor's component name as the key into
     * the data source parameters.
     */
    protected Map Components = new HashMap(10);

    /**
     * -1 means no row is selected, and that value is still passed to setSelectRow.
     */
    private int m_selectRow = -1;
    private FindAdvancePanel m_advancePanel;

    public AReportFrame() {
        super();
    }

    /** 装载数据源并显示在 tableDisplay 中 */
    protected abstract void loadTableData(ITableDisplay tableDisplay);

    public IRunDataSource getCurDataSource() {
        return m_model;
    }

    public ITableDisplay getTablePanel() {
        return tableData;
    }

    /** 显示 model; 还没有数据源时 (构造完成时) 先装载 */
    public void setModel(TableModel model) {
        // null means nothing has been loaded yet, so the subclass loads and displays the data
        // itself.
        if (null == model) {
            loadTableData(tableData);
        } else {
            tableData.setModel(model, true);
        }
    }

    /** 用数据源的查询值填充查询编辑器 (编辑器名为查询字段名) */
    public void fillFindValue() {
        Map parameters = getCurDataSource().getTransactDataSource().getParamters();
        for (Object obj : Components.values()) {
            if (obj instanceof AEditor) {
                Component editor = (Component) obj;
                Object value = parameters.get(editor.getName());
                ((AEditor) obj).setValue(null == value ? "" : value);
            }
        }
    }

    /** 查询面板, 放在滚动面板中 */
    protected JScrollPane setInReportPanel() {
        JScrollPane scroll = new AJScrollPane();
        FindInReportPanel panelTitle = new FindInReportPanel(getCurDataSource(), Components);
        panelTitle.setIWindow(this);
        scroll.setViewportView(panelTitle);
        Dimension size = panelTitle.getPreferredSize();
        // The scroll pane is 5 pixels taller than the panel's preferred height.
        scroll.setPreferredSize(new Dimension(size.width, size.height + 5));
        return scroll;
    }

    /** 查询: 按查询面板的值重新装载 */
    public void findAction() {
        loadTableData(tableData);
    }

    /** 高级查询: 条件表按确定后, 条件作为参数加到数据源并重新装载 */
    public void advFindAction() {
        if (null == m_advancePanel) {
            // Created once and reused for later openings.
            m_advancePanel = new FindAdvancePanel(m_model, this);
        }
        // true means the conditions were confirmed.
        if (m_advancePanel.showDialog(this)) {
            ((ListDataSource) getCurDataSource().getTransactDataSource()).setAdvConditions(m_advancePanel.getConditions());
            loadTableData(tableData);
        }
    }

    /** 表格事件; 其余交给基类 */
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        try {
            if ("#TABLEDCLICK#".equals(prop)) {
                exeDefaultRefAction();
            } else if ("#TABLESELECT#".equals(prop)) {
                m_selectRow = ((Integer) e.getNewValue()).intValue();
                // A negative row (no selection) skips copying values but is still passed to the
                // base.
                if (m_selectRow >= 0) {
                    putRowValues(m_selectRow);
                }
                super.propertyChange(e);
            } else if ("#OPERATIONBUTID#".equals(prop)) {
                int butID = ((Integer) e.getNewValue()).intValue();
                // Needs a positive ID and an edit-operation model. m_selectRow may still be -1
                // here.
                if (butID > 0 && null != getEditOperationModel()) {
                    ListDataSource dataSource = (ListDataSource) getCurDataSource().getTransactDataSource();
                    dataSource.setSelectRow(m_selectRow);
                    // A non-blank result counts as success and shows a message; a blank result
                    // shows nothing.
                    if (dataSource.editSaveButID(butID, m_model.getSystemID()).trim().length() > 0) {
                        JOptionPane.showMessageDialog(this, BundleData.getString("执行成功!"), BundleData.getString("提示信息"),
                                JOptionPane.INFORMATION_MESSAGE);
                    }
                }
            } else {
                super.propertyChange(e);
            }
        } catch (Exception ex) {
            Log.error("propertyChange", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误"), JOptionPane.ERROR_MESSAGE);
        }
        // Runs after every event, including one that failed.
        if (null != tableData) {
            getStatusPanel().setTotalRow(tableData.getRowSize());
        }
    }

    /** 选中行的各字段值放入上下文 (#NAME#) */
    private void putRowValues(int row) {
        // The transact data source must also be an AhTableModel.
        AhTableModel model = (AhTableModel) getCurDataSource().getTransactDataSource();
        for (int i = 0; i < model.getFieldCount(); i++) {
            AhField field = model.getField(i);
            Object value = model.getValueAt(row, i);
            // Null cells are skipped, so the previous row's value under that field name stays in
            // ctx.
            if (null != value) {
                Env.putValue(ctx, field.getName(), value, field.getDisplayType());
            }
        }
    }

    public void disposePanel() {
        // Clears the loaded rows and the editor map.
        getCurDataSource().getTransactDataSource().clearData();
        Components.clear();
    }

    /** 报表不编辑表格的值 */
    public void setTableEditValue() {
    }
}
