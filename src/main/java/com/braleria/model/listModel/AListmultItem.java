/*
 * Holds one detail list of a master-detail list: the target list id, its system id and its tab
 * title, all set after construction; until they are set, the ints are 0 and the title is null.
 */
package com.braleria.model.listModel;

/**
 * 主从列表中的一个从列表: 目标列表ID, 它的系统ID和页签标题.
 */
public class AListmultItem {
    private int m_listTargetID;
    private int m_systemIDList;
    private String m_title;

    public AListmultItem() {
    }

    public int getListTargetID() {
        return m_listTargetID;
    }

    public int getSystemIDList() {
        return m_systemIDList;
    }

    public String getTitle() {
        return m_title;
    }

    public void setListTargetID(int listTargetID) {
        m_listTargetID = listTargetID;
    }

    public void setSystemIDList(int systemIDList) {
        m_systemIDList = systemIDList;
    }

    public void setTitle(String title) {
        m_title = title;
    }
}
