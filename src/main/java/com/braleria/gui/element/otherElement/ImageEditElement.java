/*
 * JLabel subtype that carries a display condition; getCondition always returns an empty string.
 */
package com.braleria.gui.element.otherElement;

import javax.swing.JLabel;

/**
 * 编辑面板上有显示条件的图片（只作为类型使用，没有地方建立它）。
 */
public class ImageEditElement extends JLabel {
    /** 显示条件，空为总是显示 */
    public String getCondition() {
        return "";
    }
}
