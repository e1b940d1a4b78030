/*
 * A panel with no layout manager, so each child keeps its own bounds; refresh revalidates and then
 * repaints.
 */
package com.braleria.model.panel;

import javax.swing.JPanel;

/**
 * 编辑面板：元素按各自的位置大小摆放（无布局管理器）。
 */
public class EditSimple extends JPanel {
    public EditSimple() {
        super(null);
    }

    /** 元素属性改变后重新布局并重画。 */
    public void refresh() {
        revalidate();
        repaint();
    }
}
