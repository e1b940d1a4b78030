package com.braleria.model.panel;

import java.awt.Component;

/**
 * 窗口: 有状态栏, 能把键盘焦点移出一个部件.
 */
public interface IWindow {
    StatusPanel getStatusPanel();

    /** 把焦点移到 component 之后的部件 */
    void setNextFocus(Component component);

    /** 把焦点移到 component 之前的部件 */
    void setUpperFocus(Component component);
}
