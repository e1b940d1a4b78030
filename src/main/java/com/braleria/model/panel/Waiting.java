/*
 * Shows a borderless window with one line of text while a long operation runs. setText resizes the
 * window to the text, centres and shows it the first time, then repaints at once, so the text
 * appears even while the caller keeps the event thread busy.
 */
package com.braleria.model.panel;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

/**
 * 等待窗口: 长操作 (如查询) 进行时显示一行文字.
 */
public class Waiting extends JWindow {
    private static final long serialVersionUID = 1L;
    private final JLabel label = new JLabel();

    public Waiting(Window owner) {
        super(owner);
        JPanel panel = new JPanel(new BorderLayout());
        panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
                BorderFactory.createEmptyBorder(12, 24, 12, 24)));
        panel.add(label, BorderLayout.CENTER);
        setContentPane(panel);
    }

    /** 显示文字; 窗口尚未显示时在屏幕中央显示出来并立即画出 */
    public void setText(String text) {
        label.setText(text);
        // Packs before centring so the position is worked out from the size of the new text.
        pack();
        if (!isVisible()) {
            Util.positionCenterScreen(this);
            setVisible(true);
        }
        ((JPanel) getContentPane()).paintImmediately(0, 0, getWidth(), getHeight());
    }
}
