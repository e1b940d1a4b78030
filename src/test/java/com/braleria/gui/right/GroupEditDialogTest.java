/*
 * Tests the 工作组编辑 flow. A chooser picks an existing group or <新建工作组>, and an edit dialog then
 * changes name, code, type, machine and members. The result is read back from A_GROUP and
 * A_USER_GROUP by group code. As the tests use them, table 0 holds the group's members and table 1
 * the other users: 移出-> moves a member out and <-加入 moves a user in. 确定 saves and 退出 discards.
 * Every path is expected to close the dialog, including a failed save.
 */
package com.braleria.gui.right;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;
import com.braleria.DB.utilDB.DBUtil;
import com.braleria.gui.element.table.TableDisplayElement;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

public class GroupEditDialogTest extends DbTestCase {

    /** Chooses group in the 工作组编辑 chooser and returns the edit dialog. */
    private static Window open(String group) throws Exception {
        menu("工作组编辑");
        answer(window("工作组编辑"), group, 0);
        return window("工作组编辑");
    }

    /** Opens group, makes the changes, presses button and returns the saved row of code. */
    private static String edit(String group, Consumer<Window> changes, String button, String code) throws Exception {
        // The changes and the button press run in one run block, so the dialog is closed before
        // waitFor starts polling for it to hide.
        Window d = open(group);
        run(() -> {
            changes.accept(d);
            button(d, button).doClick();
        });
        // The database is read only after the dialog has gone, so a save triggered by the button
        // has finished.
        waitFor(() -> !d.isShowing());
        return group(code);
    }

    private static void type(Window d, String element, String text) {
        // An element is found by name, and its first text field (or combo, below) is the part that
        // is edited.
        all(find(d, element), JTextField.class).get(0).setText(text);
    }

    private static JComboBox<?> combo(Window d, String element) {
        return all(find(d, element), JComboBox.class).get(0);
    }

    /** Selects the row showing name in the table and presses button. */
    private static void move(Window d, int table, String name, String button) {
        // Matches rows on column 0 and selects the last row that matches. If no row shows the
        // name, the selection is left as it was and the button is still pressed.
        TableDisplayElement t = all(d, TableDisplayElement.class).get(table);
        for (int i = 0; i < t.getTable().getRowCount(); i++) {
            if (name.equals(t.getTable().getValueAt(i, 0))) {
                t.getTable().setRowSelectionInterval(i, i);
            }
        }
        button(d, button).doClick();
    }

    private static String group(String code) throws Exception {
        // Gives [name, type, machine, members]. Members are joined in name order by GROUP_CONCAT,
        // so the comparison does not depend on link order. A group with no members shows null
        // there, and an unknown code gives null for the whole result.
        List<Object[]> rows = DBUtil.query("SELECT G.NAME, G.TYPE_GROUP, G.NET_IP, (SELECT GROUP_CONCAT(U.NAME ORDER BY U.NAME)"
                + " FROM A_USER_GROUP L JOIN A_USER U ON U.ID = L.USER_ID WHERE L.GROUP_ID = G.ID) FROM A_GROUP G WHERE CODE = ?", code);
        return rows.isEmpty() ? null : Arrays.toString(rows.get(0));
    }

    @Test
    public void okSavesAttributesAndMembers() throws Exception {
        // 财务组 ends as admin,zhang after manager leaves and zhang joins. The Machine combo is
        // disabled while the type is at its default and becomes enabled once type index 1 is
        // chosen, which is also what gets saved.
        assertEquals("[财务二组, 1, WS-FINANCE, admin,zhang]", edit("财务组", d -> {
            type(d, "name", "财务二组");
            type(d, "code", "FIN2");
            assertFalse(combo(d, "Machine").isEnabled());
            combo(d, "TypeGroup").setSelectedIndex(1);
            assertTrue(combo(d, "Machine").isEnabled());
            combo(d, "Machine").setSelectedItem("WS-FINANCE");
            move(d, 0, "manager", "移出->");
            move(d, 1, "zhang", "<-加入");
        }, "确定", "FIN2"));
        // A new group whose type is never changed saves type 0 and no machine.
        assertEquals("[新组, 0, null, zhang]", edit("<新建工作组>", d -> {
            type(d, "name", "新组");
            type(d, "code", "NEW");
            move(d, 1, "zhang", "<-加入");
        }, "确定", "NEW"));
    }

    @Test
    public void exitSavesNothing() throws Exception {
        // 退出 discards both the rename and the added admin, so SALE keeps its seeded values.
        assertEquals("[销售组, 0, null, manager,zhang]", edit("销售组", d -> {
            type(d, "name", "改过的名称");
            move(d, 1, "admin", "<-加入");
        }, "退出", "SALE"));
    }

    @Test
    public void failedSaveShowsErrorAndCloses() throws Exception {
        // The save is expected to fail on A_GROUP after the code is changed to DESK.
        Window d = open("一号门店");
        run(() -> {
            type(d, "code", "DESK");
            move(d, 1, "admin", "<-加入");
            click(d, "确定");
        });
        Window error = window("错误");
        String message = edt(() -> String.valueOf(all(error, JOptionPane.class).get(0).getMessage()));
        assertTrue(message, message.contains("A_GROUP"));
        // Dismissing the error closes and disposes the dialog. STORE01 still has its old code and
        // no members, so the failed save stored neither the code nor the added member.
        answer(error, null, 0);
        waitFor(() -> !d.isShowing());
        assertFalse(edt(d::isDisplayable));
        assertEquals("[一号门店, 2, WS-STORE01, null]", group("STORE01"));
    }
}
