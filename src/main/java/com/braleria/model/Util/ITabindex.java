/*
 * Tab-order data for an element: its index, its ordering group and its owning window.
 */
package com.braleria.model.Util;

import com.braleria.model.panel.IWindow;

/**
 * 参与窗口焦点顺序的元素：Tab 顺序号、所属的组和所在窗口。
 */
public interface ITabindex {
    int getTabIndex();

    void setTabIndex(int value);

    /** 所属的组，同一组的元素一起排 Tab 顺序。 */
    int getLngGroup();

    void setLngGroup(int value);

    void setIWindow(IWindow window);
}
