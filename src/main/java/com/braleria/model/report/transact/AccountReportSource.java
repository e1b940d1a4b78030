/*
 * Splits a list data source's result into per-account groups keyed by the value in the first
 * field's column, and shows one group at a time. The setRows override groups the incoming rows,
 * keeps the column names and passes only the current group's rows to the base. The Move methods
 * change the current group index, and getCount and getCurRow count groups, not rows.
 */
package com.braleria.model.report.transact;

import com.braleria.model.baseModel.AhField;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.refAndFind.FindModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 账页数据源: 查询结果按第一个字段 (账户) 的值分成各账户, 表格只显示当前账户的行;
 * MoveTop/MovePre/MoveNext/MoveBottom 在账户间移动.
 */
public class AccountReportSource extends ListDataSource {
    private List<List<Object[]>> m_accounts;
    private String[] m_columnNames;
    private int m_curAccount;

    public AccountReportSource(String sql, Vector fields, FindModel find) {
        super(sql, fields, find);
    }

    /** 查询结果按账户分开 (账户按出现的先后), 显示第一个账户 */
    protected void setRows(List<Object[]> rows, String[] columnNames) {
        String account = ((AhField) getFields().get(0)).getName();
        // If no column name matches the first field's name, column 0 is used; if several match,
        // the last one wins.
        int col = 0;
        for (int i = 0; i < columnNames.length; i++) {
            if (columnNames[i].equalsIgnoreCase(account)) {
                col = i;
            }
        }
        // LinkedHashMap keeps accounts in order of first appearance, and each account's rows keep
        // their result order even when they are not adjacent: accounts A, B, A give groups A (two
        // rows) and B.
        Map<Object, List<Object[]>> accounts = new LinkedHashMap<Object, List<Object[]>>();
        for (Object[] row : rows) {
            List<Object[]> accountRows = accounts.get(row[col]);
            if (null == accountRows) {
                accountRows = new ArrayList<Object[]>();
                accounts.put(row[col], accountRows);
            }
            accountRows.add(row);
        }
        m_accounts = new ArrayList<List<Object[]>>(accounts.values());
        m_columnNames = columnNames;
        m_curAccount = 0;
        showAccount(0);
    }

    /** 显示第index个账户的行, index超出范围时不动 */
    private void showAccount(int index) {
        // Before the first setRows there are no groups, so nothing happens.
        if (null == m_accounts) {
            return;
        }
        // An empty result still clears the base rows; otherwise an index out of range leaves the
        // current account shown, so MovePre at 0 and MoveNext at the last account do nothing.
        if (m_accounts.isEmpty()) {
            super.setRows(new ArrayList<Object[]>(), m_columnNames);
        } else if (index >= 0 && index < m_accounts.size()) {
            m_curAccount = index;
            super.setRows(m_accounts.get(index), m_columnNames);
        }
    }

    public void MoveTop() {
        showAccount(0);
    }

    public void MovePre() {
        showAccount(m_curAccount - 1);
    }

    public void MoveNext() {
        showAccount(m_curAccount + 1);
    }

    public void MoveBottom() {
        showAccount(getCount() - 1);
    }

    /** 账户个数 */
    public int getCount() {
        return null == m_accounts ? 0 : m_accounts.size();
    }

    /** 当前账户的序号 (从0起) */
    public int getCurRow() {
        return m_curAccount;
    }
}
