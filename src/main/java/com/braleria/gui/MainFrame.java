/*
 * Program entry point and main window. main opens the database first, so an empty database gets
 * its schema and data before anything else queries it. It then logs in the user named in the
 * settings, applies saved colour settings, and builds the frame on the Swing event thread. The
 * frame's single window menu opens each dialog or form through addItem. addItem shows any
 * RuntimeException from an action as an error box, so the handlers wrap checked exceptions in
 * IllegalStateException.
 */
package com.braleria.gui;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.menu.MenuHelp;
import com.braleria.gui.menu.MenuTools;
import com.braleria.gui.panel.FormFactory;
import com.braleria.gui.plaf.PLAFEditDialog;
import com.braleria.gui.right.ArightLevelDialog;
import com.braleria.gui.right.GroupEditDialog;
import com.braleria.gui.right.UserGroupPanel;
import com.braleria.gui.wfClient.AWorkStartDialog;
import com.braleria.gui.wfClient.MyWorkFlowDailog;
import com.braleria.gui.wfClient.MyWorkItemDailog;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.mainModel.AhSystemInit;
import com.braleria.model.organ.AGroupItem;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.report.reportModel;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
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
        // Called only for its side effect of opening and, if needed, initialising the database.
        DBUtil.getConnection();
        SystemEnv.login(AhSystemInit.getProperty("login.user"));
        // Reads the saved settings from the colour editor's settings file and applies them before
        // any window exists.
        ColorPLAF.setSettings(GuiUtil.getData(PLAFEditDialog.getSettingFile()));
        // invokeAndWait builds the frame on the event thread, and main returns only after the
        // frame is shown.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                new MainFrame().setVisible(true);
            }
        });
    }

    public MainFrame() {
        // Relies on the login in main having set a current user; getName is called on it directly.
        setTitle("Braleria ERP - " + SystemEnv.getUserItem().getName());
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JMenuBar bar = new JMenuBar();
        JMenu menu = new JMenu("窗口(W)");
        menu.setMnemonic('W');
        // 权限
        addItem(menu, "权限等级设置", () -> new ArightLevelDialog(this, true));
        addItem(menu, "工作组编辑", () -> editGroup());
        addItem(menu, "用户所属组", () -> editUserGroups());
        // 报表
        addItem(menu, "明细账", () -> FormFactory.getReportFrame(new reportModel(1, 1)).setFormID("Report1_1", true));
        addItem(menu, "销售汇总", () -> FormFactory.getReportFrame(new reportModel(2, 1)).setFormID("Report2_1", true));
        // 列表
        addItem(menu, "客户", () -> FormFactory.getListFrame(new AListModel(1, 1, null)).setFormID("List1_1", true));
        // 流程
        addItem(menu, "启动流程", () -> new AWorkStartDialog(this, true));
        addItem(menu, "我的流程", () -> new MyWorkFlowDailog());
        addItem(menu, "我的任务", () -> new MyWorkItemDailog());
        bar.add(menu);
        bar.add(new MenuTools(this));
        bar.add(new MenuHelp(this));
        setJMenuBar(bar);
        setSize(new Dimension(800, 600));
        setLocationRelativeTo(null);
    }

    /** 选一个工作组 (或新建一个), 在以选择框为父窗口的对话框中编辑它 */
    private void editGroup() {
        try {
            // The placeholder string at index 0 stands for a new group; every other entry is an
            // existing group.
            Vector<Object> items = new Vector<Object>(AGroupItem.getAllGroups());
            items.add(0, "<新建工作组>");
            JComboBox<Object> combo = new JComboBox<Object>(items);
            JOptionPane pane = new JOptionPane(combo, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
            // The chooser is kept as an object rather than shown through a static helper so it can
            // serve as the owner of the edit dialog below.
            JDialog chooser = pane.createDialog(this, "工作组编辑");
            chooser.setVisible(true);
            // getValue is null when the dialog is closed from its title bar; comparing from the
            // Integer side handles that as a cancel.
            if (Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue())) {
                Object item = combo.getSelectedItem();
                // Picking the placeholder, which is not an AGroupItem, edits a fresh group.
                new GroupEditDialog(chooser, item instanceof AGroupItem ? (AGroupItem) item : new AGroupItem(), true);
            }
            // Disposed only after the group dialog has been created with it as owner.
            chooser.dispose();
        } catch (Exception ex) {
            // Checked errors are wrapped so the RuntimeException catch in addItem shows them.
            throw new IllegalStateException(Misc.message(ex), ex);
        }
    }

    /** 选一个用户, 编辑他所属的组: 确定时保存, 取消时不保存 */
    private void editUserGroups() {
        try {
            JComboBox<AUserItem> combo = new JComboBox<AUserItem>(AUserItem.getAllUsers());
            // Cancelling or closing the user choice stops here; nothing is opened.
            if (JOptionPane.showConfirmDialog(this, combo, "用户所属组", JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.QUESTION_MESSAGE) != JOptionPane.OK_OPTION) {
                return;
            }
            AUserItem user = (AUserItem) combo.getSelectedItem();
            // The panel is built from the chosen user before the confirm box, and its changes are
            // written only through save.
            UserGroupPanel panel = new UserGroupPanel(user, false);
            panel.setPreferredSize(new Dimension(640, 320));
            if (JOptionPane.showConfirmDialog(this, panel, "用户所属组 - " + user.getName(), JOptionPane.OK_CANCEL_OPTION,
                    JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION) {
                // Only OK saves; cancelling discards the panel's edits.
                panel.save();
            }
        } catch (Exception ex) {
            throw new IllegalStateException(Misc.message(ex), ex);
        }
    }

    /** 加一个菜单项, 选中时执行 open; 出错时显示错误 */
    protected JMenuItem addItem(JMenu menu, String title, final Runnable open) {
        JMenuItem item = new JMenuItem(title);
        // Only RuntimeException is caught, and the menu title is reused as the error box title.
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
