/*
 * Combines value editing with tab ordering and adds vetoable listeners for user edits.
 */
package com.braleria.model.Util;

import java.beans.VetoableChangeListener;

/**
 * 编辑元素：用户修改值时发出以元素名称命名的 VetoableChange，新值是 getValue() 的值。
 */
public interface AEditor extends IEditor, ITabindex {
    void addVetoableChangeListener(VetoableChangeListener listener);
}
