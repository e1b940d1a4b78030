/*
 * Shares one line border and one background color so panels and tables look alike; both objects
 * are created once and reused.
 */
package com.braleria.model.baseGui;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

/**
 * 界面统一的边框和边框底色.
 */
public class ABorder {
    private static final Color BORDER_COLOR = new Color(236, 239, 244);
    private static final Border BORDER = BorderFactory.createLineBorder(new Color(160, 170, 186));

    /** 面板, 表格等使用的边框 */
    public static Border getABorder() {
        return BORDER;
    }

    /** 带边框的面板及表头的底色 */
    public static Color getBorderColor() {
        return BORDER_COLOR;
    }
}
