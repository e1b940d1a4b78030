/*
 * Builds and runs the list query. The defined SQL becomes subquery T, and find-field values, the
 * extra condition and the advanced conditions are appended as AND clauses. Every value goes into
 * one parameter list in the same order as its placeholder. setRows maps the result onto the
 * model's fields by column name, and subclasses override it to reshape the data. The selected-row
 * index is set from outside and cleared by each load and by clearData. It drives getSelectModel
 * and editSaveButID, which runs a button's SQL with the selected row's values bound over the
 * context.
 */
package com.braleria.model.baseModel;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.BundleData;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.Waiting;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * 列表数据源: 执行定义的 SQL, 查询值, 附加条件和高级条件都作为参数绑定.
 */
public class ListDataSource extends AhTableModel implements ITransactDataSource {
    /**
     * Whitelist of accepted operators; addCondition replaces any other operator with "=", so only
     * these reach the SQL text.
     */
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", ">", ">=", "<", "<=", "LIKE");

    protected String m_sql;
    protected FindModel m_find;
    /**
     * Context for binding #NAME# placeholders in the defined SQL and the extra condition;
     * editSaveButID copies it only when it is set.
     */
    protected Properties m_ctx;
    private String m_exCondition;
    /**
     * Starts empty so loadDataSource can iterate without a null check; setAdvConditions must not
     * pass null for the same reason.
     */
    private Vector<Object[]> m_advConditions = new Vector<Object[]>();
    /**
     * Number of locked columns, reported through getFix.
     */
    private int m_fix = 0;
    private int m_keyCol = 0;
    /**
     * Selected row index, -1 for none; every load and clear resets it, because an old index would
     * point at different data.
     */
    private int m_selectRow = -1;

    public ListDataSource(String sql, Vector<AhField> fields, FindModel find) {
        m_sql = sql;
        m_find = find;
        setFields(fields);
    }

    public void setCtx(Properties ctx) {
        m_ctx = ctx;
    }

    /**
     * 附加条件, 针对结果列, 其中的 #NAME# 从上下文绑定
     */
    public void setExCondition(String condition) {
        m_exCondition = condition;
    }

    /**
     * 高级条件: 每项 {字段名, 运算符, 值}
     */
    public void setAdvConditions(Vector<Object[]> conditions) {
        m_advConditions = conditions;
    }

    /**
     * 按查询条件执行 SQL, 用 setRows 填入数据, isNotify 时通知更新监听者 "#MODELDATASIZE#"
     */
    public void loadDataSource(boolean isNotify, Waiting waiter) throws SQLStatementException {
        List<Object> params = new ArrayList<Object>();
        // Wrapping the definition as subquery T lets conditions refer to result columns, and
        // "WHERE 1=1" lets every later condition start with AND.
        StringBuilder sql = new StringBuilder("SELECT * FROM (");
        // Placeholders bound here come first in params, matching their position before any
        // appended condition.
        sql.append(DBUtil.bindContext(m_sql, m_ctx, params)).append(") T WHERE 1=1");
        if (null != m_find) {
            for (Object obj : m_find.getFields()) {
                FindFieldModel field = (FindFieldModel) obj;
                addCondition(sql, params, field.getName(), field.getOperator(), field.getValue());
            }
        }
        // A blank extra condition is skipped; otherwise it is wrapped in parentheses so an OR
        // inside it stays apart from the other conditions.
        if (null != m_exCondition && m_exCondition.trim().length() > 0) {
            sql.append(" AND (").append(DBUtil.bindContext(m_exCondition, m_ctx, params)).append(")");
        }
        for (Object[] condition : m_advConditions) {
            addCondition(sql, params, (String) condition[0], (String) condition[1], condition[2]);
        }
        Object[] values = params.toArray();
        // The same values array goes to columnNames below, so both calls run the identical
        // statement.
        List<Object[]> rows = DBUtil.query(sql.toString(), values);
        if (null != waiter) {
            waiter.setText(BundleData.getString("装载数据"));
        }
        setRows(rows, DBUtil.columnNames(sql.toString(), values));
        // After a reload the old selection index no longer refers to the same row.
        m_selectRow = -1;
        if (isNotify) {
            // -1 is passed as the old value so it differs from any row count.
            m_updateSupport.firePropertyChange("#MODELDATASIZE#", -1, getRowCount());
        }
    }

    /**
     * 有值时加一个条件 T.NAME op ?, 文字的 like 用 %值%
     */
    private void addCondition(StringBuilder sql, List<Object> params, String name, String operator, Object value) {
        // Empty or whitespace-only values add no filter, so an unfilled find field leaves the
        // query unrestricted.
        if (null == value || value.toString().trim().length() == 0) {
            return;
        }
        // The operator is trimmed and upper-cased, and null or unknown operators fall back to "=".
        // E.g. " like " with value ab gives " AND T.NAME LIKE ?" with parameter "%ab%".
        String op = null == operator ? "=" : operator.trim().toUpperCase();
        if (!OPERATORS.contains(op)) {
            op = "=";
        }
        sql.append(" AND T.").append(name).append(' ').append(op).append(" ?");
        params.add("LIKE".equals(op) ? "%" + value + "%" : value);
    }

    /**
     * 按字段名把查询结果填入各行; 子类可改写以改变数据的形状
     */
    protected void setRows(List<Object[]> rows, String[] columnNames) {
        List<String> names = Arrays.asList(columnNames);
        int size = getFieldCount();
        int[] index = new int[size];
        for (int i = 0; i < size; i++) {
            // Maps each field to its result column by upper-cased name, or -1 when absent. The
            // match is exact, so only upper-case column names are found. E.g. fields ID, NAME
            // against columns NAME, ID give index [1, 0].
            index[i] = names.indexOf(getField(i).getName().toUpperCase());
        }
        Vector<Vector<Object>> data = new Vector<Vector<Object>>();
        for (Object[] row : rows) {
            Vector<Object> line = new Vector<Object>();
            for (int i = 0; i < size; i++) {
                // A field with no result column is null in every row.
                line.add(index[i] < 0 ? null : row[index[i]]);
            }
            data.add(line);
        }
        setData(data);
    }

    /**
     * 正在使用的查询值: 全部固定查询字段 (没有值时为 "") 和其它有值的查询字段
     */
    public Map getParamters() {
        Map<String, Object> parameters = new HashMap<String, Object>();
        if (null == m_find) {
            return parameters;
        }
        for (Object obj : m_find.getFields()) {
            FindFieldModel field = (FindFieldModel) obj;
            Object value = field.getValue();
            // Fixed fields are always listed, with null turned into "". Others are listed only
            // when non-empty, checked without trimming, so a blank value appears here although
            // addCondition ignores it.
            if (field.isFix() || (null != value && value.toString().length() > 0)) {
                parameters.put(field.getName(), null == value ? "" : value);
            }
        }
        return parameters;
    }

    public int getFix() {
        return m_fix;
    }

    public void setFix(int fix) {
        m_fix = fix;
    }

    public int getKeyCol() {
        return m_keyCol;
    }

    public void setKeyCol(int keyCol) {
        m_keyCol = keyCol;
    }

    public void setSelectRow(int row) {
        m_selectRow = row;
    }

    /**
     * 第一列是否为选择列
     */
    public boolean isHaveSelect() {
        return false;
    }

    /**
     * 只含当前选择行的模型 (没有选择行时没有数据)
     */
    public AhTableModel getSelectModel() {
        // Builds a separate model with the same fields that holds at most the one selected row; an
        // index out of range leaves it empty.
        AhTableModel model = new AhTableModel();
        model.setFields(getFields());
        if (m_selectRow >= 0 && m_selectRow < getRowCount()) {
            model.addRow(getRow(m_selectRow));
        }
        return model;
    }

    public int getConnID() {
        return 0;
    }

    /**
     * 对当前选择行执行按钮的 SQL, #NAME# 先取行的值, 再取上下文; 执行后返回 "1", 没有选择行时返回 ""
     */
    public String editSaveButID(int butID, int idSystem) throws SQLStatementException {
        // With no selection, or an index beyond the row count, nothing runs and "" is returned.
        if (m_selectRow < 0 || m_selectRow >= getRowCount()) {
            return "";
        }
        // The button's SQL text comes from A_TOOLBAR_BUTTON; a missing row also returns "".
        Object sql = DBUtil.queryValue("SELECT SQL_TEXT FROM A_TOOLBAR_BUTTON WHERE ID = ?", butID);
        if (null == sql) {
            return "";
        }
        // Context entries are copied first, so the row's values, keyed #FIELDNAME# in upper case,
        // override a context entry of the same name. Null cells are skipped and leave the context
        // value in place. E.g. context #USERID#=7 and row ID=12 bind #ID# to 12 and #USERID# to 7.
        Properties values = new Properties();
        if (null != m_ctx) {
            values.putAll(m_ctx);
        }
        for (int i = 0; i < getFieldCount(); i++) {
            Object value = getValueAt(m_selectRow, i);
            if (null != value) {
                values.put("#" + getField(i).getName().toUpperCase() + "#", value);
            }
        }
        List<Object> params = new ArrayList<Object>();
        // The params filled by bindContext are passed as the update's values in the same order.
        DBUtil.update(DBUtil.bindContext(sql.toString(), values, params), params.toArray());
        return "1";
    }

    public void clearData() {
        // Empties the rows and drops the selection.
        setRowCount(0);
        m_selectRow = -1;
    }
}
