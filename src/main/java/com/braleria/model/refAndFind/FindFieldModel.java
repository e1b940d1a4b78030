/*
 * Holds one search field's definition and its current value. The value starts as the default text
 * and is later replaced by user input or reset from the default, and the default can itself be
 * rewritten from the current value.
 */
package com.braleria.model.refAndFind;

/**
 * 查询字段: 名称, 标题, 显示类型, 运算符 (=, !=, >, >=, <, <=, like), 值和默认值
 */
public class FindFieldModel {
    private int m_keyID;
    private String m_name;
    private String m_title;
    private int m_displayType;
    private String m_operator;
    private String m_default;
    private boolean m_isFix;
    private Object m_value;

    public FindFieldModel(int keyID, String name, String title, int displayType, String operator,
                          String defaultValue, boolean isFix) {
        m_keyID = keyID;
        m_name = name;
        m_title = title;
        m_displayType = displayType;
        m_operator = operator;
        m_default = defaultValue;
        m_isFix = isFix;
        // The value starts as the default string, so a field the user leaves alone searches with
        // its saved default.
        m_value = defaultValue;
    }

    public int getKeyID() {
        return m_keyID;
    }

    public String getName() {
        return m_name;
    }

    public String getTitle() {
        return m_title;
    }

    public int getDisplayType() {
        return m_displayType;
    }

    public String getOperator() {
        return m_operator;
    }

    public Object getValue() {
        return m_value;
    }

    public void setValue(Object value) {
        m_value = value;
    }

    public String getDefault() {
        return m_default;
    }

    /**
     * Changes only the default; the current value stays until it is set again.
     */
    public void setDefault(String value) {
        m_default = value;
    }

    /**
     * 是否显示在查询面板中
     */
    public boolean isFix() {
        return m_isFix;
    }

    public String toString() {
        return m_title;
    }
}
