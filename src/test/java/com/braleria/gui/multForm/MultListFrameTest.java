/*
 * Tests a master-detail list window opened from list 1: tab 0 lists customers and tab 1 lists the
 * selected customer's orders. showOrdersOf selects a customer on tab 0 and switches to tab 1,
 * which reloads the orders with a CUSTOMER_ID find condition taken from the master row.
 * shownCustomers reads column 1 of the order table. Each tab has its own menu bar, and the frame's
 * menu bar follows the selected tab.
 */
package com.braleria.gui.multForm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DbTestCase;
import com.braleria.gui.listPanel.APanel;
import com.braleria.gui.menu.MenuHelp;
import com.braleria.gui.menu.MenuTools;
import com.braleria.gui.panel.FormFactory;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.listModel.AListModel;

import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Test;

/** 主从列表窗口: 客户 (列表 1) 和它的订单 (列表 2) */
public class MultListFrameTest extends DbTestCase {
    private MultListFrame frame;
    private JTabbedPane tabs;

    private void open() throws Exception {
        run(() -> {
            frame = (MultListFrame) FormFactory.getListFrame(new AListModel(1, 1, null));
            frame.setFormID("List1_1", true);
            // The first JTabbedPane in the content pane is taken as the master-detail tabs.
            tabs = all(frame.getContentPane(), JTabbedPane.class).get(0);
        });
    }

    private APanel panel(int index) {
        return (APanel) tabs.getComponentAt(index);
    }

    private JTable table(int index) {
        return panel(index).getTablePanel().getTable();
    }

    /** 在客户页选中客户 (customerID 为 0 时不选), 再换到订单页 */
    private void showOrdersOf(int customerID) throws Exception {
        // The customer is chosen before switching, because the switch to tab 1 is what reloads the
        // orders from the selected row.
        run(() -> {
            tabs.setSelectedIndex(0);
            JTable table = table(0);
            table.clearSelection();
            for (int row = 0; row < table.getRowCount(); row++) {
                // Column 0 of the customer table holds the ID, so a customerID of 0 matches no row
                // and leaves nothing selected.
                if (customerID == ((Number) table.getModel().getValueAt(row, 0)).intValue()) {
                    table.setRowSelectionInterval(row, row);
                }
            }
            tabs.setSelectedIndex(1);
        });
    }

    /** 订单页表格中的客户编号 */
    private String shownCustomers() throws Exception {
        return column(table(1), 1).toString();
    }

    private Object findValue() {
        // The value the order list filters by, as a string: "3" for customer 3 and "-1" when no
        // customer is selected.
        return panel(1).getAListModel().getFindCondition().getField("CUSTOMER_ID").getValue();
    }

    @Test
    public void detailTabShowsTheSelectedCustomersOrdersWithItsOwnMenu() throws Exception {
        open();
        assertEquals(2, tabs.getTabCount());
        assertEquals("客户", tabs.getTitleAt(0));
        assertEquals("订单", tabs.getTitleAt(1));
        // Before any switch the frame shows the customer panel's menu bar.
        assertSame(panel(0).getMyMenuBar(), frame.getJMenuBar());

        showOrdersOf(1);
        // Customers 1 and 3 each have two orders, so the column holds the customer number twice.
        assertEquals("[1, 1]", shownCustomers());
        showOrdersOf(3);
        assertEquals("[3, 3]", shownCustomers());

        JMenuBar bar = frame.getJMenuBar();
        assertSame(panel(1).getMyMenuBar(), bar);
        assertNotSame(panel(0).getMyMenuBar(), bar);
        assertEquals("订单(L)", bar.getMenu(0).getText());
        // The order tab's bar keeps MenuTools and MenuHelp as its last two menus.
        assertTrue(bar.getMenu(bar.getMenuCount() - 2) instanceof MenuTools);
        assertTrue(bar.getMenu(bar.getMenuCount() - 1) instanceof MenuHelp);
    }

    @Test
    public void withoutMasterRowTheDetailFindsMinusOneAndShowsNothing() throws Exception {
        open();
        showOrdersOf(0);
        // With no master row the filter is "-1", which matches no order.
        assertEquals("-1", findValue());
        assertEquals(0, table(1).getRowCount());

        // 选过客户后刷新客户页 (没有选中行): 不能留下上一个客户的订单
        showOrdersOf(2);
        assertEquals("[2]", shownCustomers());
        run(() -> {
            tabs.setSelectedIndex(0);
            // Refreshing the customer list leaves it without a selected row, so the orders must
            // fall back to the -1 filter.
            panel(0).refurbishData(true);
            tabs.setSelectedIndex(1);
        });
        assertEquals("-1", findValue());
        assertEquals(0, table(1).getRowCount());
    }

    @Test
    public void linkRowsOfOtherListsAreSkippedAndTheEditDefaultTakesTheMasterValue() throws Exception {
        // 源列表不是客户的关联, 目标列表不是订单的关联: 都不适用, 订单号不得到缺省值;
        // 没有源字段的关联不给备注缺省值
        DBUtil.update("INSERT INTO A_LIST_LINK (ID, LIST_ID, LIST_FROM_ID, LIST_FIELD_ID, TARGET_LIST_ID, FIND_FIELD_ID,"
                + " LIST_FIELD_ID_TO) VALUES (91, 1, 2, 11, 2, 0, 21), (92, 1, 1, 11, 99, 0, 21), (93, 1, 1, 0, 2, 0, 25)");
        open();
        showOrdersOf(3);
        assertEquals("3", findValue());
        assertEquals("[3, 3]", shownCustomers());

        FormModel edit = panel(1).getAListModel().getEditOperationModel().getEditModel();
        // CUSTOMER_ID takes its default from the master row, so a new order starts on customer 3.
        assertEquals("3", edit.getField("CUSTOMER_ID").getDefalut());
        assertEquals("3", edit.getValue("CUSTOMER_ID"));
        assertEquals(null, edit.getValue("ID"));
        // NOTE gets no master-derived default: it reads "admin" with no order selected and follows
        // the order row once row 1 is selected.
        assertEquals("admin", edit.getValue("NOTE"));
        run(() -> table(1).setRowSelectionInterval(1, 1));
        assertEquals("皮带", edit.getValue("NOTE"));
    }

    @Test
    public void theMasterTabIsNotReloadedButTheDetailIs() throws Exception {
        open();
        showOrdersOf(2);
        // The new customer 9 and an extra order for customer 2 are added after the orders were
        // shown; the finally block removes both.
        DBUtil.update("INSERT INTO A_CUSTOMER (ID, NAME) VALUES (9, '新客户')");
        DBUtil.update("INSERT INTO A_SALES_ORDER (ID, CUSTOMER_ID, ORDER_DATE, AMOUNT) VALUES (1009, 2, DATE '2024-05-01', 1)");
        run(() -> tabs.setSelectedIndex(0));
        // The customer tab keeps its one selected row, and 3 rows shows it was not reloaded, since
        // customer 9 would be a fourth.
        assertEquals(3, table(0).getRowCount());
        assertEquals(1, table(0).getSelectedRowCount());
        try {
            run(() -> tabs.setSelectedIndex(1));
            // Customer 2 showed one order before; two now proves the order list reloaded on
            // switching back.
            assertEquals("[2, 2]", shownCustomers());
        } finally {
            DBUtil.update("DELETE FROM A_SALES_ORDER WHERE ID = 1009");
            DBUtil.update("DELETE FROM A_CUSTOMER WHERE ID = 9");
        }
    }
}
