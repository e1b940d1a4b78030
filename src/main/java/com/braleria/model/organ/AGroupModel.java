/*
 * Reads group-type names from A_GROUP_TYPE. getTypeGroups returns them ordered by ID, so an array
 * index equals the type number only when the IDs run 0, 1, 2 and so on without gaps; getTypeGroup
 * looks up a single name by ID.
 */
package com.braleria.model.organ;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;

import java.util.List;

/**
 * 工作组的类别. 类别的编号就是它在类别列表中的位置 (0, 1, 2 ...).
 */
public class AGroupModel {

    /** 一个类别的名称, 没有该类别时为 null */
    public static String getTypeGroup(int typeGroup) throws SQLStatementException {
        return (String) DBUtil.queryValue("SELECT NAME FROM A_GROUP_TYPE WHERE ID = ?", typeGroup);
    }

    /** 全部类别的名称, 按编号排列 */
    public static String[] getTypeGroups() throws SQLStatementException {
        List<Object[]> rows = DBUtil.query("SELECT NAME FROM A_GROUP_TYPE ORDER BY ID");
        // An empty type table gives an empty array.
        String[] names = new String[rows.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) rows.get(i)[0];
        }
        return names;
    }
}
