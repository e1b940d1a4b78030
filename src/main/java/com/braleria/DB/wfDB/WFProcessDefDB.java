/*
 * Answers whether any A_WF_RESTART row belongs to the user with the given name, and treats a
 * failed read as no.
 */
package com.braleria.DB.wfDB;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.Log;

/**
 * 流程定义的数据库操作.
 */
public class WFProcessDefDB {
    /**
     * 是否有流程定义允许用户 userName (不分大小写) 重启流程 (A_WF_RESTART); 读不出时为 false.
     */
    public static boolean isSelfRepRun(String userName) {
        try {
            // The name match ignores case on both sides; COUNT(*) always returns one row, so the
            // cast to Number has a value.
            Object count = DBUtil.queryValue("SELECT COUNT(*) FROM A_WF_RESTART P JOIN A_USER U ON U.ID = P.USER_ID"
                    + " WHERE UPPER(U.NAME) = UPPER(?)", userName);
            return ((Number) count).intValue() > 0;
        } catch (SQLStatementException ex) {
            // The error is logged and swallowed, so callers only ever see false for a failure.
            Log.error("isSelfRepRun", ex);
            return false;
        }
    }
}
