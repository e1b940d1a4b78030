/*
 * Common contract for value editors: reading a value, showing one without firing events, and being
 * attached to a window.
 */
package com.braleria.model.Util;

import com.braleria.model.panel.IWindow;

/**
 * 值编辑器，实现者都是 Component。
 */
public interface IEditor {
    Object getValue();

    /** 显示一个值；不发出修改事件。 */
    void setValue(Object value);

    void setIWindow(IWindow window);
}
