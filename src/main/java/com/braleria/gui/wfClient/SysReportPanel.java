/*
 * Panel for one system report: a reportModel is built from the report ID and SYSTEM_ID, and its
 * ListDataSource feeds a TableDisplayElement. The table reports selections back to this panel,
 * which keeps the row in m_selectIndex for subclasses. getTitlePanel is overridable and supplies
 * the optional north area; by default it is the query panel, whose editors go into Components.
 * loadTableData re-runs the data source, re-sets the table model and reapplies the locked columns.
 * clearFindValue resets the fixed query fields and their editors. All pages of a frame share one
 * status bar, so a shown page rewrites the row count.
 */
package com.braleria.gui.wfClient;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.find.FindInReportPanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.report.reportModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 系统报表 (系统号 SYSTEM_ID) 的面板: 上方是标题面板 (默认为查询面板), 中间是报表的表格.
 * 报表的 SQL 按当前用户绑定.
 */
public class SysReportPanel extends FPanel implements PropertyChangeListener {
    /** 系统报表的系统号 */
    public static final int SYSTEM_ID = 0;

    protected ArchesFrame m_Frame;
    protected reportModel m_model;
    protected ListDataSource dataSource;
    protected TableDisplayElement tableData;
    /** 查询编辑器, 以查询字段名为键 */
    protected Map Components = new HashMap();
    /** 是否可以查看流程 */
    protected boolean m_isHaveView;
    /** 选中的行, -1 为没有 */
    protected int m_selectIndex = -1;

    /** 窗口 frame 中系统报表 systemReportID 的面板; isLoadData 时立即装载数据 */
    public SysReportPanel(ArchesFrame frame, int systemReportID, boolean isHaveView, boolean isLoadData) {
        m_Frame = frame;
        m_isHaveView = isHaveView;
        m_model = new reportModel(systemReportID, SYSTEM_ID);
        // The report's transact data source must be a ListDataSource.
        dataSource = (ListDataSource) m_model.getTransactDataSource();
        tableData = new TableDisplayElement();
        tableData.setIWindow(frame);
        // Selection events come back to propertyChange and set m_selectIndex.
        tableData.addTablePropertyListener(this);
        // The table shows the data source even when isLoadData is false and nothing has been
        // loaded.
        tableData.setModel(dataSource);
        setLayout(new BorderLayout());
        setPreferredSize(new Dimension(800, 500));
        // An override runs here, before a subclass's own field initializers and constructor body,
        // so it must not depend on them.
        JPanel title = getTitlePanel();
        if (null != title) {
            add(title, BorderLayout.NORTH);
        }
        add(tableData, BorderLayout.CENTER);
        if (isLoadData) {
            loadTableData();
        }
        // 各页的表格装载时都写同一个状态栏; 页显示出来时改为本页的行数
        addComponentListener(new ComponentAdapter() {
            public void componentShown(ComponentEvent e) {
                // Reads the JTable row count of this page.
                m_Frame.getStatusPanel().setTotalRow(tableData.getTable().getRowCount());
            }
        });
    }

    /** 标题面板: 报表有查询字段时为查询面板, 否则没有 (null) */
    protected JPanel getTitlePanel() {
        if (!m_model.isHaveFind()) {
            return null;
        }
        // The editors go into Components, where clearFindValue looks them up by query field name.
        FindInReportPanel findPanel = new FindInReportPanel(m_model, Components);
        findPanel.setIWindow(m_Frame);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(findPanel, BorderLayout.CENTER);
        return panel;
    }

    /** 按查询值重新装载报表 */
    public void loadTableData() {
        try {
            dataSource.loadDataSource(true, null);
            tableData.setModel(dataSource);
            // Locked columns are reapplied after every setModel, using the data source's
            // fixed-column setting.
            tableData.setLockedColumns(dataSource.getFix());
        } catch (SQLStatementException ex) {
            Log.error("loadTableData", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /** 清空查询值和查询编辑器 */
    public void clearFindValue() {
        // Only fixed query fields are cleared: the model value becomes null and a matching AEditor
        // is set to "". Fields with no editor, or with a non-AEditor component, change only in the
        // model.
        for (Object obj : m_model.getFindCondition().getFixFind()) {
            FindFieldModel field = (FindFieldModel) obj;
            field.setValue(null);
            Object editor = Components.get(field.getName());
            if (editor instanceof AEditor) {
                ((AEditor) editor).setValue("");
            }
        }
    }

    /** 表格选中行时记下行号 */
    public void propertyChange(PropertyChangeEvent e) {
        if ("#TABLESELECT#".equals(e.getPropertyName())) {
            // The event value must be an Integer; -1 marks no selection.
            m_selectIndex = ((Integer) e.getNewValue()).intValue();
        }
    }
}
