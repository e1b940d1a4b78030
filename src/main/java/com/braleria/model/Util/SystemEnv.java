/*
 * Holds the logged-in user in a static field that login sets and getUserItem reads.
 */
package com.braleria.model.Util;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.organ.AUserItem;

/**
 * 系统环境: 当前登录的用户.
 */
public class SystemEnv {
    private static final SystemEnv env = new SystemEnv();
    /**
     * Null until a login succeeds.
     */
    private static AUserItem userItem;

    /**
     * Ignores key and always returns the one shared instance.
     */
    public static SystemEnv getMySystemEnv(Object key) {
        return env;
    }

    /** 当前用户 */
    public static AUserItem getUserItem() {
        return userItem;
    }

    /** 以该用户名登录, 用户不存在时出错 */
    public static void login(String userName) throws SQLStatementException {
        AUserItem user = AUserItem.getUser(userName);
        if (user == null) {
            // For an unknown user, the current user is left unchanged.
            throw new IllegalArgumentException(userName);
        }
        userItem = user;
    }
}
