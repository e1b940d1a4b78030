/*
 * Lets an editor read and change an element's caption and bounds; the bounds are read as a
 * Rectangle.
 */
package com.braleria.model.panel;

import java.awt.Rectangle;

/**
 * 编辑面板上的元素，可编辑它的一般属性：标题和位置大小。
 */
public interface IEditElement {
    String getCaption();

    void setCaption(String caption);

    Rectangle getBounds();

    void setBounds(int x, int y, int width, int height);
}
