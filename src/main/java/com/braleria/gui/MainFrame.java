package com.braleria.gui;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.gui.menu.MenuHelp;
import com.braleria.gui.menu.MenuTools;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.mainModel.AhSystemInit;

import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * 程序的起点: 读设置, 打开数据库, 以设置的用户登录, 读回保存的颜色, 显示主窗口.
 * 主窗口的菜单打开程序的每个窗口.
 */
public class MainFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    public static void main(String[] args) throws Exception {
        DBUtil.getConnection();
        SystemEnv.login(AhSystemInit.getProperty("login.user"));
        // [Foundation] load the saved colour settings here
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }

    public MainFrame() {
        setTitle("Braleria ERP - " + SystemEnv.getUserItem().getName());
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JMenuBar bar = new JMenuBar();
        JMenu menu = new JMenu("窗口(W)");
        menu.setMnemonic('W');
        // [Rights]
        // [Reports]
        // [Lists]
        // [Workflow]
        bar.add(menu);
        bar.add(new MenuTools(this));
        bar.add(new MenuHelp(this));
        setJMenuBar(bar);
        setSize(new Dimension(800, 600));
        setLocationRelativeTo(null);
    }

    /** 加一个菜单项, 选中时执行 open; 出错时显示错误 */
    protected JMenuItem addItem(JMenu menu, String title, final Runnable open) {
        JMenuItem item = new JMenuItem(title);
        item.addActionListener(e -> {
            try {
                open.run();
            } catch (RuntimeException ex) {
                JOptionPane.showMessageDialog(this, Misc.message(ex), title, JOptionPane.ERROR_MESSAGE);
            }
        });
        menu.add(item);
        return item;
    }
}
