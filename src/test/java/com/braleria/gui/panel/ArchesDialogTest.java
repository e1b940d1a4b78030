package com.braleria.gui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.WindowManager;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableModel;

import org.junit.Test;

public class ArchesDialogTest extends DbTestCase {
    /** A small dialog on toolbar -10 with a table, like the levels dialog */
    static class LevelDialog extends ArchesDialog {
        final TableDisplayElement table = new TableDisplayElement();
        final List<PropertyChangeEvent> received = new ArrayList<PropertyChangeEvent>();
        int disposed;

        LevelDialog() throws Exception {
            super((JFrame) null, false);
            typeToolbarID = -10;
            setToolbarVisible();
            table.setIWindow(this);
            table.addTablePropertyListener(this);
            table.setModel(new DefaultTableModel(3, 2));
            JPanel panel = (JPanel) getContentPane();
            panel.add(getToolbar(), BorderLayout.NORTH);
            panel.add(table, BorderLayout.CENTER);
            addStatusPanel(panel);
            setFormID("Levels", true);
        }

        public ITableDisplay getTablePanel() {
            return table;
        }

        public void propertyChange(PropertyChangeEvent e) {
            super.propertyChange(e);
            received.add(e);
        }

        public void disposePanel() {
            disposed++;
        }
    }

    @Test
    public void toolbarMinus10FollowsTheContext() throws Exception {
        edt(() -> {
            LevelDialog dialog = new LevelDialog();
            Component[] buttons = dialog.getToolbar().getComponents();
            assertEquals(4, buttons.length);
            assertEquals("新增", ((JButton) buttons[0]).getText());
            JButton delete = (JButton) buttons[1];
            JButton save = (JButton) buttons[2];
            assertEquals("删除", delete.getText());
            assertEquals("保存", save.getText());
            assertFalse(delete.isEnabled());
            assertFalse(save.isEnabled());
            assertTrue(dialog.isShowing());
            assertTrue(WindowManager.isExist("Levels"));

            dialog.table.getTable().setRowSelectionInterval(1, 1);
            assertTrue(delete.isEnabled());
            assertEquals("当前选择的是第2条记录", dialog.getStatusPanel().getMessage());
            dialog.propertyChange(new PropertyChangeEvent(this, "#DATACHANGED#", null, Boolean.TRUE));
            assertTrue(save.isEnabled());
            Env.setContext(dialog.ctx, "#CURROW#", -1);
            dialog.changeToolbarEnable2("#CURROW#");
            assertFalse(delete.isEnabled());
            assertTrue(save.isEnabled());

            ((JButton) buttons[0]).doClick();
            PropertyChangeEvent last = dialog.received.get(dialog.received.size() - 1);
            assertEquals("NEWEDIT", last.getPropertyName());
            assertEquals(Integer.valueOf(0), last.getNewValue());

            ((JButton) buttons[3]).doClick();
            ((JButton) buttons[3]).doClick();
            assertFalse(dialog.isDisplayable());
            assertFalse(WindowManager.isExist("Levels"));
            assertEquals(1, dialog.disposed);
            return null;
        });
    }
}
