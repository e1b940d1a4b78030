package com.braleria.gui.element.editElement;

import com.braleria.gui.element.commElement.ComboxBoolean;
import com.braleria.model.Util.AEditor;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.billModel.EditField;
import com.braleria.model.panel.IWindow;

import java.awt.Component;
import java.awt.Window;

/**
 * 按字段的显示类型造编辑元素（都是 Component）。
 */
public class AEditorFactory {
    /**
     * 80 参照为 TextFieldRef，日期类为 DateEdit（按字段格式），40 为 ComboxBoolean，
     * 21 为 IntegerEdit，其他数字为 AmountEdit，其余为 EditElement。
     * 元素名称是字段名，显示 value（为 null 时显示字段的值）。
     * @param field 字段
     * @param isHaveCaption 是否显示标题（字段标题）
     * @param value 初值
     * @param window 所在窗口，是 IWindow 时回车在窗口中移动焦点
     * @param lngRefGroup 编辑元素所属的组（getLngGroup）
     */
    public static AEditor getEditor(EditField field, boolean isHaveCaption, Object value, Window window,
            int lngRefGroup) {
        int type = field.getDisplayType();
        String name = field.getName();
        AEditor editor;
        if (type == EditType.REFERENCE) {
            editor = new TextFieldRef(name);
        } else if (EditType.isDateType(type)) {
            editor = new DateEdit(EditType.getDateFormat(type, field.getFormat()));
        } else if (EditType.isBoolean(type)) {
            editor = new ComboxBoolean(field);
        } else if (type == EditType.INTEGER) {
            editor = new IntegerEdit();
        } else if (EditType.isNumericType(type)) {
            editor = new AmountEdit();
        } else {
            editor = new EditElement(name, false, false, 0);
        }
        ((Component) editor).setName(name);
        if (isHaveCaption && editor instanceof EditElement) {
            ((EditElement) editor).setCaption(field.getTitle());
        }
        editor.setLngGroup(lngRefGroup);
        if (window instanceof IWindow) {
            editor.setIWindow((IWindow) window);
        }
        editor.setValue(null != value ? value : field.getValue());
        return editor;
    }
}
