/*
 * Abstract dialog base that hands registration, toolbar building, the help context and cleanup to
 * an ArchesSupport built over this window and its ctx properties. setOpenState packs the dialog,
 * centres it on its owner and shows it only the first time it is called. setEditing and
 * setFormID(key, true) both go through it, so repeated calls just return. dispose runs the
 * support's cleanup before the Swing dispose.
 */
package com.braleria.gui.panel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.model.panel.IForm;
import com.braleria.model.panel.IWindow;

import java.beans.PropertyChangeListener;
import java.util.Properties;

import javax.swing.JDialog;
import javax.swing.JFrame;

import pv.jfcx.JPVTableView;

/** 对话框的基类; 在构造时由 setOpenState() 显示, 关闭时调用 disposePanel(). */
public abstract class ArchesDialog extends JDialog implements IWindow, IForm, PropertyChangeListener, ArchesSupport.Owner {
    private static final long serialVersionUID = 1L;

    /** 窗口上下文, 数值为 Integer */
    protected Properties ctx = new Properties();
    /** 工具条定义的 ID (A_TOOLBAR_BUTTON.TOOLBAR_ID) */
    protected int typeToolbarID;

    /**
     * Field initialisers run in textual order, so ctx already exists and the support gets the same
     * Properties object that subclasses fill.
     */
    private final ArchesSupport support = new ArchesSupport(this, ctx);
    private boolean opened;

    public ArchesDialog(JFrame parent, boolean modal) {
        super(parent, modal);
    }

    public ArchesDialog(JDialog parent, boolean modal) {
        super(parent, modal);
    }

    public ArchesSupport support() {
        return support;
    }

    /** 释放子类的部件 (disposePanel) 和窗体键的登记, 然后关闭对话框 */
    public void dispose() {
        support.dispose();
        super.dispose();
    }

    /** 第一次调用时按内容定大小, 居中并显示 */
    public void setOpenState() {
        if (opened) {
            return;
        }
        // Set before setVisible because, for a modal dialog, setVisible(true) blocks until the
        // dialog closes.
        opened = true;
        pack();
        GuiUtil.positionCenterWindow(getOwner(), this);
        setVisible(true);
    }

    /** 设置表格 (getTablePanel) 是否可编辑, 然后打开尚未打开的对话框 */
    public void setEditing(boolean editing) {
        // Only a JPVTableView has its editability changed; any other table panel, or none, is left
        // as it is.
        if (getTablePanel() instanceof JPVTableView) {
            ((JPVTableView) getTablePanel()).setEditable(editing);
        }
        setOpenState();
    }

    /** 用工具条 typeToolbarID 的按钮建立工具条 */
    public void setToolbarVisible() throws SQLStatementException {
        support.buildToolbar(typeToolbarID);
    }

    public void setHelpCtxID(String helpCtxID) {
        support.helpCtxID = helpCtxID;
    }

    /** 以 key 登记对话框; show 为真时打开它 (setOpenState) */
    public void setFormID(String key, boolean show) {
        // Registered first, so the dialog is known under key before it is shown.
        support.register(key, this);
        if (show) {
            setOpenState();
        }
    }
}
