/*
 * A scroll pane that applies the shared ABorder line border when it is constructed.
 */
package com.braleria.model.baseGui;

import javax.swing.JScrollPane;

/**
 * 带统一边框的滚动面板.
 */
public class AJScrollPane extends JScrollPane {
    private static final long serialVersionUID = 1L;

    public AJScrollPane() {
        setBorder(ABorder.getABorder());
    }
}
