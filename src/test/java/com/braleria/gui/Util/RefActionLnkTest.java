/*
 * Drives the reference actions of a ledger report window, opened before each test from report 1
 * with its first row selected, and checks what each action opens or writes back. A double click
 * opens a bill filled from the row. Popup items open a filtered report or list. A process action
 * runs a dialog whose output goes into the selected row, and an unknown action id changes nothing.
 * Windows are looked up in WindowManager under keys such as Bill21_1, and openWindows counts
 * displayable windows to prove that repeating an action reuses the open window.
 */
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
import com.braleria.model.report.reportModel;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/** 明细账窗口的引用动作: 双击行和右键菜单, 经 RefActionLnk 打开单据, 报表, 列表和过程 */
public class RefActionLnkTest extends DbTestCase {
    /**
     * Set on the event thread before each test. dataSource() casts this table's model, so every
     * test reads and changes the same row data.
     */
    private ArchesFrame frame;
    private JTable table;

    @Before
    public void open() throws Exception {
        run(() -> {
            frame = FormFactory.getReportFrame(new reportModel(1, 1));
            frame.setFormID("Report1_1", true);
            table = frame.getTablePanel().getTable();
            // Selecting row 0 gives every action a current row; the tests later read and write row
            // 0 of the data source.
            table.setRowSelectionInterval(0, 0);
        });
    }

    @Test
    public void doubleClickOpensBillFilledFromRowAndSaveWritesIt() throws Exception {
        // Counted first so the end can prove that saving updates ledger row 1 instead of inserting
        // a row.
        Object rows = DBUtil.queryValue("SELECT COUNT(*) FROM A_LEDGER");
        // Posted with invokeLater so that the test thread can wait for the bill dialog with
        // showing. Click count 2 at 5,5 is a double click on the first row.
        SwingUtilities.invokeLater(() -> table.dispatchEvent(
            new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false)));
        BillOperationDialog dialog = showing(BillOperationDialog.class);
        assertSame(dialog, WindowManager.getWindow("Bill21_1"));
        // 单据还开着时再执行这个动作: 只把它提到前面
        run(() -> RefActionLnk.showRefObject(dataSource().getSelectModel(), null, null, 1, 1, frame, dataSource(), 0));
        assertSame(dialog, WindowManager.getWindow("Bill21_1"));
        // The SUMMARY editor starts with the row's value, which shows the bill was filled from the
        // selected ledger row.
        AEditor summary = find(dialog, "SUMMARY");
        assertEquals("期初提现", summary.getValue());
        run(() -> {
            summary.setValue("提现备用金");
            button(dialog, "保存").doClick();
        });
        // Saving closes the dialog and drops its WindowManager entry, so running the action again
        // would open a fresh bill.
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
        // Posted with invokeLater because the process dialog it opens is then awaited with
        // showing.
        SwingUtilities.invokeLater(() -> item(frame.getPopupMenu(), "计算余额").doClick());
        ProcessDialog dialog = showing(ProcessDialog.class);
        // The dialog's ACCOUNT editor is pre-filled from the selected row.
        assertEquals("1001 现金", ((AEditor) find(dialog, "ACCOUNT")).getValue());
        run(() -> button(dialog, "执行").doClick());
        ListDataSource data = dataSource();
        // The output reaches the row after the button returns, so the test polls before asserting.
        waitFor(() -> "余额 5000.00".equals(data.getValue(0, "SUMMARY")));
        assertEquals("余额 5000.00", data.getValue(0, "SUMMARY"));
        assertFalse(dialog.isDisplayable());
    }

    @Test
    public void rightClickShowsTheActionsAtThePointer() throws Exception {
        // The right press is sent at cell (1,1) plus 5,5 as a popup trigger. The expected point is
        // that spot in screen coordinates, where the popup's top-left corner must land exactly.
        Point at = edt(() -> {
            Rectangle cell = table.getCellRect(1, 1, true);
            table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + 5, cell.y + 5, 1, true, MouseEvent.BUTTON3));
            Point p = table.getLocationOnScreen();
            p.translate(cell.x + 5, cell.y + 5);
            return p;
        });
        assertEquals(at, edt(() -> frame.getPopupMenu().getLocationOnScreen()));
    }

    @Test
    public void unknownActionDoesNothing() throws Exception {
        long windows = openWindows();
        // Action 999 has no definition; showRefObject must return without opening a window, so the
        // displayable-window count is unchanged.
        run(() -> RefActionLnk.showRefObject(dataSource().getSelectModel(), null, null, 999, 1, frame, dataSource(), 0));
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
        // This process runs at once without a dialog, so the row is checked straight after run
        // returns. ACCOUNT must keep its value because no item writes to it.
        run(() -> RefActionLnk.showRefObject(data.getSelectModel(), null, null, 9, 1, frame, data, 0));
        assertEquals(7, data.getValue(0, "DEBIT"));
        assertEquals(7, data.getValue(0, "CREDIT"));
        assertEquals("X", data.getValue(0, "SUMMARY"));
        assertEquals(account, data.getValue(0, "ACCOUNT"));
    }

    /** 右键菜单项打开目标窗口 (按行的账户过滤); 再点一次只把它提到前面 */
    private void assertOpensOnce(String title, String key, int rows) throws Exception {
        // The first click opens the target registered under key, showing only the given number of
        // rows for the row's account.
        run(() -> item(frame.getPopupMenu(), title).doClick());
        Window target = WindowManager.getWindow(key);
        assertNotNull(target);
        assertTrue(target.isShowing());
        assertEquals(rows, all(target, JTable.class).get(0).getRowCount());
        // Counted after the first open, so the second click must neither open nor close any
        // window.
        long windows = openWindows();
        run(() -> item(frame.getPopupMenu(), title).doClick());
        assertSame(target, WindowManager.getWindow(key));
        assertEquals(windows, openWindows());
    }

    /** 未关闭的窗口数 (getWindows 还含已关闭未回收的) */
    private static long openWindows() {
        return Arrays.stream(Window.getWindows()).filter(Window::isDisplayable).count();
    }

    private ListDataSource dataSource() {
        // The table model is the ListDataSource itself, so a cast reaches both the row values and
        // the selection model.
        return (ListDataSource) table.getModel();
    }
}
