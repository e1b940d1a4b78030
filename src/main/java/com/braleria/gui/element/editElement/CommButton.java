/*
 * Button that, once given a window, clicks on Enter and moves focus with the arrow keys.
 */
package com.braleria.gui.element.editElement;

import com.braleria.model.panel.IWindow;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;

/**
 * 命令按钮：在窗口中回车按下按钮，方向键移动焦点。
 */
public class CommButton extends JButton {
    /**
     * Stays null until setIWindow, and while null the key handling below does nothing.
     */
    private IWindow m_iWindow = null;

    /**
     * @param text 按钮文字
     * @param action 动作名（ActionCommand）
     * @param mnemonic 助记键
     */
    public CommButton(String text, String action, char mnemonic) {
        super(text);
        setActionCommand(action);
        setMnemonic(mnemonic);
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (null == m_iWindow) {
                    return;
                }
                int key = e.getKeyCode();
                if (key == KeyEvent.VK_ENTER) {
                    // doClick fires the action listeners with this button's action command.
                    doClick();
                } else if (key == KeyEvent.VK_RIGHT || key == KeyEvent.VK_DOWN) {
                    // Right and Down move forward; Left and Up move back.
                    m_iWindow.setNextFocus(CommButton.this);
                } else if (key == KeyEvent.VK_LEFT || key == KeyEvent.VK_UP) {
                    m_iWindow.setUpperFocus(CommButton.this);
                }
            }
        });
    }

    public void setIWindow(IWindow window) {
        m_iWindow = window;
    }
}
