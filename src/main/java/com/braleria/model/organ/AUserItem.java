package com.braleria.model.organ;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;

import java.util.List;

/**
 * 一个用户: 主键, 名称, 公司和是否管理员.
 */
public class AUserItem {
    private int keyID;
    private String name;
    private int companyID;
    private boolean admin;

    public AUserItem(int keyID, String name, int companyID, boolean admin) {
        this.keyID = keyID;
        this.name = name;
        this.companyID = companyID;
        this.admin = admin;
    }

    /** 按用户名读出用户, 没有时返回 null */
    public static AUserItem getUser(String userName) throws SQLStatementException {
        List<Object[]> rows = DBUtil.query("SELECT ID, NAME, COMPANY_ID, IS_ADMIN FROM A_USER WHERE NAME = ?", userName);
        if (rows.isEmpty()) {
            return null;
        }
        Object[] r = rows.get(0);
        return new AUserItem(((Number) r[0]).intValue(), (String) r[1], ((Number) r[2]).intValue(), Boolean.TRUE.equals(r[3]));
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

    public UserGroupModel getGroups() {
        throw new UnsupportedOperationException("GAP-TODO");
    }

    public UserGroupLnkModel getLnkGroup() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
