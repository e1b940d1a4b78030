/*
 * Reports errors to standard error and records window use as rows in A_LOG through DBUtil.
 */
package com.braleria.model.Util;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;

import java.sql.Timestamp;

/**
 * 日志: 错误写到标准错误输出, 窗口使用记录写到表 A_LOG.
 */
public class Log {
    /** 写出错误信息和异常的堆栈 */
    public static void error(String message, Exception ex) {
        // Prints the exception's toString on the same line, then its stack trace, which also goes
        // to standard error.
        System.err.println("ERROR " + message + ": " + ex);
        ex.printStackTrace();
    }

    /** 记一行窗口使用日志: 用户, 窗口, 当前时间 */
    public static void windowLog(String userName, String window) {
        // A database failure is passed to error instead of being thrown, so callers get no checked
        // exception from logging.
        try {
            DBUtil.insert("INSERT INTO A_LOG (USER_NAME, WINDOW_NAME, LOG_TIME) VALUES (?, ?, ?)",
                    userName, window, new Timestamp(System.currentTimeMillis()));
        } catch (SQLStatementException ex) {
            error("windowLog", ex);
        }
    }
}
