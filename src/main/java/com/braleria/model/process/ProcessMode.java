/*
 * Loads one process definition and its fields from the database and runs its SQL. The constructor
 * reads the header row and splits the field rows, in SEQ order, into input and output lists by the
 * out flag. Callers fill the input values; execute then binds the non-empty ones as #NAME#
 * parameters, runs the query and copies matching columns of the first result row into output
 * fields. Field names are upper-cased at load, and result column names are compared with them
 * exactly.
 */
package com.braleria.model.process;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * 过程定义 (A_PROCESS, A_PROCESS_FIELD): 标题, SQL, 输入和输出字段, 是否显示对话框.
 * 执行时输入字段的值按 #NAME# 绑定为SQL的参数, 结果第一行的同名列填入输出字段.
 */
public class ProcessMode {
    private String title;
    private String sql;
    private boolean show;
    /**
     * Kept in SEQ order and handed out by getInFields, so values set on these field objects are
     * what execute reads.
     */
    private Vector inFields = new Vector();
    private Vector outFields = new Vector();

    /** 读入系统systemID的过程processID; 没有该定义或读不出时抛出IllegalArgumentException */
    public ProcessMode(int processID, int systemID) {
        try {
            List<Object[]> rows = DBUtil.query("SELECT TITLE, SQL_TEXT, IS_SHOW FROM A_PROCESS WHERE ID = ? AND SYSTEM_ID = ?",
                processID, systemID);
            if (rows.isEmpty()) {
                throw new IllegalArgumentException("过程定义不存在: " + processID + "/" + systemID);
            }
            title = (String) rows.get(0)[0];
            sql = (String) rows.get(0)[1];
            // Only a Boolean TRUE counts as shown; null or a value of any other type gives false.
            show = Boolean.TRUE.equals(rows.get(0)[2]);
            for (Object[] row : DBUtil.query("SELECT ID, NAME, TITLE, DISPLAY_TYPE, IS_OUT FROM A_PROCESS_FIELD"
                    + " WHERE PROCESS_ID = ? ORDER BY SEQ", processID)) {
                // The name is upper-cased so it matches the #NAME# keys built in execute and the
                // result column names compared in getOutField.
                ProcessField field = new ProcessField(((Number) row[0]).intValue(), ((String) row[1]).toUpperCase(),
                    (String) row[2], ((Number) row[3]).intValue());
                (Boolean.TRUE.equals(row[4]) ? outFields : inFields).add(field);
            }
        } catch (SQLStatementException ex) {
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
    }

    /** 以输入字段的值 (空的为null) 为参数执行SQL, 结果有行时用第一行的同名列填输出字段 */
    public void execute() throws SQLStatementException {
        Properties values = new Properties();
        for (Object field : inFields) {
            Object value = ((ProcessField) field).getValue();
            // Null and empty-string values are left out of the map, so bindContext gets no entry
            // for that placeholder.
            if (null != value && !"".equals(value)) {
                values.put("#" + ((ProcessField) field).getName() + "#", value);
            }
        }
        List<Object> params = new ArrayList<Object>();
        String sqlText = DBUtil.bindContext(sql, values, params);
        // The column names are fetched separately so each result column index can be matched by
        // name to an output field.
        String[] names = DBUtil.columnNames(sqlText, params.toArray());
        List<Object[]> rows = DBUtil.query(sqlText, params.toArray());
        // With no result rows the loop does nothing, and output fields keep their earlier values;
        // columns with no matching output field are skipped.
        for (int i = 0; i < names.length && !rows.isEmpty(); i++) {
            ProcessField field = getOutField(names[i]);
            if (null != field) {
                field.setValue(rows.get(0)[i]);
            }
        }
    }

    /** 输入或输出字段 (ID为keyID), 没有时为null */
    public ProcessField getField(int keyID) {
        Vector all = new Vector(inFields);
        all.addAll(outFields);
        for (Object field : all) {
            if (((ProcessField) field).getKeyID() == keyID) {
                return (ProcessField) field;
            }
        }
        return null;
    }

    private ProcessField getOutField(String name) {
        for (Object field : outFields) {
            if (((ProcessField) field).getName().equals(name)) {
                return (ProcessField) field;
            }
        }
        return null;
    }

    public Vector getInFields() {
        return inFields;
    }

    public Vector getOutFields() {
        return outFields;
    }

    public String getTitle() {
        return title;
    }

    /** 是否显示对话框让用户修改输入; 否则按输入值立即执行 */
    public boolean isShow() {
        return show;
    }
}
