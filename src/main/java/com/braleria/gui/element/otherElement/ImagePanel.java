/*
 * Plain JPanel that starts with a BorderLayout so callers can place children by region.
 */
package com.braleria.gui.element.otherElement;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * 报表的显示面板: 上方放查询面板, 中间放表格 (BorderLayout).
 */
public class ImagePanel extends JPanel {
    private static final long serialVersionUID = 1L;

    public ImagePanel() {
        super(new BorderLayout());
    }
}
