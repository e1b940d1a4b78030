package com.braleria.gui.element.editElement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;
import com.braleria.gui.Util.GuiUtil;
import com.braleria.gui.element.commElement.ComboxBoolean;
import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.billModel.EditField;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

import pv.jfcx.JPVTable;

public class EditElementsTest extends DbTestCase {
    private final List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
    private boolean veto = false;

    private void listen(EditElement element) {
        element.addVetoableChangeListener(e -> {
            events.add(e);
            if (veto) {
                throw new PropertyVetoException("no", e);
            }
        });
    }

    /** GuiUtil.getTableEditCell wraps the editor AEditorFactory picks for the field's display type. */
    @Test
    public void factoryPicksEditorByDisplayType() throws Exception {
        int[] types = {12, 21, 23, 30, 33, 40, 80};
        Class<?>[] editors = {EditElement.class, IntegerEdit.class, AmountEdit.class, DateEdit.class,
            DateEdit.class, ComboxBoolean.class, TextFieldRef.class};
        JPVTable table = new JPVTable();
        for (int i = 0; i < types.length; i++) {
            EditField field = new EditField("F" + i, "字段", types[i]);
            Component comp = ((EditCellRenderer) GuiUtil.getTableEditCell(field, null, null, table)).m_comp;
            assertSame(editors[i], comp.getClass());
            assertEquals("F" + i, comp.getName());
        }
        // dates: EditCellRenderer reads the date component itself
        EditCellRenderer cell = (EditCellRenderer) GuiUtil.getTableEditCell(
                new EditField("D", "日期", EditType.DATETIME), null, null, table);
        Date date = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30, 0).getTime();
        cell.getTableCellEditorComponent(new JPVTable(new DefaultTableModel(1, 1)), date, true, 0, 0);
        assertEquals("2024-03-05 14:30:00", ((JTextField) cell.m_comp).getText());
        assertEquals(date, cell.getCellEditorValue());

        EditField amount = new EditField("AMOUNT", "金额", EditType.CURRENCY);
        amount.setValue(Double.valueOf(1200.5));
        EditElement editor = (EditElement) AEditorFactory.getEditor(amount, true, null, null, 3);
        assertEquals(Double.valueOf(1200.5), editor.getValue());
        assertEquals("金额", editor.getCaption());
        assertEquals(3, editor.getLngGroup());
    }

    /** The events GroupEditPanel listens to: named after the element, only for the user's changes. */
    @Test
    public void vetoableChangeContract() throws Exception {
        EditElement name = new EditElement("name", false, false, 5);
        listen(name);
        ComBoxList type = new ComBoxList("TypeGroup", false, false);
        for (String item : new String[] {"普通组", "工作站组", "门店组"}) {
            type.addItem(item);
        }
        listen(type);
        ComBox machine = new ComBox("Machine", false, false);
        listen(machine);
        machine.addItem(null);
        machine.addItem("WS-1");
        run(() -> {
            name.setValue("财务");
            type.setValue("工作站组");
            machine.setValue("WS-1");
        });
        assertEquals(0, events.size());
        assertEquals(Integer.valueOf(1), type.getValue());

        run(() -> {
            all(name, JTextField.class).get(0).replaceSelection("一组过长");
            all(type, JComboBox.class).get(0).setSelectedIndex(2);
            all(machine, JComboBox.class).get(0).setSelectedIndex(0);
        });
        assertEquals(3, events.size());
        assertEquals("name", events.get(0).getPropertyName());
        assertEquals("财务一组过", events.get(0).getNewValue()); // at most 5 characters
        assertEquals("TypeGroup", events.get(1).getPropertyName());
        assertEquals(Integer.valueOf(1), events.get(1).getOldValue());
        assertEquals(Integer.valueOf(2), events.get(1).getNewValue());
        assertEquals("Machine", events.get(2).getPropertyName());
        assertNull(events.get(2).getNewValue());

        veto = true;
        run(() -> {
            all(name, JTextField.class).get(0).setText("改");
            all(type, JComboBox.class).get(0).setSelectedIndex(0);
        });
        run(() -> { }); // the vetoed values come back on the event thread
        assertEquals("财务一组过", name.getValue());
        assertEquals(Integer.valueOf(2), type.getValue());
    }

    /** The reference field lists the column's values; the table leaves Enter and arrows to it meanwhile. */
    @Test
    public void referenceFieldListsColumnValues() throws Exception {
        JPVTable table = new JPVTable(new DefaultTableModel(new Object[][] {{"1001 现金"}, {"1002 银行"}, {"1002 银行"},
            {"2001 借款"}}, new Object[] {"账户"}));
        TextFieldRef ref = new TextFieldRef("ACCOUNT");
        show(ref);
        run(() -> {
            ref.setJPVTable(table);
            ref.setRow(0);
            ref.setCol(0);
            all(ref, JTextField.class).get(0).setText("100");
        });
        assertFalse(ref.isFindValue());
        run(() -> {
            JTextField field = all(ref, JTextField.class).get(0);
            field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
        });
        assertTrue(ref.isFindValue());
        assertEquals("1002 银行", ref.getValue());
    }
}
