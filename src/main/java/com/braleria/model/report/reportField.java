/*
 * Adds to a base field the group-by flag read from the report definition, plus two integers,
 * imageCross and imageGroup, that callers set after construction; both start at 0.
 */
package com.braleria.model.report;

import com.braleria.model.baseModel.AhField;

/**
 * 报表字段: 在AhField上加分组标志. 可分组的字段出现在分组1/分组2中;
 * imageCross大于0时按此字段的值交叉成列, imageGroup大于0时按此字段的值分组成行.
 */
public class reportField extends AhField {
    /**
     * Fixed at construction; reportModel.getGroupByVector picks fields by this flag.
     */
    private boolean m_isGroupBy;
    private int m_imageCross;
    private int m_imageGroup;

    public reportField(String name, String title, int displayType, boolean isGroupBy) {
        super(name, title, displayType);
        m_isGroupBy = isGroupBy;
    }

    /** 是否可分组 */
    public boolean isGroupBy() {
        return m_isGroupBy;
    }

    public int getImageCross() {
        return m_imageCross;
    }

    public void setImageCross(int value) {
        m_imageCross = value;
    }

    public int getImageGroup() {
        return m_imageGroup;
    }

    public void setImageGroup(int value) {
        m_imageGroup = value;
    }
}
