package com.braleria.gui.right;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.gui.element.table.TableDisplayElement;

import java.awt.Dialog;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class GroupEditDialogTest extends RightsTestCase {

    /** Chooses group in the 工作组编辑 chooser and returns the edit dialog. */
    private static Dialog open(String group) throws Exception {
        menu("工作组编辑");
        answer(dialog("工作组编辑"), group, 0);
        return dialog("工作组编辑");
    }

    private static void type(Dialog d, String element, String text) {
        all(named(d, JPanel.class, element), JTextField.class).get(0).setText(text);
    }

    private static JComboBox<?> combo(Dialog d, String element) {
        return all(named(d, JPanel.class, element), JComboBox.class).get(0);
    }

    /** Selects the row showing name in the table and presses button. */
    private static void move(Dialog d, int table, String name, String button) {
        TableDisplayElement t = all(d, TableDisplayElement.class).get(table);
        for (int i = 0; i < t.getTable().getRowCount(); i++) {
            if (name.equals(t.getTable().getValueAt(i, 0))) {
                t.getTable().setRowSelectionInterval(i, i);
            }
        }
        named(d, JButton.class, button).doClick();
    }

    private static String group(String code) throws Exception {
        List<Object[]> rows = DBUtil.query("SELECT G.NAME, G.TYPE_GROUP, G.NET_IP, (SELECT GROUP_CONCAT(U.NAME ORDER BY U.NAME)"
                + " FROM A_USER_GROUP L JOIN A_USER U ON U.ID = L.USER_ID WHERE L.GROUP_ID = G.ID) FROM A_GROUP G WHERE CODE = ?", code);
        return rows.isEmpty() ? null : Arrays.toString(rows.get(0));
    }

    @Test
    public void okSavesAttributesAndMembers() throws Exception {
        Dialog d = open("财务组");
        run(() -> {
            type(d, "name", "财务二组");
            type(d, "code", "FIN2");
            assertFalse(combo(d, "Machine").isEnabled());
            combo(d, "TypeGroup").setSelectedIndex(1);
            assertTrue(combo(d, "Machine").isEnabled());
            combo(d, "Machine").setSelectedItem("WS-FINANCE");
            move(d, 0, "manager", "移出->");
            move(d, 1, "zhang", "<-加入");
            named(d, JButton.class, "确定").doClick();
        });
        waitClosed(d);
        assertEquals("[财务二组, 1, WS-FINANCE, admin,zhang]", group("FIN2"));

        Dialog created = open("<新建工作组>");
        run(() -> {
            type(created, "name", "新组");
            type(created, "code", "NEW");
            move(created, 1, "zhang", "<-加入");
            named(created, JButton.class, "确定").doClick();
        });
        waitClosed(created);
        assertEquals("[新组, 0, null, zhang]", group("NEW"));
    }

    @Test
    public void exitSavesNothing() throws Exception {
        Dialog d = open("销售组");
        run(() -> {
            type(d, "name", "改过的名称");
            move(d, 1, "admin", "<-加入");
            named(d, JButton.class, "退出").doClick();
        });
        waitClosed(d);
        assertEquals("[销售组, 0, null, manager,zhang]", group("SALE"));
    }

    @Test
    public void failedSaveShowsErrorAndCloses() throws Exception {
        Dialog d = open("一号门店");
        run(() -> {
            type(d, "code", "DESK");
            move(d, 1, "admin", "<-加入");
            SwingUtilities.invokeLater(named(d, JButton.class, "确定")::doClick);
        });
        Dialog error = dialog("错误");
        String message = edt(() -> String.valueOf(all(error, JOptionPane.class).get(0).getMessage()));
        assertTrue(message, message.contains("A_GROUP"));
        answer(error, null, 0);
        waitClosed(d);
        assertFalse(edt(d::isDisplayable));
        assertEquals("[一号门店, 2, WS-STORE01, null]", group("STORE01"));
    }
}
