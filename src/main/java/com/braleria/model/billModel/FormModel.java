/*
 * Holds a form's edit fields in insertion order, together with a visitor object passed along with
 * it. Fields are looked up by name ignoring case, or by key ID, and the first match is returned.
 */
package com.braleria.model.billModel;

import com.braleria.model.iDataSource.IVisit;

import java.util.Vector;

/**
 * 单据表单: 编辑字段和它们的值
 */
public class FormModel {
    private Vector<EditField> m_fields = new Vector<EditField>();
    private IVisit m_visit;

    public FormModel() {
    }

    public void addField(EditField field) {
        m_fields.add(field);
    }

    public Vector getFields() {
        // Returns the live vector, so changes made through it alter the form.
        return m_fields;
    }

    /**
     * 按名称 (不分大小写) 找字段, 没有时为 null
     */
    public EditField getField(String name) {
        for (EditField field : m_fields) {
            if (field.getName().equalsIgnoreCase(name)) {
                return field;
            }
        }
        return null;
    }

    /**
     * 按字段 ID 找字段, 没有时为 null
     */
    public EditField getFieldFormID(int keyID) {
        for (EditField field : m_fields) {
            if (field.getKeyID() == keyID) {
                return field;
            }
        }
        return null;
    }

    public Object getValue(String name) {
        EditField field = getField(name);
        // Null both for a missing field and for a field without a value.
        return null == field ? null : field.getValue();
    }

    public IVisit getVisit() {
        return m_visit;
    }

    public void setVisit(IVisit visit) {
        m_visit = visit;
    }
}
