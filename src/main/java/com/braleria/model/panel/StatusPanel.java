/*
 * A status bar with a free message on the left and, aligned right, a secondary summary text, the
 * selected-row count and the total-row count. Each setter only replaces one label's text.
 */
package com.braleria.model.panel;

import com.braleria.model.baseGui.ABorder;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 窗口底部的状态栏: 一条信息, 选中的行数, 总行数和第二行的合计/选中文字.
 */
public class StatusPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    /**
     * Starts as a single space rather than empty text, so the label has a text line's height
     * before any message arrives.
     */
    private final JLabel message = new JLabel(" ");
    private final JLabel selected = new JLabel();
    private final JLabel total = new JLabel();
    private final JLabel line2 = new JLabel();

    public StatusPanel() {
        super(new BorderLayout());
        setBorder(ABorder.getABorder());
        message.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
        // A right-aligned flow with 12-pixel gaps keeps the labels in the order line2, selected,
        // total.
        JPanel counts = new JPanel(new FlowLayout(FlowLayout.RIGHT, 12, 2));
        counts.setOpaque(false);
        counts.add(line2);
        counts.add(selected);
        counts.add(total);
        add(message, BorderLayout.CENTER);
        add(counts, BorderLayout.EAST);
        // The count labels show zero until a caller sets them.
        setSelectedRow(0);
        setTotalRow(0);
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    /** 选中的行数 */
    public void setSelectedRow(int count) {
        selected.setText("选中 " + count + " 行");
    }

    /** 总行数 */
    public void setTotalRow(int count) {
        total.setText("共 " + count + " 行");
    }

    /** 第二行的合计/选中文字, 如帐户的 "(3/10)" */
    public void setTotalAndSelectedLine2(String text) {
        line2.setText(text);
    }
}
