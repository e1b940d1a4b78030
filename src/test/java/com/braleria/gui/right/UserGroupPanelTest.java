/*
 * Tests the dialog around a user's UserGroupPanel. Table 0 lists the groups the user is linked to
 * and table 1 the other groups. 加入 and 移出 move the selected row between the two tables. Only the
 * OK option writes A_USER_GROUP, and cancel leaves the saved links as they were.
 */
package com.braleria.gui.right;

import static org.junit.Assert.assertEquals;

import com.braleria.DbTestCase;
import com.braleria.DB.utilDB.DBUtil;
import com.braleria.gui.element.table.TableDisplayElement;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.junit.Test;

public class UserGroupPanelTest extends DbTestCase {

    /** Chooses user in the 用户所属组 chooser and returns the dialog holding the user's UserGroupPanel. */
    private static Window open(String user) throws Exception {
        menu("用户所属组");
        answer(window("用户所属组"), user, JOptionPane.OK_OPTION);
        return window("用户所属组 - " + user);
    }

    private static JTable table(Window d, int index) {
        return all(d, TableDisplayElement.class).get(index).getTable();
    }

    /** The names in both tables: linked groups, then the other groups. */
    private static String names(Window d) throws Exception {
        // Column 0 of both tables, linked groups first, rendered as "[[...], [...]]".
        return List.of(column(table(d, 0), 0), column(table(d, 1), 0)).toString();
    }

    /**
     * A negative row skips selecting, so the button acts on whatever selection is left, which the
     * stale-selection test relies on.
     */
    private static void click(Window d, int table, int row, String button) throws Exception {
        run(() -> {
            if (row >= 0) {
                table(d, table).setRowSelectionInterval(row, row);
            }
            button(d, button).doClick();
        });
    }

    private static String groupsOf(int userID) throws Exception {
        // Lists the group ids linked to one user, in id order, as nested lists such as "[[1]]".
        return Arrays.deepToString(DBUtil.query("SELECT GROUP_ID FROM A_USER_GROUP WHERE USER_ID = ? ORDER BY GROUP_ID", userID).toArray());
    }

    @Test
    public void okSavesCancelDoesNot() throws Exception {
        Window d = open("zhang");
        assertEquals("[[销售组], [一号门店, 前台, 财务组]]", names(d));
        // Row 2 of the other groups is 财务组, which joins. Row 0 of the linked table is still 销售组,
        // which leaves.
        click(d, 1, 2, "<-加入");
        click(d, 0, 0, "移出->");
        assertEquals("[[财务组], [一号门店, 前台, 销售组]]", names(d));
        answer(d, null, JOptionPane.OK_OPTION);
        // In the seed data zhang is user 2 and 财务组 is group 1, so OK stored exactly the one new
        // link.
        assertEquals("[[1]]", groupsOf(2));

        Window again = open("zhang");
        assertEquals("[[财务组], [一号门店, 前台, 销售组]]", names(again));
        click(again, 0, 0, "移出->");
        // Cancel drops the removal of 财务组, and the saved link stays.
        answer(again, null, JOptionPane.CANCEL_OPTION);
        assertEquals("[[1]]", groupsOf(2));
    }

    @Test
    public void staleSelectionMovesNothing() throws Exception {
        Window d = open("admin");
        // The first press moves 销售组 into admin's groups. The next two presses make no new
        // selection and are expected to move nothing, so no selection survives a move.
        click(d, 1, 2, "<-加入");
        click(d, 1, -1, "<-加入");
        click(d, 0, -1, "移出->");
        assertEquals("[[财务组, 销售组], [一号门店, 前台]]", names(d));
        answer(d, null, JOptionPane.CANCEL_OPTION);
    }
}
