/*
 * Represents one A_GROUP row that is edited in memory and written by save(); keyID 0 marks an
 * unsaved group, which save() inserts and then tags with the generated id. Lists of groups come
 * from load, which runs one SELECT with a condition supplied by the caller and orders the rows by
 * name. The group's members and its non-members are each read from the database on first request,
 * and an SQL error there is rethrown unchecked.
 */
package com.braleria.model.organ;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;

import java.util.Vector;

/**
 * 一个工作组或会员组: 名称, 编码, 类别, 工作站和备注, 以及组的用户.
 * 编号为 0 的是还没有保存的新组.
 */
public class AGroupItem {
    private int keyID;
    private String name;
    private String code;
    private int typeGroup;
    private String netIP;
    private String memo;
    /** 1: 属性已修改, 尚未保存 */
    private int state;
    private UserGroupLnkModel lnkUser;
    private GroupUserModel user;

    /** 一个新组 */
    public AGroupItem() {
    }

    /**
     * Expects the columns in load's SELECT order: id, name, code, type, work-station and memo. The
     * id and the type must be non-null Numbers.
     */
    AGroupItem(Object[] row) {
        keyID = ((Number) row[0]).intValue();
        name = (String) row[1];
        code = (String) row[2];
        typeGroup = ((Number) row[3]).intValue();
        netIP = (String) row[4];
        memo = (String) row[5];
    }

    /** 全部的组, 按名称排列 */
    public static Vector<AGroupItem> getAllGroups() throws SQLStatementException {
        return load("");
    }

    /** 满足条件 (以 WHERE 开头, 或为空) 的组 */
    static Vector<AGroupItem> load(String condition, Object... params) throws SQLStatementException {
        Vector<AGroupItem> groups = new Vector<AGroupItem>();
        // The condition is pasted into the SQL text, so it must carry its values as ? placeholders
        // that match params; an empty string selects every group.
        for (Object[] row : DBUtil.query("SELECT ID, NAME, CODE, TYPE_GROUP, NET_IP, MEMO FROM A_GROUP "
                + condition + " ORDER BY NAME", params)) {
            groups.add(new AGroupItem(row));
        }
        return groups;
    }

    public int getKeyID() {
        return keyID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getTypeGroup() {
        return typeGroup;
    }

    public void setTypeGroup(int typeGroup) {
        this.typeGroup = typeGroup;
    }

    /** 工作站名称 */
    public String getNetIP() {
        return netIP;
    }

    public void setNetIP(String netIP) {
        this.netIP = netIP;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** 组的用户 (第一次取时从数据库读) */
    public UserGroupLnkModel getLnkUser() {
        if (lnkUser == null) {
            try {
                // Passes the current keyID, which is 0 for an unsaved group; save() later points
                // this model at the generated id.
                lnkUser = new UserGroupLnkModel(true, keyID, name);
            } catch (SQLStatementException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return lnkUser;
    }

    /** 不在组中的用户 (第一次取时从数据库读) */
    public GroupUserModel getUser() {
        if (user == null) {
            try {
                user = new GroupUserModel(keyID);
            } catch (SQLStatementException e) {
                throw new IllegalStateException(e.getMessage(), e);
            }
        }
        return user;
    }

    /** 新组插入数据库, 已有的组修改过时写回; 空白的名称, 编码, 工作站和备注存为空值 */
    public void save() throws Exception {
        // The values are built once and used by both statements. Example: a name of "  Sales " is
        // stored as "Sales", and a name of "   " is stored as null.
        Object[] values = {blankToNull(name), blankToNull(code), typeGroup, blankToNull(netIP), blankToNull(memo)};
        if (keyID == 0) {
            keyID = DBUtil.insert("INSERT INTO A_GROUP (NAME, CODE, TYPE_GROUP, NET_IP, MEMO) VALUES (?, ?, ?, ?, ?)", values);
            // The member model was built while keyID was 0, so it must take the new id before its
            // own save() writes the links.
            if (lnkUser != null) {
                lnkUser.setOwner(keyID, name);
            }
        } else if (state == 1) {
            DBUtil.update("UPDATE A_GROUP SET NAME = ?, CODE = ?, TYPE_GROUP = ?, NET_IP = ?, MEMO = ? WHERE ID = ?",
                    values[0], values[1], values[2], values[3], values[4], keyID);
        }
        // The flag is cleared in both branches, so a second save() on an existing group writes
        // nothing unless setState(1) is called again.
        state = 0;
    }

    private static String blankToNull(String value) {
        return value == null || value.trim().length() == 0 ? null : value.trim();
    }

    public String toString() {
        return name;
    }
}
