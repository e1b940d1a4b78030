/*
 * Builds a window's toolbar or "操作" menu from the A_TOOLBAR_BUTTON rows of one toolbar ID and
 * keeps each button's enabled state equal to its ENABLE_EXPR, evaluated against the window context
 * ctx. A click on any button arrives at actionPerformed. EXIT, FIND, ADVFIND and SAVEWIDTH are
 * handled here, CURROW goes to a listening table panel, and every other action reaches the owner
 * as a PropertyChangeEvent. Table and model events write #CURROW#, #DATACHANGED# or
 * #MODELDATASIZE# into ctx and then re-evaluate the buttons. register and dispose pair up to add
 * the window to WindowManager under a form key and remove it again.
 */
package com.braleria.gui.panel;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.baseGui.AMenu;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.StatusPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/** ArchesFrame 和 ArchesDialog 共用的部分: 工具条, 菜单, 状态栏, 窗体键和焦点 */
final class ArchesSupport implements ActionListener {
    /** 使用本类的窗口; 两个基类共有的公开方法写在这里 */
    interface Owner extends IWindow, PropertyChangeListener {
        /** 窗口的共用部分, 只供本包使用 */
        ArchesSupport support();

        /**
         * Called by actionPerformed for the EXIT action.
         */
        void dispose();

        /**
         * Called once from the ArchesSupport constructor with DISPOSE_ON_CLOSE, so the owner must
         * accept it while it is still being constructed.
         */
        void setDefaultCloseOperation(int operation);

        /** 子类释放自己部件的地方, 由 dispose() 调用一次 */
        default void disposePanel() {
        }

        /** 工具条 (由子类放到窗口中) */
        default JToolBar getToolbar() {
            // The toolbar starts empty and has buttons only after buildToolbar has run.
            return support().toolbar;
        }

        /** 按上下文重算全部按钮的可用状态 */
        default void changeToolbarEnable() {
            // A null key makes changeEnable re-evaluate every button's expression, whatever its
            // text.
            support().changeEnable(null);
        }

        /** 按上下文重算可用表达式中含 key 的按钮 */
        default void changeToolbarEnable2(String key) {
            // Matching is a plain substring test on the expression text, so a key such as
            // "#DATACHANGED#" re-evaluates only buttons whose expression contains it.
            support().changeEnable(key);
        }

        /** 基类处理的事件: #TABLESELECT# (当前行), #DATACHANGED#, #MODELDATASIZE# */
        default void propertyChange(PropertyChangeEvent e) {
            // Property names other than the three listed are ignored. A window that overrides this
            // must delegate these names, or the context keys and button states stop updating.
            support().propertyChange(e);
        }

        /** 查询按钮: 有查询的窗口覆盖 */
        default void findAction() {
        }

        /** 高级查询按钮: 有高级查询的窗口覆盖 */
        default void advFindAction() {
        }

        /** 窗口的表格, 没有时为 null; 导航按钮 (CURROW) 送给它 */
        default ITableDisplay getTablePanel() {
            // With null, SAVEWIDTH saves no widths and a CURROW click falls through to the owner's
            // propertyChange.
            return null;
        }

        default StatusPanel getStatusPanel() {
            return support().status;
        }

        /** 把状态栏放到 panel 的下方 */
        default void addStatusPanel(JPanel panel) {
            // The single status component is shared, so adding it to a second panel moves it,
            // because a Swing component has only one parent.
            panel.add(support().status, BorderLayout.SOUTH);
        }

        default void setNextFocus(Component component) {
            moveFocus(component, true);
        }

        default void setUpperFocus(Component component) {
            moveFocus(component, false);
        }
    }

    /**
     * Client-property keys that every button made by init carries: its action name, its Integer
     * value and its enable expression.
     */
    private static final String ACTION = "action";
    private static final String VALUE = "value";
    private static final String EXPRESS = "express";

    private final Owner owner;
    /**
     * Context read by every enable expression and written by propertyChange and by SAVEWIDTH.
     */
    private final Properties ctx;
    final JToolBar toolbar = new JToolBar();
    final StatusPanel status = new StatusPanel();
    /**
     * Every button and menu item made by init, so changeEnable reaches toolbar buttons and menu
     * items alike.
     */
    private final Vector<AbstractButton> actions = new Vector<AbstractButton>();
    /**
     * Key of the latest register call; dispose removes only this key from WindowManager.
     */
    private String formID;
    private boolean disposed;
    String helpCtxID;

    ArchesSupport(Owner owner, Properties ctx) {
        this.owner = owner;
        this.ctx = ctx;
        toolbar.setFloatable(false);
        owner.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /** 用工具条 toolbarID 的按钮 (按 SEQ) 重建工具条 */
    void buildToolbar(int toolbarID) throws SQLStatementException {
        // Iterates over a copy because buttons are removed from actions inside the loop. Only
        // buttons that sit on the toolbar are dropped, so menu items made by buildMenu stay in
        // actions and keep being re-enabled.
        for (AbstractButton button : new Vector<AbstractButton>(actions)) {
            if (button.getParent() == toolbar) {
                toolbar.remove(button);
                actions.remove(button);
            }
        }
        // Inserts at positions 0, 1, 2 and so on, so the rebuilt buttons come before any other
        // components already on the toolbar.
        int i = 0;
        for (Object[] row : buttons(toolbarID)) {
            JButton button = new JButton();
            // A non-focusable button leaves keyboard focus on the field being edited when it is
            // clicked.
            button.setFocusable(false);
            toolbar.add(init(button, row), i++);
        }
        toolbar.setVisible(true);
        changeEnable(null);
    }

    /** 以工具条 toolbarID 的按钮为菜单项的 "操作" 菜单 */
    JMenu buildMenu(int toolbarID) throws SQLStatementException {
        // Each call adds new menu items to actions, and buildToolbar never removes them.
        JMenu menu = new AMenu();
        GuiTools.setMenu(menu, "操作(A)", 'A');
        for (Object[] row : buttons(toolbarID)) {
            menu.add((JMenuItem) init(new JMenuItem(), row));
        }
        changeEnable(null);
        return menu;
    }

    /**
     * Columns by index: 0 ID, 1 CAPTION, 2 ACTION, 3 ACTION_VALUE, 4 ENABLE_EXPR. ID breaks ties
     * between equal SEQ values so the order stays stable.
     */
    private static java.util.List<Object[]> buttons(int toolbarID) throws SQLStatementException {
        return DBUtil.query("SELECT ID, CAPTION, ACTION, ACTION_VALUE, ENABLE_EXPR FROM A_TOOLBAR_BUTTON "
                + "WHERE TOOLBAR_ID = ? ORDER BY SEQ, ID", toolbarID);
    }

    private AbstractButton init(AbstractButton button, Object[] row) {
        String action = (String) row[2];
        button.setText((String) row[1]);
        button.setName(action);
        button.putClientProperty(ACTION, action);
        // 操作按钮送出自己的 ID, 其他按钮送出 ACTION_VALUE
        Object value = "#OPERATIONBUTID#".equals(action) ? row[0] : row[3];
        // The chosen column must hold a non-null number. For example, a numeric ACTION_VALUE of 5
        // from the driver is stored as Integer 5, which receivers can cast directly.
        button.putClientProperty(VALUE, Integer.valueOf(((Number) value).intValue()));
        // May be null. Such a button is skipped by every keyed changeEnable pass and is evaluated
        // only when the key is null.
        button.putClientProperty(EXPRESS, row[4]);
        button.addActionListener(this);
        actions.add(button);
        return button;
    }

    /** 重算可用状态: key 为 null 时全部, 否则表达式中含 key 的 */
    void changeEnable(String key) {
        for (AbstractButton button : actions) {
            String express = (String) button.getClientProperty(EXPRESS);
            if (key == null || express != null && express.contains(key)) {
                // Env.execExpress is given this button's ENABLE_EXPR and the current ctx.
                button.setEnabled(Env.execExpress(express, ctx, null, ""));
            }
        }
    }

    /** 窗口级动作在此处理, 其余作为事件送给窗口或表格 */
    public void actionPerformed(ActionEvent e) {
        AbstractButton button = (AbstractButton) e.getSource();
        String action = (String) button.getClientProperty(ACTION);
        // The property name is the action and the new value is the button's Integer. For
        // #OPERATIONBUTID# this is the button's own row ID, which AReportFrame reads as butID.
        PropertyChangeEvent event = new PropertyChangeEvent(owner, action, null, button.getClientProperty(VALUE));
        ITableDisplay table = owner.getTablePanel();
        // The ACTION column must be non-null, because equals is called on it.
        if (action.equals("EXIT")) {
            owner.dispose();
        } else if (action.equals("FIND")) {
            owner.findAction();
        } else if (action.equals("ADVFIND")) {
            owner.advFindAction();
        } else if (action.equals("SAVEWIDTH")) {
            // Widths are saved only when the table's model is an AhTableModel.
            if (table != null && table.getTable().getModel() instanceof AhTableModel) {
                JTable jtable = table.getTable();
                GuiUtil.saveTableWidth(jtable, (AhTableModel) jtable.getModel());
            }
            // Runs even without a table. It resets #TABLEWIDTHCHANGE# to 0 and re-evaluates only
            // the buttons that depend on it.
            Env.setContext(ctx, "#TABLEWIDTHCHANGE#", 0);
            changeEnable("#TABLEWIDTHCHANGE#");
        } else if (action.equals("CURROW") && table instanceof PropertyChangeListener) {
            ((PropertyChangeListener) table).propertyChange(event);
        } else {
            // All remaining actions, including #OPERATIONBUTID#, and CURROW when the table panel
            // is not a PropertyChangeListener.
            owner.propertyChange(event);
        }
    }

    /** 窗口基类对表格和模型事件的处理 */
    void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if ("#TABLESELECT#".equals(prop)) {
            // The new value must be a Number, which becomes #CURROW#, and every button is then
            // re-evaluated.
            Env.setContext(ctx, "#CURROW#", ((Number) e.getNewValue()).intValue());
            changeEnable(null);
        } else if ("#DATACHANGED#".equals(prop)) {
            // Only Boolean.TRUE gives 1; false, null or any other value gives 0.
            Env.setContext(ctx, prop, Boolean.TRUE.equals(e.getNewValue()) ? 1 : 0);
            changeEnable(prop);
        } else if ("#MODELDATASIZE#".equals(prop)) {
            Env.setContext(ctx, prop, ((Number) e.getNewValue()).intValue());
            changeEnable(null);
        }
    }

    void register(String key, Window window) {
        formID = key;
        // Calling this again overwrites formID, so dispose later removes only the latest key.
        WindowManager.register(key, window);
    }

    /** 第一次调用时: 窗口的 disposePanel() 和注销窗体键 */
    void dispose() {
        // The guard makes cleanup run once even when dispose is reached more than once.
        if (!disposed) {
            disposed = true;
            try {
                // A RuntimeException from the subclass's cleanup is logged, so unregistering below
                // still happens.
                owner.disposePanel();
            } catch (RuntimeException ex) {
                Log.error("disposePanel", ex);
            }
            // Removes the key only while it still maps to this owner, so a newer window registered
            // under the same key is left in place.
            if (formID != null && WindowManager.getWindow(formID) == owner) {
                WindowManager.remove(formID);
            }
        }
    }

    /** 把焦点从 component 移到它之后 (forward) 或之前的部件 */
    static void moveFocus(Component component, boolean forward) {
        // Current focus owner. If it is not inside component, focus simply moves from component
        // itself.
        Component from = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        Container root = component.getFocusCycleRootAncestor();
        if (from == null || root == null || !SwingUtilities.isDescendingFrom(from, component)) {
            if (forward) {
                component.transferFocus();
            } else {
                component.transferFocusBackward();
            }
            return;
        }
        FocusTraversalPolicy policy = root.getFocusTraversalPolicy();
        Component to = from;
        // Walks the traversal order from the focused component until the first component outside
        // component's subtree. For example, with fields A, B and C inside it and D after it, focus
        // on B goes B→C→D and stops at D. The walk also stops on null, on a full cycle back to
        // from, or after 1000 steps.
        for (int n = 0; n < 1000; n++) {
            to = forward ? policy.getComponentAfter(root, to) : policy.getComponentBefore(root, to);
            if (to == null || to == from || !SwingUtilities.isDescendingFrom(to, component)) {
                break;
            }
        }
        // Nothing is focused when the walk ended on null or never left the subtree.
        if (to != null && !SwingUtilities.isDescendingFrom(to, component)) {
            to.requestFocusInWindow();
        }
    }
}
