package com.braleria.gui.right;

import static org.junit.Assert.assertEquals;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.gui.element.table.TableDisplayElement;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;

public class UserGroupPanelTest extends RightsTestCase {

    /** Chooses user in the 用户所属组 chooser and returns the dialog holding the user's UserGroupPanel. */
    private static Dialog open(String user) throws Exception {
        menu("用户所属组");
        answer(dialog("用户所属组"), user, JOptionPane.OK_OPTION);
        return dialog("用户所属组 - " + user);
    }

    private static JTable table(Dialog d, int index) {
        return all(d, TableDisplayElement.class).get(index).getTable();
    }

    /** The names in both tables: linked groups, then the other groups. */
    private static String names(Dialog d) throws Exception {
        return edt(() -> {
            List<List<Object>> names = new ArrayList<List<Object>>();
            for (int t = 0; t < 2; t++) {
                List<Object> column = new ArrayList<Object>();
                for (int i = 0; i < table(d, t).getRowCount(); i++) {
                    column.add(table(d, t).getValueAt(i, 0));
                }
                names.add(column);
            }
            return names.toString();
        });
    }

    private static void click(Dialog d, int table, int row, String button) throws Exception {
        run(() -> {
            if (row >= 0) {
                table(d, table).setRowSelectionInterval(row, row);
            }
            named(d, JButton.class, button).doClick();
        });
    }

    private static List<Object> groupsOf(int userID) throws Exception {
        List<Object> ids = new ArrayList<Object>();
        for (Object[] row : DBUtil.query("SELECT GROUP_ID FROM A_USER_GROUP WHERE USER_ID = ? ORDER BY GROUP_ID", userID)) {
            ids.add(row[0]);
        }
        return ids;
    }

    @Test
    public void okSavesCancelDoesNot() throws Exception {
        Dialog d = open("zhang");
        assertEquals("[[销售组], [一号门店, 前台, 财务组]]", names(d));
        click(d, 1, 2, "<-加入");
        click(d, 0, 0, "移出->");
        assertEquals("[[财务组], [一号门店, 前台, 销售组]]", names(d));
        answer(d, null, JOptionPane.OK_OPTION);
        assertEquals("[1]", groupsOf(2).toString());

        Dialog again = open("zhang");
        assertEquals("[[财务组], [一号门店, 前台, 销售组]]", names(again));
        click(again, 0, 0, "移出->");
        answer(again, null, JOptionPane.CANCEL_OPTION);
        assertEquals("[1]", groupsOf(2).toString());
    }

    @Test
    public void staleSelectionMovesNothing() throws Exception {
        Dialog d = open("admin");
        click(d, 1, 2, "<-加入");
        click(d, 1, -1, "<-加入");
        click(d, 0, -1, "移出->");
        assertEquals("[[财务组, 销售组], [一号门店, 前台]]", names(d));
        answer(d, null, JOptionPane.CANCEL_OPTION);
    }
}
