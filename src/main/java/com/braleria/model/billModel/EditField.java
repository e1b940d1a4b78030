/*
 * Field definition that also carries an editable current value and a default value; EditUtil
 * copies the default into a field whose value is empty.
 */
package com.braleria.model.billModel;

import com.braleria.model.baseModel.AhField;

/**
 * 单据的编辑字段: 字段定义加上值, 默认值和参照组
 */
public class EditField extends AhField {
    private Object m_value;
    private Object m_default;

    public EditField(String name, String title, int displayType) {
        super(name, title, displayType);
    }

    public Object getValue() {
        return m_value;
    }

    public void setValue(Object value) {
        m_value = value;
    }

    public Object getDefalut() {
        return m_default;
    }

    public void setDefalut(Object value) {
        m_default = value;
    }

    /**
     * 参照字段 (显示类型 80) 的参照组
     */
    public int getlngRefGroup() {
        return 0;
    }
}
