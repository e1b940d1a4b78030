/*
 * Common JPanel subclass for the program's window panels; it adds no behavior.
 */
package com.braleria.model.baseGui;

import javax.swing.JPanel;

/**
 * 程序窗口中各面板的基类.
 */
public class FPanel extends JPanel {
    private static final long serialVersionUID = 1L;
}
