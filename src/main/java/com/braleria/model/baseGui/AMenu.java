package com.braleria.model.baseGui;

import javax.swing.JMenu;

/**
 * 程序菜单的基类 (标题和助记符由 GuiTools.setMenu 设置).
 */
public class AMenu extends JMenu {
    /**
     * A fixed serialVersionUID keeps the serialized form tied to this number.
     */
    private static final long serialVersionUID = 1L;
}
