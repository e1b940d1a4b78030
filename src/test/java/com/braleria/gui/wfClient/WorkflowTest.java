/*
 * Tests the 启动流程, 我的流程 and 我的任务 windows. Runs are created through WFRunFunction or started from
 * the 启动流程 list, and the windows are opened from the menu. Each test then checks their tables
 * against the A_WF_RUN, A_WF_ITEM and A_WF_VALUE rows. The assertions show that definition 1 is
 * 请假申请 and definition 2 is 费用报销. The logged-in user is switched with SystemEnv.login and decides
 * which definitions and tabs are shown.
 */
package com.braleria.gui.wfClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;
import com.braleria.DB.utilDB.DBUtil;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.wfRun.WFInstance;
import com.braleria.model.wfRun.WFRunFunction;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/** 启动流程, 我的流程, 我的任务: opened from the main window's menu and driven on the event thread. */
public class WorkflowTest extends DbTestCase {

    /**
     * Starts a run of the definition as the logged-in user and returns its id as the highest
     * A_WF_RUN id, which holds only while nothing else creates runs at the same time.
     */
    static int newRun(int defineID) throws Exception {
        WFRunFunction.createWF(defineID, 0, true, null, 0, 0, SystemEnv.getUserItem(), null);
        return ((Number) DBUtil.queryValue("SELECT MAX(ID) FROM A_WF_RUN")).intValue();
    }

    /**
     * Selects the tab before returning its component, so the panel shown is the one the test then
     * drives.
     */
    static SysReportPanel tab(Window frame, int index) throws Exception {
        return edt(() -> {
            JTabbedPane tabs = all(frame, JTabbedPane.class).get(0);
            tabs.setSelectedIndex(index);
            return (SysReportPanel) tabs.getComponentAt(index);
        });
    }

    /**
     * Finds the PROCESSRUNID column through the data source and compares values as text through
     * the table model. Model row i is then selected as view row i, which matches only while the
     * rows are not sorted or filtered.
     */
    static void select(SysReportPanel panel, int runID) throws Exception {
        run(() -> {
            JTable table = panel.tableData.getTable();
            int col = panel.dataSource.getFieldIndex("PROCESSRUNID");
            for (int i = 0; i < table.getRowCount(); i++) {
                if (("" + runID).equals(String.valueOf(table.getModel().getValueAt(i, col)))) {
                    table.setRowSelectionInterval(i, i);
                }
            }
        });
    }

    /** 费用报销 is restricted to 财务组: zhang is not in it, admin is. */
    @Test
    public void startListsDefinitionsAndSavesTheBill() throws Exception {
        SystemEnv.login("zhang");
        menu("启动流程");
        Window plain = window("启动流程列表");
        assertEquals(Arrays.asList("请假申请"), column(edt(() -> all(plain, JTable.class).get(0)), 1));
        run(plain::dispose);
        SystemEnv.login("admin");
        menu("启动流程");
        Window start = window("启动流程列表");
        JTable table = edt(() -> all(start, JTable.class).get(0));
        assertEquals(Arrays.asList("请假申请", "费用报销"), column(table, 1));
        AbstractButton go = edt(() -> button(start, "启动"));
        // 启动 stays disabled until a definition row is selected.
        assertFalse(edt(go::isEnabled));
        run(() -> table.setRowSelectionInterval(0, 0));
        assertTrue(edt(go::isEnabled));
        click(start, "启动");
        Window bill = window("请假申请 - 流程号");
        run(() -> {
            List<JTextComponent> texts = all(bill, JTextComponent.class);
            // The first three text fields are the ones whose values come back in FIELD_ID order as
            // 3, the date and the reason.
            texts.get(0).setText("3");
            texts.get(1).setText("2024-05-06");
            texts.get(2).setText("回家");
            button(bill, "保存").doClick();
        });
        assertFalse(edt(bill::isShowing));
        Object runID = DBUtil.queryValue("SELECT MAX(ID) FROM A_WF_RUN");
        assertEquals("[[3], [2024-05-06], [回家]]", Arrays.deepToString(DBUtil.query(
                "SELECT FIELD_VALUE FROM A_WF_VALUE WHERE RUN_ID = ? ORDER BY FIELD_ID", runID).toArray()));
        // The new run has one pending item at its first step, assigned to user 1, the logged-in
        // admin.
        assertEquals("[[填写请假单, 1, 待办]]", Arrays.deepToString(DBUtil.query(
                "SELECT STEP_NAME, USER_ID, STATE FROM A_WF_ITEM WHERE RUN_ID = ?", runID).toArray()));
    }

    @Test
    public void myWorkflowsFindViewStepsAndBill() throws Exception {
        // The leave run gets REASON 出差 saved through WFInstance before the window opens, so the
        // read-only bill later shows it.
        int leave = newRun(1);
        newRun(2);
        WFInstance instance = new WFInstance(leave);
        instance.getEditModel().getField("REASON").setValue("出差");
        instance.save();
        menu("我的流程");
        Window frame = window("我的流程");
        FindReportPanel started = (FindReportPanel) tab(frame, 0);
        JTable table = started.tableData.getTable();
        // The unfiltered row count, which must come back after 清空 and a fresh query.
        int count = edt(table::getRowCount);
        JTextComponent name = edt(() -> all((Component) started.Components.get("WFNAME"), JTextComponent.class).get(0));
        run(() -> name.setText("报销"));
        click(started, "查询");
        // The 报销 filter may leave several rows, but all of them are 费用报销.
        assertEquals(1, new HashSet<String>(column(table, 1)).size());
        assertEquals("费用报销", column(table, 1).get(0));
        run(() -> button(started, "清空").doClick());
        assertEquals("", edt(name::getText));
        run(() -> button(started, "查询").doClick());
        assertEquals(count, (int) edt(table::getRowCount));

        click(started, "查看");
        // 查看 with no selection shows this message instead of opening a bill.
        assertEquals("请选择一条记录", closePane());

        select(started, leave);
        click(started, "查看流程");
        Window steps = window("查看流程");
        JTable stepTable = edt(() -> all(steps, JTable.class).get(0));
        assertEquals("[填写请假单]", column(stepTable, 1).toString());
        assertEquals("[待办]", column(stepTable, 3).toString());
        run(steps::dispose);

        click(started, "查看");
        Window bill = window("请假申请 - 流程号 " + leave);
        List<JTextComponent> texts = edt(() -> all(bill, JTextComponent.class));
        // The bill opened from 查看 shows the saved reason read-only and has no 保存 button.
        assertEquals("出差", edt(texts.get(2)::getText));
        assertFalse(edt(texts.get(2)::isEditable));
        assertNull(edt(() -> button(bill, "保存")));
    }

    @Test
    public void restartPutsTheRunBackToItsStart() throws Exception {
        int runID = newRun(1);
        // The run is marked 已终止 directly in SQL before the restart tab (index 2) is opened.
        DBUtil.update("UPDATE A_WF_RUN SET STATE = '已终止' WHERE ID = ?", runID);
        menu("我的流程");
        SysReportPanel restart = tab(window("我的流程"), 2);
        select(restart, runID);
        run(() -> button(restart, "重启").doClick());
        assertEquals("运行中", DBUtil.queryValue("SELECT STATE FROM A_WF_RUN WHERE ID = ?", runID));
        // Restarting sets the run back to 运行中, cancels and finishes the old pending item, and adds
        // a new pending item for the same user; rows come in ID order.
        assertEquals("[[1, 已取消, true], [1, 待办, false]]", Arrays.deepToString(DBUtil.query(
                "SELECT USER_ID, STATE, FINISH_TIME IS NOT NULL FROM A_WF_ITEM WHERE RUN_ID = ? ORDER BY ID", runID).toArray()));
    }

    @Test
    public void myTasksListPendingAndOverdueItems() throws Exception {
        int overdue = newRun(1);
        int pending = newRun(2);
        int restarted = newRun(1);
        // Both overdue and restarted get a due time an hour in the past. restartWF then gives
        // restarted new items, which the test expects not to be late.
        DBUtil.update("UPDATE A_WF_ITEM SET DUE_TIME = DATEADD('HOUR', -1, CURRENT_TIMESTAMP) WHERE RUN_ID IN (?, ?)",
                overdue, restarted);
        WFRunFunction.restartWF(restarted);
        menu("我的任务");
        Window frame = window("我的任务");
        // Tab 0 lists all pending tasks and tab 1 only the late ones, with the run id in column 1.
        Set<String> all = new HashSet<String>(column(tab(frame, 0).tableData.getTable(), 1));
        assertTrue(all.containsAll(Arrays.asList("" + overdue, "" + pending, "" + restarted)));
        List<String> late = column(tab(frame, 1).tableData.getTable(), 1);
        assertTrue(late.contains("" + overdue));
        assertFalse(late.contains("" + pending) || late.contains("" + restarted));
    }

    @Test
    public void restartTabOnlyForAdminsManagersAndPermittedUsers() throws Exception {
        newRun(2);
        SystemEnv.login("zhang");
        int leave = newRun(1);
        menu("我的流程");
        Window frame = window("我的流程");
        // Without a restart permission zhang sees only two tabs. The A_WF_RESTART row for
        // definition 1 and user 2 adds the restart tab, which then lists only 请假申请 runs, zhang's
        // among them.
        assertEquals(2, (int) edt(() -> all(frame, JTabbedPane.class).get(0).getTabCount()));
        run(frame::dispose);
        DBUtil.update("INSERT INTO A_WF_RESTART (DEFINE_ID, USER_ID) VALUES (1, 2)");
        menu("我的流程");
        Window permitted = window("我的流程");
        JTable restart = tab(permitted, 2).tableData.getTable();
        assertTrue(column(restart, 0).contains("" + leave));
        assertEquals(Arrays.asList("请假申请"), new ArrayList<String>(new HashSet<String>(column(restart, 1))));
    }
}
