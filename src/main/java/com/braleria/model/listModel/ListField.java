package com.braleria.model.listModel;

import com.braleria.model.baseModel.AhField;

/**
 * 列表字段: 列表查询结果的一列, 可以对应列表编辑模型中的一个编辑字段.
 */
public class ListField extends AhField {
    private int m_editFieldID;
    private String m_editFieldName;

    /**
     * 构造函数
     * @param keyID int 字段ID
     * @param name String 列名 (大写)
     * @param title String 标题
     * @param displayType int 显示类型
     * @param editFieldID int 对应的编辑字段ID, 0 表示没有
     * @param editFieldName String 对应的编辑字段名
     */
    public ListField(int keyID, String name, String title, int displayType, int editFieldID, String editFieldName) {
        super(name, title, displayType);
        setKeyID(keyID);
        // editFieldID 0 means there is no matching edit field. editFieldName is then whatever the
        // caller passed.
        m_editFieldID = editFieldID;
        m_editFieldName = editFieldName;
    }

    public int getEditFieldID() {
        return m_editFieldID;
    }

    public String getEditFieldName() {
        return m_editFieldName;
    }
}
