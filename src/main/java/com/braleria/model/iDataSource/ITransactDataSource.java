/*
 * Table model that loads rows by query conditions, reports the values in use and the locked
 * columns, can be cleared and takes new fields.
 */
package com.braleria.model.iDataSource;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.panel.Waiting;

import java.util.Map;
import java.util.Vector;

/**
 * 可查询的数据源
 */
public interface ITransactDataSource extends ITableModel {
    /** 清除数据 */
    void clearData();

    /** 锁定的列数 */
    int getFix();

    /** 正在使用的查询值: 名称 -> 值 */
    Map getParamters();

    /** 按查询条件装载数据 */
    void loadDataSource(boolean isNotify, Waiting waiter) throws SQLStatementException;

    void setFields(Vector fields);
}
