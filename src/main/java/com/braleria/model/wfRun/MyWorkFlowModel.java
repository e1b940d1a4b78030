/*
 * Builds a four-column table of the workflow definitions a user may start, in ID order: those with
 * no start group and those whose start group contains the user. The columns are fixed in the
 * constructor, and getField turns a row into a field whose key ID is the definition ID.
 */
package com.braleria.model.wfRun;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseModel.AhField;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.EditType;

import java.util.Vector;

/**
 * 用户可以启动的流程定义, 一行一个: 没有限定组的, 和限定给用户所属组的.
 */
public class MyWorkFlowModel extends AhTableModel {
    /** 读入用户 userID 可以启动的流程定义 */
    public MyWorkFlowModel(int userID) {
        Vector<AhField> fields = new Vector<AhField>();
        fields.add(newField("ID", "编号", EditType.INTEGER, 60));
        fields.add(newField("NAME", "流程名称", EditType.STRING, 150));
        fields.add(newField("MEMO", "说明", EditType.STRING, 300));
        fields.add(newField("DUE_HOURS", "办理时限(小时)", EditType.INTEGER, 100));
        setFields(fields);
        try {
            // EXISTS adds each definition at most once, however many matching A_USER_GROUP rows
            // there are.
            for (Object[] row : DBUtil.query("SELECT D.ID, D.NAME, D.MEMO, D.DUE_HOURS FROM A_WF_DEFINE D"
                    + " WHERE D.START_GROUP_ID IS NULL OR EXISTS (SELECT 1 FROM A_USER_GROUP G"
                    + " WHERE G.GROUP_ID = D.START_GROUP_ID AND G.USER_ID = ?) ORDER BY D.ID", userID)) {
                addRow(row);
            }
        } catch (SQLStatementException ex) {
            // A query failure is rethrown unchecked, so construction fails rather than giving an
            // empty list.
            throw new IllegalStateException(Misc.message(ex), ex);
        }
    }

    private static AhField newField(String name, String title, int displayType, int width) {
        AhField field = new AhField(name, title, displayType);
        field.setWidth(width);
        return field;
    }

    /**
     * 第 row 行的流程定义: 键为定义的 ID, 名称和标题为定义的名称.
     * (覆盖了按列取字段: 本模型的列只在构造时设定)
     */
    public AhField getField(int row) {
        // Column 1 is NAME and column 0 is ID, following the field order set in the constructor;
        // row must be a valid row index.
        String name = (String) getValueAt(row, 1);
        AhField define = new AhField(name, name, EditType.STRING);
        define.setKeyID(((Number) getValueAt(row, 0)).intValue());
        return define;
    }

    /** 当前行, -1 为没有 */
    public void setCurRow(int row) {
    }
}
