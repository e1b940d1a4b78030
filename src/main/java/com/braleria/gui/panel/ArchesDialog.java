package com.braleria.gui.panel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.Util.Log;
import com.braleria.model.panel.IForm;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.StatusPanel;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import pv.jfcx.JPVTableView;

/**
 * 对话框的基类: 上下文 ctx, 由工具条定义 typeToolbarID 建立的工具条, 状态栏和窗体键的登记.
 * 对话框在构造时由 setOpenState() 显示; 关闭时调用子类的 disposePanel().
 */
public abstract class ArchesDialog extends JDialog implements IWindow, IForm, PropertyChangeListener, ArchesSupport.Owner {
    private static final long serialVersionUID = 1L;

    /** 窗口上下文, 数值为 Integer */
    protected Properties ctx = new Properties();
    /** 工具条定义的 ID (A_TOOLBAR_BUTTON.TOOLBAR_ID) */
    protected int typeToolbarID;

    private final ArchesSupport support = new ArchesSupport(this, ctx);
    private boolean opened;
    private boolean disposed;

    public ArchesDialog(JFrame parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    public ArchesDialog(JDialog parent, boolean modal) {
        super(parent, modal);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** 子类释放自己部件的地方, 由 dispose() 调用一次 */
    public void disposePanel() {
    }

    /** 释放子类的部件 (disposePanel) 和窗体键的登记, 然后关闭对话框 */
    public void dispose() {
        if (!disposed) {
            disposed = true;
            try {
                disposePanel();
            } catch (RuntimeException ex) {
                Log.error("disposePanel", ex);
            }
            support.unregister(this);
        }
        super.dispose();
    }

    /** 第一次调用时按内容定大小, 在父窗口上居中并显示 (模态对话框关闭后才返回) */
    public void setOpenState() {
        if (opened) {
            return;
        }
        opened = true;
        pack();
        GuiUtil.positionCenterWindow(getOwner(), this);
        setVisible(true);
    }

    /** 设置表格 (getTablePanel) 是否可编辑, 然后打开尚未打开的对话框 */
    public void setEditing(boolean editing) {
        if (getTablePanel() instanceof JPVTableView) {
            ((JPVTableView) getTablePanel()).setEditable(editing);
        }
        setOpenState();
    }

    /** 用工具条 typeToolbarID 的按钮建立工具条, 并按上下文设置按钮的可用状态 */
    public void setToolbarVisible() throws SQLStatementException {
        support.buildToolbar(typeToolbarID);
    }

    /** 工具条 (由子类放到窗口中) */
    public JToolBar getToolbar() {
        return support.toolbar;
    }

    /** 按上下文重算全部按钮的可用状态 */
    public void changeToolbarEnable() {
        support.changeEnable(null);
    }

    /** 按上下文重算可用表达式中含 key 的按钮 */
    public void changeToolbarEnable2(String key) {
        support.changeEnable(key);
    }

    /** 基类处理的事件: #TABLESELECT# (当前行), #DATACHANGED#, #MODELDATASIZE# */
    public void propertyChange(PropertyChangeEvent e) {
        support.propertyChange(e);
    }

    /** 查询按钮: 有查询的对话框覆盖 */
    public void findAction() {
    }

    /** 高级查询按钮: 有高级查询的对话框覆盖 */
    public void advFindAction() {
    }

    /** 对话框的表格, 没有时为 null; 导航按钮 (CURROW) 送给它 */
    public ITableDisplay getTablePanel() {
        return null;
    }

    public StatusPanel getStatusPanel() {
        return support.status;
    }

    /** 把状态栏放到 panel 的下方 */
    public void addStatusPanel(JPanel panel) {
        support.addStatusPanel(panel);
    }

    public void setHelpCtxID(String helpCtxID) {
        support.helpCtxID = helpCtxID;
    }

    /** 以 key 登记对话框; show 为真时打开它 (setOpenState) */
    public void setFormID(String key, boolean show) {
        support.register(key, this);
        if (show) {
            setOpenState();
        }
    }

    public void setNextFocus(Component component) {
        ArchesSupport.moveFocus(component, true);
    }

    public void setUpperFocus(Component component) {
        ArchesSupport.moveFocus(component, false);
    }
}
