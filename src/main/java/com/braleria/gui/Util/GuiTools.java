/*
 * Small builders for buttons and menu items that apply text, tooltip, name, action command and
 * keys in one call.
 */
package com.braleria.gui.Util;

import com.braleria.gui.element.editElement.CommButton;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * 创建按钮和菜单项的工具.
 */
public class GuiTools {
    /**
     * 一个按钮: 文字, 提示, 名称 (也是动作命令); defaultCapable 为 1 时可作窗口的默认按钮.
     */
    public static JButton getButton(String text, String toolTip, String name, int defaultCapable) {
        // '\0' gives the button no mnemonic key.
        CommButton button = new CommButton(text, name, '\0');
        button.setToolTipText(toolTip);
        button.setName(name);
        // The name serves as both the component name and the command passed to action listeners.
        button.setActionCommand(name);
        // Only 1 makes the button default-capable; 0 or any other number turns it off.
        button.setDefaultCapable(defaultCapable == 1);
        return button;
    }

    /** 一个菜单项: 文字, 助记符, 快捷键 (可为 null), 名称 (可为 null) */
    public static JMenuItem getMenuItem(String text, char mnemonic, KeyStroke accelerator, String name) {
        JMenuItem item = new JMenuItem(text);
        item.setMnemonic(mnemonic);
        if (accelerator != null) {
            item.setAccelerator(accelerator);
        }
        // With a null name neither name nor action command is set, so the action command falls
        // back to the item text.
        if (name != null) {
            item.setName(name);
            item.setActionCommand(name);
        }
        return item;
    }

    /** 设置菜单的标题和助记符 */
    public static void setMenu(JMenu menu, String text, char mnemonic) {
        menu.setText(text);
        menu.setMnemonic(mnemonic);
    }
}
