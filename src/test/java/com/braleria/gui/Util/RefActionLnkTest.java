package com.braleria.gui.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;
import com.braleria.DB.utilDB.DBUtil;
import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.FormFactory;
import com.braleria.gui.process.ProcessDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.extOther.BillEditOperation;
import com.braleria.model.report.reportModel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** 明细账窗口的引用动作: 双击行和右键菜单, 经 RefActionLnk 打开单据, 报表, 列表和过程 */
public class RefActionLnkTest extends DbTestCase {
    private ArchesFrame frame;
    private JTable table;

    @Before
    public void open() throws Exception {
        frame = edt(() -> {
            ArchesFrame f = FormFactory.getReportFrame(new reportModel(1, 1));
            f.setFormID("Report1_1", true);
            return f;
        });
        table = edt(() -> frame.getTablePanel().getTable());
        edt(() -> {
            table.setRowSelectionInterval(0, 0);
            return null;
        });
    }

    @After
    public void close() throws Exception {
        edt(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }

    @Test
    public void doubleClickOpensBillFilledFromRowAndSaveWritesIt() throws Exception {
        Object rows = DBUtil.queryValue("SELECT COUNT(*) FROM A_LEDGER");
        SwingUtilities.invokeLater(() -> table.dispatchEvent(
            new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        BillOperationDialog dialog = waitFor(BillOperationDialog.class);
        assertSame(dialog, WindowManager.getWindow("Bill21_1"));
        AEditor summary = (AEditor) find(dialog, "SUMMARY");
        assertEquals("期初提现", summary.getValue());
        edt(() -> {
            summary.setValue("提现备用金");
            button(dialog, "保存").doClick();
            return null;
        });
        assertFalse(dialog.isDisplayable());
        assertFalse(WindowManager.isExist("Bill21_1"));
        assertEquals("提现备用金", DBUtil.queryValue("SELECT SUMMARY FROM A_LEDGER WHERE ID = 1"));
        assertEquals(rows, DBUtil.queryValue("SELECT COUNT(*) FROM A_LEDGER"));
    }

    @Test
    public void reportActionOpensFilteredReportOnce() throws Exception {
        assertOpensOnce("账户汇总", "Report40_1", 1);
    }

    @Test
    public void listActionOpensFilteredListOnce() throws Exception {
        assertOpensOnce("账户凭证", "List40_1", 3);
    }

    @Test
    public void processOutputGoesBackIntoSelectedRow() throws Exception {
        SwingUtilities.invokeLater(() -> menuItem("计算余额").doClick());
        ProcessDialog dialog = waitFor(ProcessDialog.class);
        assertEquals("1001 现金", ((AEditor) find(dialog, "ACCOUNT")).getValue());
        edt(() -> {
            button(dialog, "执行").doClick();
            return null;
        });
        ListDataSource data = dataSource();
        for (int i = 0; i < 100 && !"余额 5000.00".equals(data.getValue(0, "SUMMARY")); i++) {
            Thread.sleep(50);
        }
        assertEquals("余额 5000.00", data.getValue(0, "SUMMARY"));
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void unknownActionDoesNothing() throws Exception {
        long windows = openWindows();
        edt(() -> {
            ListDataSource data = dataSource();
            RefActionLnk.showRefObject(data.getSelectModel(), null, null, 999, 1, frame, data, 0);
            return null;
        });
        assertEquals(windows, openWindows());
    }

    @Test
    public void outputsGoToTheItemsEditFieldAndListFieldNames() throws Exception {
        // a process run at once (not shown): OUTA to bill field DEBIT and list field CREDIT, OUTB to list field SUMMARY
        DBUtil.update("INSERT INTO A_PROCESS VALUES (9, 1, '测试', 'SELECT 7 AS OUTA, ''X'' AS OUTB', FALSE)");
        DBUtil.update("INSERT INTO A_PROCESS_FIELD VALUES (91, 9, 1, 'OUTA', 'A', 21, TRUE), (92, 9, 2, 'OUTB', 'B', 10, TRUE)");
        DBUtil.update("INSERT INTO A_REF_ACTION VALUES (9, 1, '测试', 4, 0, 0, 0, 9, 1)");
        DBUtil.update("INSERT INTO A_REF_ACTION_ITEM VALUES (91, 9, NULL, NULL, 305, 406, 91), (92, 9, NULL, NULL, 0, 404, 92)");
        ListDataSource data = dataSource();
        Object account = data.getValue(0, "ACCOUNT");
        edt(() -> {
            RefActionLnk.showRefObject(data.getSelectModel(), null, null, 9, 1, frame, data, 0);
            return null;
        });
        assertEquals(7, data.getValue(0, "DEBIT"));
        assertEquals(7, data.getValue(0, "CREDIT"));
        assertEquals("X", data.getValue(0, "SUMMARY"));
        assertEquals(account, data.getValue(0, "ACCOUNT"));
    }

    @Test
    public void billWithoutKeyInsertsAndThenUpdatesTheNewRow() throws Exception {
        BillEditOperation bill = new BillEditOperation(1, 1);
        bill.getEditModel().setValue("ACCOUNT", "9999 测试");
        bill.getEditModel().setValue("BILLDATE", java.sql.Date.valueOf("2024-04-01"));
        bill.getEditModel().setValue("DEBIT", 10);
        bill.getEditModel().setValue("CREDIT", 0);
        bill.save();
        Object key = bill.getEditModel().getValue("ID");
        assertNotNull(DBUtil.queryValue("SELECT ID FROM A_LEDGER WHERE ID = ? AND DEBIT = 10", key));
        bill.getEditModel().setValue("DEBIT", 20);
        bill.save();
        assertEquals(20, ((Number) DBUtil.queryValue("SELECT DEBIT FROM A_LEDGER WHERE ID = ?", key)).intValue());
        assertEquals(1L, ((Number) DBUtil.queryValue("SELECT COUNT(*) FROM A_LEDGER WHERE ACCOUNT = '9999 测试'")).longValue());
    }

    /** 右键菜单项打开目标窗口 (按行的账户过滤); 再点一次只把它提到前面 */
    private void assertOpensOnce(String title, String key, int rows) throws Exception {
        edt(() -> {
            menuItem(title).doClick();
            return null;
        });
        Window target = WindowManager.getWindow(key);
        assertNotNull(target);
        assertTrue(target.isShowing());
        JTable targetTable = (JTable) find(target, JTable.class);
        assertEquals(rows, targetTable.getRowCount());
        long windows = openWindows();
        edt(() -> {
            menuItem(title).doClick();
            return null;
        });
        assertSame(target, WindowManager.getWindow(key));
        assertEquals(windows, openWindows());
    }

    /** 未关闭的窗口数 (getWindows 还含已关闭未回收的) */
    private static long openWindows() {
        return Arrays.stream(Window.getWindows()).filter(Window::isDisplayable).count();
    }

    private ListDataSource dataSource() {
        return (ListDataSource) table.getModel();
    }

    private AbstractButton menuItem(String title) {
        for (MenuElement item : frame.getPopupMenu().getSubElements()) {
            if (title.equals(((AbstractButton) item).getText())) {
                return (AbstractButton) item;
            }
        }
        throw new AssertionError(title);
    }

    private static <T> T edt(Callable<T> call) throws Exception {
        Object[] result = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        });
        return (T) result[0];
    }

    private static <T extends Window> T waitFor(Class<T> type) throws Exception {
        for (int i = 0; i < 200; i++) {
            for (Window w : Window.getWindows()) {
                if (type.isInstance(w) && w.isShowing()) {
                    return type.cast(w);
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(type.getName());
    }

    /** 按名称 (String) 或类型 (Class) 找部件 */
    private static Component find(Container root, Object what) {
        for (Component c : root.getComponents()) {
            if (what.equals(c.getName()) || (what instanceof Class && ((Class) what).isInstance(c))) {
                return c;
            }
            Component found = c instanceof Container ? find((Container) c, what) : null;
            if (null != found) {
                return found;
            }
        }
        return null;
    }

    private static AbstractButton button(Container root, String text) {
        for (Component c : root.getComponents()) {
            if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            AbstractButton found = c instanceof Container ? button((Container) c, text) : null;
            if (null != found) {
                return found;
            }
        }
        return null;
    }
}
