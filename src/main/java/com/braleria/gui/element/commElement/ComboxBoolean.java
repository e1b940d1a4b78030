/*
 * Yes/no drop-down whose three items are an empty item, yes and no, kept at indexes 0, 1 and 2;
 * display and getValue map between those indexes and null, TRUE and FALSE.
 */
package com.braleria.gui.element.commElement;

import com.braleria.gui.element.editElement.ComBox;
import com.braleria.model.Util.BundleData;
import com.braleria.model.iDataSource.IDataSourceField;

/**
 * 是/否选择，值为 Boolean（空项为 null）。
 */
public class ComboxBoolean extends ComBox {
    public ComboxBoolean(IDataSourceField field) {
        super(field.getName(), false, false);
        // The empty item is added first so index 0 means no value; the order of these three calls
        // fixes the indexes used below.
        addItem(null);
        addItem(BundleData.getString("是"));
        addItem(BundleData.getString("否"));
    }

    /** Boolean 原样；"1"、"true"、"是" 为真，空为空项，其他为假。 */
    protected void display(Object value) {
        // Boolean.TRUE prints "true" and selects index 1; "0", "no" or "false" fall through to
        // index 2.
        String text = null == value ? "" : value.toString().trim();
        if (text.length() == 0) {
            m_combo.setSelectedIndex(0);
        } else {
            boolean isTrue = text.equals("1") || text.equalsIgnoreCase("true") || text.equals("是");
            m_combo.setSelectedIndex(isTrue ? 1 : 2);
        }
    }

    public Object getValue() {
        int index = m_combo.getSelectedIndex();
        return index == 1 ? Boolean.TRUE : index == 2 ? Boolean.FALSE : null;
    }
}
