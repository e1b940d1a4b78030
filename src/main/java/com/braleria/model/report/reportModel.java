/*
 * Loads a report definition from the database and serves as its own column model and as the
 * factory of its data source. The constructor reads the header row, the action IDs in order,
 * whether the toolbar has an operation button, the fields and the search fields.
 * getTransactDataSource builds one data source by report type and gives it a copy of the fields,
 * the search model, the locked columns and the key column. initField can reload the fields and
 * pushes a new copy to that source, and getFieldData runs the report SQL as a subquery to list the
 * distinct values of one column.
 */
package com.braleria.model.report;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.baseModel.threeModelDataSource;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.report.transact.AccountReportSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 报表定义 (表A_REPORT, A_REPORT_FIELD, A_REPORT_ACTION): 标题, SQL, 类型, 工具条和菜单, 标志,
 * 锁定列, 关键列, 引用动作, 字段和查询条件 (A_FIND_FIELD, OWNER_TYPE 'R').
 * 字段的列定义也就是它的列模型.
 */
public class reportModel implements IRunDataSource, ITableEdit {
    /** 报表类型: 账页 (按第一个字段分账户) */
    public static final int TYPE_ACCOUNT = 2;
    /** 报表类型: 汇总 (分组/交叉) */
    public static final int TYPE_TOTAL = 3;

    private int m_reportID;
    private int m_systemID;
    private String m_title;
    private int m_type;
    private String m_sql;
    private int m_toolbarID;
    private int m_menuID;
    private boolean m_isAutoLoad;
    private boolean m_isCanAdvFind;
    /**
     * Number of locked columns, passed to the data source through setFix.
     */
    private int m_fix;
    private int m_keyCol;
    private int m_defaultActionID;
    private Vector m_actionIDs = new Vector();
    /**
     * True only when the toolbar ID is positive and that toolbar has at least one button whose
     * action is #OPERATIONBUTID#.
     */
    private boolean m_isHaveOperation;
    private Vector m_fields = new Vector();
    private FindModel m_findModel;
    /**
     * Created on the first getTransactDataSource call and reused after that.
     */
    private ListDataSource m_dataSource;

    /** 读入系统systemID的报表reportID的定义; 没有该定义或读不出时抛出IllegalArgumentException */
    public reportModel(int reportID, int systemID) {
        m_reportID = reportID;
        m_systemID = systemID;
        try {
            List<Object[]> rows = DBUtil.query("SELECT TITLE, REPORT_TYPE, SQL_TEXT, TOOLBAR_ID, MENU_ID, AUTO_LOAD,"
                    + " CAN_ADV_FIND, FIX_COLS, KEY_COL, DEFAULT_ACTION_ID FROM A_REPORT WHERE ID = ? AND SYSTEM_ID = ?",
                    reportID, systemID);
            if (rows.isEmpty()) {
                throw new IllegalArgumentException(BundleData.getString("报表定义不存在") + ": " + reportID + "/" + systemID);
            }
            Object[] row = rows.get(0);
            m_title = (String) row[0];
            m_type = ((Number) row[1]).intValue();
            m_sql = (String) row[2];
            m_toolbarID = ((Number) row[3]).intValue();
            m_menuID = ((Number) row[4]).intValue();
            m_isAutoLoad = Boolean.TRUE.equals(row[5]);
            m_isCanAdvFind = Boolean.TRUE.equals(row[6]);
            m_fix = ((Number) row[7]).intValue();
            m_keyCol = ((Number) row[8]).intValue();
            m_defaultActionID = ((Number) row[9]).intValue();
            for (Object[] action : DBUtil.query("SELECT ACTION_ID FROM A_REPORT_ACTION WHERE REPORT_ID = ? AND SYSTEM_ID = ?"
                    + " ORDER BY SEQ", reportID, systemID)) {
                m_actionIDs.add(Integer.valueOf(((Number) action[0]).intValue()));
            }
            // The && skips the count query when no toolbar is set, that is, when the ID is 0 or
            // below.
            m_isHaveOperation = m_toolbarID > 0 && ((Number) DBUtil.queryValue("SELECT COUNT(*) FROM A_TOOLBAR_BUTTON"
                    + " WHERE TOOLBAR_ID = ? AND ACTION = ?", m_toolbarID, "#OPERATIONBUTID#")).intValue() > 0;
            // loadFields reads m_reportID and m_systemID, which are assigned before the try.
            loadFields();
            m_findModel = new FindModel("R", reportID);
        } catch (SQLStatementException ex) {
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
    }

    /** 按定义读入字段 */
    private void loadFields() throws SQLStatementException {
        // Builds into a new vector and assigns it only at the end, so a failed reload leaves the
        // old fields in place.
        Vector fields = new Vector();
        for (Object[] row : DBUtil.query("SELECT NAME, TITLE, DISPLAY_TYPE, FORMAT, WIDTH, IS_GROUPBY"
                + " FROM A_REPORT_FIELD WHERE REPORT_ID = ? AND SYSTEM_ID = ? ORDER BY SEQ", m_reportID, m_systemID)) {
            reportField field = new reportField(((String) row[0]).toUpperCase(), (String) row[1],
                    ((Number) row[2]).intValue(), Boolean.TRUE.equals(row[5]));
            if (null != row[3]) {
                field.setFormat((String) row[3]);
            }
            field.setWidth(((Number) row[4]).intValue());
            fields.add(field);
        }
        m_fields = fields;
    }

    /**
     * getColumnCount and getField read m_fields directly, so the column model always shows the
     * current field vector.
     */
    public ITableEdit getColModel() {
        return this;
    }

    public int getColumnCount() {
        return m_fields.size();
    }

    public IDataSourceField getField(int i) {
        return (IDataSourceField) m_fields.get(i);
    }

    public Vector getFields() {
        return m_fields;
    }

    public FindModel getFindCondition() {
        return m_findModel;
    }

    public int getFindCount() {
        return m_findModel.getFields().size();
    }

    public int getFindID() {
        return m_findModel.getFindID();
    }

    public Vector getGroupByVector() {
        Vector groupBy = new Vector();
        for (Object field : m_fields) {
            if (((reportField) field).isGroupBy()) {
                groupBy.add(field);
            }
        }
        return groupBy;
    }

    public int getMenuID() {
        return m_menuID;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public String getTitle() {
        return m_title;
    }

    public int getToolbarID() {
        return m_toolbarID;
    }

    /** 报表类型 (1 列表, TYPE_ACCOUNT, TYPE_TOTAL) */
    public int getReportType() {
        return m_type;
    }

    /** 双击行时执行的引用动作ID, 0为没有 */
    public int getDefaultActionID() {
        return m_defaultActionID;
    }

    /** 其它引用动作的ID (Integer), 按顺序 */
    public Vector getActionIDs() {
        return m_actionIDs;
    }

    /** 工具条有操作按钮时为执行按钮SQL的事务数据源, 否则为null */
    public Object getEditOperationModel() {
        return m_isHaveOperation ? getTransactDataSource() : null;
    }

    public ITransactDataSource getTransactDataSource() {
        // Example: TYPE_ACCOUNT (2) gives an AccountReportSource, TYPE_TOTAL (3) a
        // threeModelDataSource, and any other type, such as 1, a plain ListDataSource.
        if (null == m_dataSource) {
            if (TYPE_ACCOUNT == m_type) {
                // Each source gets its own copy of the field vector, so a later loadFields that
                // replaces m_fields does not reach it until initField sends a new copy.
                m_dataSource = new AccountReportSource(m_sql, new Vector(m_fields), m_findModel);
            } else if (TYPE_TOTAL == m_type) {
                m_dataSource = new threeModelDataSource(m_sql, new Vector(m_fields), m_findModel);
            } else {
                m_dataSource = new ListDataSource(m_sql, new Vector(m_fields), m_findModel);
            }
            m_dataSource.setFix(m_fix);
            m_dataSource.setKeyCol(m_keyCol);
        }
        return m_dataSource;
    }

    public void initField(boolean isReload) {
        if (isReload) {
            try {
                loadFields();
            } catch (SQLStatementException ex) {
                // A reload failure throws before the data source is touched, so the source keeps
                // its earlier fields.
                throw new IllegalArgumentException(ex.getMessage(), ex);
            }
        }
        // Without a reload this only resends a copy of the current fields, and it creates the data
        // source if there is none yet.
        getTransactDataSource().setFields(new Vector(m_fields));
    }

    public boolean isAutoLoad() {
        return m_isAutoLoad;
    }

    public boolean isCanAdvFind() {
        return m_isCanAdvFind;
    }

    public boolean isHaveFind() {
        // True when at least one search field is flagged for the search panel, not merely when any
        // search field exists.
        return m_findModel.getFixFind().size() > 0;
    }

    /** 给数据源加一个附加条件 (结果列上的SQL条件, 其中的#NAME#作为参数绑定) */
    public void setExCondition(String condition) {
        ((ListDataSource) getTransactDataSource()).setExCondition(condition);
    }

    /**
     * 报表结果中字段name的不同值 (不含空值, 排序), 最多max个.
     * name必须是本报表的字段.
     */
    public Vector getFieldData(String name, int max) throws SQLStatementException {
        Vector values = new Vector();
        reportField field = getFieldByName(name);
        // An unknown name gives an empty vector rather than an error.
        if (null == field) {
            return values;
        }
        List<Object> params = new ArrayList<Object>();
        // Binds the report SQL with no value map and collects its parameters in params, before the
        // limit is appended.
        String sql = DBUtil.bindContext(m_sql, null, params);
        String column = "T." + field.getName();
        // max is appended last because the LIMIT placeholder comes after every placeholder of the
        // inner SQL.
        params.add(Integer.valueOf(max));
        // Example: field AMOUNT with max 10 gives SELECT DISTINCT T.AMOUNT FROM (report SQL) T
        // WHERE T.AMOUNT IS NOT NULL ORDER BY 1 LIMIT ?, bound to the inner parameters and then to
        // 10.
        for (Object[] row : DBUtil.query("SELECT DISTINCT " + column + " FROM (" + sql + ") T WHERE " + column
                + " IS NOT NULL ORDER BY 1 LIMIT ?", params.toArray())) {
            values.add(row[0]);
        }
        return values;
    }

    /** 按名称取字段, 没有时为null */
    private reportField getFieldByName(String name) {
        for (Object field : m_fields) {
            if (((reportField) field).getName().equalsIgnoreCase(name)) {
                return (reportField) field;
            }
        }
        return null;
    }
}
