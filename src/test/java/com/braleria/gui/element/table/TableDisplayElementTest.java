/*
 * Exercises the table elements on shown windows: TableDisplayElement over a ListDataSource and
 * over an AhTableModel, and TableEdit for keyboard editing. The element reports what happens to
 * its table as property events. A listener records them in events as name=value strings so each
 * test can compare the exact sequence. Mouse and key input is dispatched on the event thread
 * through run, and results are read back from the JTable and its model.
 */
package com.braleria.gui.element.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DbTestCase;
import com.braleria.gui.element.tableEditor.ATableRenderer;
import com.braleria.model.baseModel.AhField;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.ListDataSource;

import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import org.junit.Test;

public class TableDisplayElementTest extends DbTestCase {
    /**
     * Property events in arrival order; a test clears it before each step whose events it checks.
     */
    private final List<String> events = new ArrayList<String>();

    private static Vector<AhField> fields(AhField... fields) {
        return new Vector<AhField>(Arrays.asList(fields));
    }

    /** Presses, releases and clicks the left button in the middle of r. */
    private static void click(JComponent comp, Rectangle r, int clicks) throws Exception {
        run(() -> {
            // All three events carry the same click count, so passing 2 makes the table's handlers
            // see a double click.
            for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
                comp.dispatchEvent(new MouseEvent(comp, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK,
                        r.x + r.width / 2, r.y + r.height / 2, clicks, false, MouseEvent.BUTTON1));
            }
        });
    }

    /** A report table: click, double click, navigation codes and header sorting. */
    @Test
    public void tableOverListDataSource() throws Exception {
        DBUtil.update("CREATE TABLE T_ITEM (ID INT, NAME VARCHAR(20))");
        DBUtil.update("INSERT INTO T_ITEM VALUES (1, 'b'), (2, 'c'), (3, 'a')");
        ListDataSource source = new ListDataSource("SELECT * FROM T_ITEM ORDER BY ID",
                fields(new AhField("ID", "编号", 21), new AhField("NAME", "名称", 10)), null);
        // Rows load ordered by ID, so row 1 holds ID 2 and name c.
        source.loadDataSource(true, null);
        TableDisplayElement element = new TableDisplayElement();
        element.addTablePropertyListener(e -> events.add(e.getPropertyName() + "=" + e.getNewValue()));
        element.setModel(source, true);
        // setModel announces the row count of 3 first, then a selection of -1, meaning no row is
        // selected yet.
        assertEquals(Arrays.asList("#MODELDATASIZE#=3", "#TABLESELECT#=-1"), events);
        show(element);
        JTable table = element.getTable();

        events.clear();
        click(table, table.getCellRect(1, 1, true), 1);
        click(table, table.getCellRect(1, 1, true), 2);
        // Across both clicks only one TABLESELECT for row 1 is recorded, followed by TABLEDCLICK
        // for the same row.
        assertEquals(Arrays.asList("#TABLESELECT#=1", "#TABLEDCLICK#=1"), events);
        events.clear();
        run(table::clearSelection);
        assertEquals(Arrays.asList("#TABLESELECT#=-1"), events);

        // Each CURROW code moves the selection: from no selection, -1 goes to row 2, then -4 to
        // row 0, -2 to row 1 and -3 back to row 0. Code 1 selects row 1, and every move also fires
        // TABLEMOVE with its code.
        int[] expected = {2, 0, 1, 0, 1};
        int[] codes = {-1, -4, -2, -3, 1};
        for (int i = 0; i < codes.length; i++) {
            int code = codes[i];
            run(() -> element.propertyChange(new PropertyChangeEvent(this, "CURROW", null, code)));
            assertEquals(expected[i], table.getSelectedRow());
            assertTrue(events.contains("#TABLEMOVE#=" + code));
        }

        // The first header click sorts NAME ascending (a, b, c) and fires TABLEWIDTHCHANGE with
        // value 2; the second click sorts it descending.
        click(table.getTableHeader(), table.getTableHeader().getHeaderRect(1), 1);
        assertEquals("abc", String.join("", column(table, 1)));
        assertTrue(events.contains("#TABLEWIDTHCHANGE#=2"));
        click(table.getTableHeader(), table.getTableHeader().getHeaderRect(1), 1);
        assertEquals("cba", String.join("", column(table, 1)));
    }

    /**
     * Enter in an editable table keeps the typed value and moves to the next editable cell, then to the next row;
     * it refuses letters in a number cell, which keeps editing.
     */
    @Test
    public void tableEditEnterMovesToNextEditableCell() throws Exception {
        AhTableModel model = new AhTableModel();
        // Column B is type 21, which the letter test below treats as a number column.
        model.setFields(fields(new AhField("A", "甲", 10), new AhField("B", "乙", 21)));
        model.addRow(new Vector<Object>(Arrays.asList("1", 2)));
        model.addRow(new Vector<Object>(Arrays.asList("3", 4)));
        model.setEditable(true);
        TableEdit edit = new TableEdit();
        edit.setModel(model);
        show(edit);
        JTable table = edit.getTable();
        // Enter in cell (0,0) moves to (0,1), then past the last column to (1,0).
        int[][] expected = {{0, 1}, {1, 0}};
        run(() -> {
            table.changeSelection(0, 0, false, false);
            table.editCellAt(0, 0);
            ((JTextField) table.getEditorComponent()).setText("9");
        });
        Runnable enter = () -> KeyboardFocusManager.getCurrentKeyboardFocusManager().redispatchEvent(table,
                new KeyEvent(table, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n'));
        for (int[] cell : expected) {
            run(enter);
            assertEquals(cell[0], table.getSelectedRow());
            assertEquals(cell[1], table.getSelectedColumn());
        }
        // The typed 9 was committed to the model by the first Enter.
        assertEquals("9", model.getValueAt(0, 0));
        run(() -> {
            table.editCellAt(1, 1);
            ((JTextField) table.getEditorComponent()).setText("abc");
        });
        // Letters in number cell (1,1) are refused: editing continues and the model keeps 4.
        run(enter);
        assertTrue(edt(table::isEditing));
        assertEquals(4, model.getValueAt(1, 1));

        // 第一列隐藏时, 在末列回车到下一行的末列
        run(() -> {
            // Cancelling ends the refused "abc" edit before the selection changes; column 0 is
            // then shrunk to zero width so it counts as hidden.
            table.getCellEditor().cancelCellEditing();
            TableColumn first = table.getColumnModel().getColumn(0);
            first.setMinWidth(0);
            first.setPreferredWidth(0);
            first.setWidth(0);
            table.changeSelection(0, 1, false, false);
        });
        // From the last column of row 0, Enter skips the zero-width column 0 and lands on column 1
        // of row 1.
        run(enter);
        assertEquals(1, table.getSelectedRow());
        assertEquals(1, table.getSelectedColumn());
    }

    /** setModel gives each column its field's width, renderer and alignment. */
    @Test
    public void setModelInitsColumns() throws Exception {
        // One type 21 field with an explicit width of 120 checks both the width and the number
        // alignment.
        AhField amount = new AhField("AMOUNT", "数量", 21);
        amount.setWidth(120);
        AhTableModel model = new AhTableModel();
        model.setFields(fields(new AhField("NAME", "名称", 10), amount));
        model.addRow(new Vector<Object>(Arrays.asList("x", 1)));
        model.addRow(new Vector<Object>(Arrays.asList("y", 2)));
        TableDisplayElement element = new TableDisplayElement();
        element.setModel(model);
        show(element);
        JTable table = element.getTable();

        // The preferred width comes from the field. Both renderers are ATableRenderer:
        // left-aligned for the type 10 field, right-aligned for the type 21 field.
        assertEquals(120, table.getColumnModel().getColumn(1).getPreferredWidth());
        ATableRenderer name = (ATableRenderer) table.getCellRenderer(0, 0);
        ATableRenderer number = (ATableRenderer) table.getCellRenderer(0, 1);
        assertEquals(SwingConstants.LEFT, name.getHorizontalAlignment());
        assertEquals(SwingConstants.RIGHT, number.getHorizontalAlignment());
    }
}
