/*
 * Abstract frame base that, like the dialog base, hands registration, toolbar and menu building,
 * the help context and cleanup to an ArchesSupport. It adds a menu bar, a right-click popup
 * listing the report's reference actions, and a waiting window. getMyMenuBar and getPopupMenu
 * build their objects on the first call and return the cached ones afterwards, so setHaveMenu,
 * setMenuID and the data source must be in place before that call. Reference actions, whether from
 * the popup or from exeDefaultRefAction, run on the table's selected row through RefActionLnk.
 */
package com.braleria.gui.panel;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.Util.RefActionLnk;
import com.braleria.gui.menu.MenuHelp;
import com.braleria.gui.menu.MenuTools;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.extOther.RefActionModel;
import com.braleria.model.extOther.RefActionModels;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.organ.AUserItem;
import com.braleria.model.panel.IForm;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.Util;
import com.braleria.model.panel.Waiting;
import com.braleria.model.report.reportModel;

import java.beans.PropertyChangeListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;

/** 程序窗口的基类: 另有菜单条, 右键菜单和等待窗口; 关闭时调用 disposePanel(). */
public abstract class ArchesFrame extends JFrame implements IWindow, IForm, PropertyChangeListener, ArchesSupport.Owner {
    private static final long serialVersionUID = 1L;

    /** 窗口上下文, 数值为 Integer */
    protected Properties ctx = new Properties();
    /** 工具条定义的 ID (A_TOOLBAR_BUTTON.TOOLBAR_ID) */
    protected int typeToolbarID;
    /** 系统对象 */
    protected int m_idSystem;
    /** 报表的编辑操作模型; 不为 null 时报表的操作按钮才执行 */
    protected Object m_editOperation;

    /**
     * Field initialisers run in textual order, so the support receives the same ctx object that
     * subclasses fill.
     */
    private final ArchesSupport support = new ArchesSupport(this, ctx);
    private int menuID;
    private boolean haveMenu;
    private JMenuBar menuBar;
    private MenuHelp menuHelp;
    private JPopupMenu popupMenu;
    private Waiting waiting;
    private boolean opened;

    public ArchesSupport support() {
        return support;
    }

    /** 释放子类的部件 (disposePanel), 窗体键的登记和等待窗口, 然后关闭窗口 */
    public void dispose() {
        support.dispose();
        // The waiting window is disposed too, so it does not outlive the frame.
        clearWaiting();
        super.dispose();
    }

    /** 用工具条 typeToolbarID 的按钮建立工具条 */
    public void setToolbarVisible() throws SQLStatementException {
        support.buildToolbar(typeToolbarID);
    }

    public Object getEditOperationModel() {
        return m_editOperation;
    }

    /** 菜单条的 "操作" 菜单取工具条 menuID 的按钮; 0 表示取窗口自己的工具条 */
    public void setMenuID(int menuID) {
        this.menuID = menuID;
    }

    /** 窗口的菜单条含 "操作" 菜单 */
    public void setHaveMenu() {
        haveMenu = true;
    }

    /** 窗口的菜单条: 有 "操作" 菜单时先是它, 然后是工具和帮助菜单 */
    public JMenuBar getMyMenuBar() {
        if (menuBar == null) {
            menuBar = new JMenuBar();
            if (haveMenu) {
                try {
                    // A menuID of 0 or less falls back to the window's own toolbar ID.
                    JMenu menu = support.buildMenu(menuID > 0 ? menuID : typeToolbarID);
                    // An empty operations menu is left out.
                    if (menu.getItemCount() > 0) {
                        menuBar.add(menu);
                    }
                } catch (SQLStatementException ex) {
                    // A database failure costs only the operations menu; the tools and help menus
                    // are still added.
                    Log.error("getMyMenuBar", ex);
                }
            }
            menuBar.add(new MenuTools(this));
            menuHelp = new MenuHelp(this);
            // A help context set before the menu existed is applied here; later changes go through
            // setHelpCtxID.
            if (support.helpCtxID != null) {
                menuHelp.setHelpCtx(support.helpCtxID);
            }
            menuBar.add(menuHelp);
        }
        return menuBar;
    }

    public void setHelpCtxID(String helpCtxID) {
        support.helpCtxID = helpCtxID;
        // If the menu does not exist yet, getMyMenuBar applies the stored ID when it builds the
        // menu.
        if (menuHelp != null && helpCtxID != null) {
            menuHelp.setHelpCtx(helpCtxID);
        }
    }

    /** 以 key 登记窗口; show 为真时显示到最前 */
    public void setFormID(String key, boolean show) {
        support.register(key, this);
        if (show) {
            // On the first showing the frame is packed, enlarged to at least 640x480 (a packed
            // 500x600 frame becomes 640x600) and centred on screen; later calls only bring it to
            // the front.
            if (!opened) {
                opened = true;
                pack();
                setSize(Math.max(getWidth(), 640), Math.max(getHeight(), 480));
                Util.positionCenterScreen(this);
            }
            setVisible(true);
            toFront();
        }
    }

    /** 表格的右键菜单: 报表的引用动作, 默认的在前 */
    public JPopupMenu getPopupMenu() {
        if (popupMenu == null) {
            popupMenu = new JPopupMenu();
            // The popup stays empty unless the data source is a reportModel, and this is decided
            // once, on the first call.
            if (getCurDataSource() instanceof reportModel) {
                reportModel report = (reportModel) getCurDataSource();
                // Copied into a new Vector so that inserting the default ID does not touch the
                // report's own collection.
                Vector ids = new Vector(report.getActionIDs());
                // The default action is inserted at index 0 so it heads the menu.
                ids.add(0, Integer.valueOf(report.getDefaultActionID()));
                for (Object id : ids) {
                    RefActionModel action = RefActionModels.getRefActionModel(((Integer) id).intValue(), report.getSystemID());
                    // IDs with no action model for this system get no menu item.
                    if (null != action) {
                        // Each listener captures its own id, so every item runs its own action.
                        popupMenu.add(action.getTitle()).addActionListener(e -> showRefAction(((Integer) id).intValue()));
                    }
                }
            }
        }
        return popupMenu;
    }

    /** 窗口的数据源 (报表窗口覆盖), 没有时为 null */
    public IRunDataSource getCurDataSource() {
        // Returning null turns off the popup actions and the default reference action; report
        // windows override this.
        return null;
    }

    /** 执行数据源的默认引用动作 (双击表格行时) */
    public void exeDefaultRefAction() {
        if (getCurDataSource() instanceof reportModel) {
            showRefAction(((reportModel) getCurDataSource()).getDefaultActionID());
        }
    }

    /** 对表格的选中行执行引用动作 (RefActionLnk.showRefObject) */
    private void showRefAction(int idRefAction) {
        // Nothing runs when there is no table panel or no selected row.
        int row = null == getTablePanel() ? -1 : getTablePanel().getTable().getSelectedRow();
        if (row >= 0) {
            // The transact data source must be a ListDataSource; its selected row is set before
            // the link opens, so the target works on the same row.
            ListDataSource data = (ListDataSource) getCurDataSource().getTransactDataSource();
            data.setSelectRow(row);
            RefActionLnk.showRefObject(data.getSelectModel(), getCurDataSource().getFindCondition(), null, idRefAction,
                getCurDataSource().getSystemID(), this, data, row);
        }
    }

    /** 等待窗口 (第一次调用时建立) */
    public Waiting getWaiting() {
        if (waiting == null) {
            // Built on demand; clearWaiting drops it, so the next call creates a new one.
            waiting = new Waiting(this);
        }
        return waiting;
    }

    /** 关闭并丢弃等待窗口 */
    public void clearWaiting() {
        if (waiting != null) {
            waiting.dispose();
            waiting = null;
        }
    }

    /** 记一行窗口日志: 当前用户, 窗口标题, 时间 */
    public void saveLog() {
        AUserItem user = SystemEnv.getUserItem();
        // With no current user, the log line gets a null name.
        Log.windowLog(user == null ? null : user.getName(), getTitle());
    }
}
