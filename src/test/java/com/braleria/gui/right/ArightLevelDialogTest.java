/*
 * Drives the 权限等级设置 dialog through its buttons and table, then checks the A_RIGHT_LEVEL rows and
 * what a reopened dialog shows. The test starts from seeded levels 1, 5 and 9. It adds two levels,
 * renames one, deletes one and saves. A last save with a new row that has no level number is
 * expected to fail.
 */
package com.braleria.gui.right;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;
import com.braleria.DB.utilDB.DBUtil;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JTable;

import org.junit.Test;

public class ArightLevelDialogTest extends DbTestCase {

    /**
     * Renders the window's first table as "[level name, ...]" by joining columns 0 and 1 of each
     * row. The table is read inside edt, so a list is built only after the dialog has filled it.
     */
    private static String rows(Window d) throws Exception {
        return edt(() -> {
            JTable table = all(d, JTable.class).get(0);
            List<String> rows = new ArrayList<String>();
            for (int i = 0; i < table.getRowCount(); i++) {
                rows.add(table.getValueAt(i, 0) + " " + table.getValueAt(i, 1));
            }
            return rows.toString();
        });
    }

    @Test
    public void addEditDeleteSaveAndReopen() throws Exception {
        menu("权限等级设置");
        Window d = window("权限等级设置");
        JTable table = all(d, JTable.class).get(0);
        AbstractButton add = edt(() -> button(d, "新增"));
        AbstractButton delete = edt(() -> button(d, "删除"));
        AbstractButton save = edt(() -> button(d, "保存"));
        // With three seeded levels and nothing selected or edited, both delete and save start
        // disabled.
        assertEquals("[1 操作员, 5 主管, 9 经理]", rows(d));
        assertFalse(edt(delete::isEnabled) || edt(save::isEnabled));

        // Two 新增 clicks give rows 3 and 4 after the three seeded rows, which get levels 7 and 8.
        // Row 1 (level 5) is renamed. Any of these edits is enough to enable save.
        run(() -> {
            add.doClick();
            add.doClick();
            table.setValueAt(7, 3, 0);
            table.setValueAt("组长", 3, 1);
            table.setValueAt(8, 4, 0);
            table.setValueAt("临时", 4, 1);
            table.setValueAt("主管二", 1, 1);
        });
        assertTrue(edt(save::isEnabled));
        // Selecting row 0 (level 1) enables delete. Deleting that row leaves nothing selected, so
        // delete turns off again.
        run(() -> table.setRowSelectionInterval(0, 0));
        assertTrue(edt(delete::isEnabled));
        run(delete::doClick);
        assertFalse(edt(delete::isEnabled));
        run(save::doClick);
        assertFalse(edt(save::isEnabled));
        // 3 seeded + 2 added − 1 deleted = 4 rows, and saving clears the dirty state, so save is
        // disabled again.
        assertEquals(4, ((Number) DBUtil.queryValue("SELECT COUNT(*) FROM A_RIGHT_LEVEL")).intValue());
        assertEquals("主管二", DBUtil.queryValue("SELECT NAME FROM A_RIGHT_LEVEL WHERE LEVEL_NO = 5"));
        run(() -> button(d, "退出").doClick());
        waitFor(() -> !d.isShowing());

        menu("权限等级设置");
        Window again = window("权限等级设置");
        // The reopened dialog reads back from the database: level 1 is gone, 5 is renamed, and 7
        // and 8 sit between 5 and 9 in level order.
        assertEquals("[5 主管二, 7 组长, 8 临时, 9 经理]", rows(again));

        // 没有等级的新行: 保存失败时显示错误, 保存仍可用
        run(() -> {
            button(again, "新增").doClick();
            // Four rows remain, so the new row is index 4. It gets only a name and no LEVEL_NO.
            all(again, JTable.class).get(0).setValueAt("无等级", 4, 1);
        });
        click(again, "保存");
        // closePane returns the shown message, which is expected to name the LEVEL_NO column.
        assertTrue(String.valueOf(closePane()).contains("LEVEL_NO"));
        assertTrue(edt(button(again, "保存")::isEnabled));
    }
}
