/*
 * Holds one user row from A_USER that cannot be changed after construction. Users are loaded
 * through load, which appends a caller's condition to one SELECT ordered by name. On first request
 * each user builds its group links and the list of groups it is not in, and then reuses them; SQL
 * errors there are rethrown unchecked.
 */
package com.braleria.model.organ;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;

import java.util.Vector;

/**
 * 一个用户: 主键, 名称, 公司和是否管理员.
 */
public class AUserItem {
    private int keyID;
    private String name;
    private int companyID;
    private boolean admin;
    private UserGroupLnkModel lnkGroup;
    private UserGroupModel groups;

    public AUserItem(int keyID, String name, int companyID, boolean admin) {
        this.keyID = keyID;
        this.name = name;
        this.companyID = companyID;
        this.admin = admin;
    }

    /** 按用户名读出用户, 没有时返回 null */
    public static AUserItem getUser(String userName) throws SQLStatementException {
        // The name must match exactly; if several rows match, the first one returned is used.
        Vector<AUserItem> users = load("WHERE NAME = ?", userName);
        return users.isEmpty() ? null : users.get(0);
    }

    public int getKeyID() {
        return keyID;
    }

    public String getName() {
        return name;
    }

    public int getCompanyID() {
        return companyID;
    }

    public boolean isAdmin() {
        return admin;
    }

    public String toString() {
        return name;
    }

    /** 全部的用户, 按名称排列 */
    public static Vector<AUserItem> getAllUsers() throws SQLStatementException {
        return load("");
    }

    /** 满足条件 (以 WHERE 开头, 或为空) 的用户 */
    static Vector<AUserItem> load(String condition, Object... params) throws SQLStatementException {
        Vector<AUserItem> users = new Vector<AUserItem>();
        // The condition is pasted into the SQL, so its values must come as ? placeholders in
        // params; an empty condition reads every user.
        for (Object[] r : DBUtil.query("SELECT ID, NAME, COMPANY_ID, IS_ADMIN FROM A_USER " + condition + " ORDER BY NAME", params)) {
            // IS_ADMIN counts as true only when the driver returns Boolean.TRUE, while null or any
            // other value gives false. The id and the company must be non-null Numbers.
            users.add(new AUserItem(((Number) r[0]).intValue(), (String) r[1], ((Number) r[2]).intValue(), Boolean.TRUE.equals(r[3])));
        }
        return users;
    }

    /** 用户不属于的组 (第一次取时从数据库读) */
    public UserGroupModel getGroups() {
        if (groups == null) {
            try {
                groups = new UserGroupModel(keyID);
            } catch (SQLStatementException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return groups;
    }

    /** 用户所属的组 (第一次取时从数据库读) */
    public UserGroupLnkModel getLnkGroup() {
        if (lnkGroup == null) {
            try {
                // false makes the link model list this user's groups, with the user as the owner.
                lnkGroup = new UserGroupLnkModel(false, keyID, name);
            } catch (SQLStatementException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return lnkGroup;
    }
}
