package com.braleria.gui.element.otherElement;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * 编辑面板上的图片，按显示条件（对窗口上下文的表达式）显示或隐藏。
 */
public class ImageEditElement extends JLabel {
    private String m_condition;

    /**
     * @param image 图片
     * @param condition 显示条件，空为总是显示
     */
    public ImageEditElement(Icon image, String condition) {
        super(image);
        m_condition = null == condition ? "" : condition;
    }

    public String getCondition() {
        return m_condition;
    }
}
