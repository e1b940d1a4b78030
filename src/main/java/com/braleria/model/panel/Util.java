/*
 * Centers windows on the default toolkit's screen size; showCenterScreen packs first, so the
 * centering uses the packed size.
 */
package com.braleria.model.panel;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * 窗口位置工具.
 */
public class Util {
    /** 把窗口放到屏幕中央; 比屏幕大的窗口先缩到屏幕大小 */
    public static void positionCenterScreen(Window window) {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = window.getSize();
        // Example: a 2000x900 window on a 1920x1080 screen becomes 1920x900 and is placed at (0,
        // 90).
        size.width = Math.min(size.width, screen.width);
        size.height = Math.min(size.height, screen.height);
        window.setSize(size);
        window.setLocation((screen.width - size.width) / 2, (screen.height - size.height) / 2);
    }

    /** 按内容定大小, 放到屏幕中央并显示 */
    public static void showCenterScreen(Window window) {
        window.pack();
        positionCenterScreen(window);
        window.setVisible(true);
        window.toFront();
    }
}
