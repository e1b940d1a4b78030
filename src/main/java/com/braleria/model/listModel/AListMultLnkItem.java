package com.braleria.model.listModel;

/**
 * 列表之间的一条关联: 源列表的一个字段的值, 传给目标列表的查询字段和它的一个字段 (编辑缺省值).
 */
public class AListMultLnkItem {
    /**
     * Each ID is 0 when its column was null in A_LIST_LINK, because AListMultLnkModel.toInt turns
     * null into 0.
     */
    private int m_listFromID;
    private int m_listFieldID;
    private int m_targetListID;
    private int m_findFieldID;
    /**
     * Null when the link has no matching A_FIND_FIELD row, since it is read through a left join.
     */
    private String m_findField;
    private int m_listFieldIDTo;

    /**
     * 构造函数
     * @param listFromID int 源列表ID
     * @param listFieldID int 源列表字段ID
     * @param targetListID int 目标列表ID
     * @param findFieldID int 目标列表查询字段ID
     * @param findField String 目标列表查询字段名
     * @param listFieldIDTo int 目标列表字段ID
     */
    public AListMultLnkItem(int listFromID, int listFieldID, int targetListID, int findFieldID, String findField,
            int listFieldIDTo) {
        m_listFromID = listFromID;
        m_listFieldID = listFieldID;
        m_targetListID = targetListID;
        m_findFieldID = findFieldID;
        m_findField = findField;
        m_listFieldIDTo = listFieldIDTo;
    }

    public String getFindField() {
        return m_findField;
    }

    public int getFindFieldID() {
        return m_findFieldID;
    }

    public int getListFieldID() {
        return m_listFieldID;
    }

    public int getListFieldIDTo() {
        return m_listFieldIDTo;
    }

    public int getListFromID() {
        return m_listFromID;
    }

    public int getTargetListID() {
        return m_targetListID;
    }
}
