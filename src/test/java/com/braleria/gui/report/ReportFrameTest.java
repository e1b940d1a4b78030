/*
 * Opens report windows through FormFactory and works them by pressing buttons by caption. Report 1
 * is an account ledger paged one account at a time; report 2 is a total report regrouped through
 * combo boxes. The helpers read the position label, the table model and the find fields on the
 * event thread, so each assertion sees the frame after its last event. Further tests run an
 * operation button's SQL on a row, show a bad report definition's SQL error, and fill advanced
 * find conditions whose editors depend on the field type.
 */
package com.braleria.gui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;
import com.braleria.DB.utilDB.DBUtil;
import com.braleria.gui.element.editElement.AmountEdit;
import com.braleria.gui.element.editElement.DateEdit;
import com.braleria.gui.element.table.TableTitleElement;
import com.braleria.gui.element.tableEditor.FindStringElement;
import com.braleria.gui.find.FindAdvancePanel;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.FormFactory;
import com.braleria.model.report.reportModel;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Test;

/** 账页和汇总报表窗口, 通过 FormFactory 打开, 按钮按下 */
public class ReportFrameTest extends DbTestCase {
    private ArchesFrame frame;

    private void open(int reportID) throws Exception {
        run(() -> {
            frame = FormFactory.getReportFrame(new reportModel(reportID, 1));
            frame.setFormID("Report" + reportID, true);
        });
    }

    private void click(String caption) throws Exception {
        run(() -> button(frame, caption).doClick());
    }

    private String position() throws Exception {
        // The position label is the first JLabel whose text starts with "(", in the form
        // (current/total).
        return edt(() -> all(frame, JLabel.class).stream().map(JLabel::getText).filter(t -> t.startsWith("(")).findFirst().get());
    }

    private TableModel data() throws Exception {
        return edt(() -> frame.getTablePanel().getTable().getModel());
    }

    private void findValue(String name, String text) throws Exception {
        // Each find field of the account report is a component holding a JTextField; the text set
        // here is applied only when 查询 is pressed.
        run(() -> all((Component) ((AccountReportFrame) frame).getComponent().get(name), JTextField.class).get(0).setText(text));
    }

    @Test
    public void accountReportNavigatesAndFinds() throws Exception {
        open(1);
        // Three accounts are paged. 上一条 on the first stays at 1/3, and 末条 followed by 下一条 stays at
        // 3/3, where the last account has two ledger rows.
        assertEquals("(1/3)", position());
        assertEquals(3, data().getRowCount());
        click("上一条");
        assertEquals("(1/3)", position());
        click("下一条");
        assertEquals("(2/3)", position());
        assertEquals("1002 银行存款", data().getValueAt(0, 0));
        click("末条");
        click("下一条");
        assertEquals("(3/3)", position());
        assertEquals(2, data().getRowCount());
        click("首条");
        assertEquals("(1/3)", position());

        // Filtering SUMMARY by 货款 leaves two accounts. A value with quotes and OR matches none,
        // giving (0/0), and an empty value drops the filter, restoring all three.
        findValue("SUMMARY", "货款");
        click("查询");
        assertEquals("(1/2)", position());
        findValue("SUMMARY", "x' OR '1'='1");
        click("查询");
        assertEquals("(0/0)", position());
        findValue("SUMMARY", "");
        click("查询");
        assertEquals("(1/3)", position());
    }

    @Test
    public void operationButtonRunsItsSqlOnTheSelectedRow() throws Exception {
        open(1);
        click("下一条");
        // Row 1 of the second account is ledger row 5, the only row 核对 must mark as checked;
        // closePane returns the success message text.
        run(() -> frame.getTablePanel().getTable().setRowSelectionInterval(1, 1));
        click(frame, "核对");
        assertEquals("执行成功!", closePane());
        assertEquals(Boolean.TRUE, DBUtil.queryValue("SELECT CHECKED FROM A_LEDGER WHERE ID = 5"));
        assertEquals(1L, ((Number) DBUtil.queryValue("SELECT COUNT(*) FROM A_LEDGER WHERE CHECKED")).longValue());
    }

    @Test
    public void badDefinitionSqlShowsTheError() throws Exception {
        // Report 97's SQL names a column that does not exist. Opening it is posted with
        // invokeLater so the test can wait for the error pane, whose message must name the column.
        DBUtil.update("INSERT INTO A_REPORT (ID, SYSTEM_ID, TITLE, REPORT_TYPE, SQL_TEXT) VALUES (97, 1, 'x', 2, 'SELECT NOPE FROM A_LEDGER')");
        SwingUtilities.invokeLater(() -> FormFactory.getReportFrame(new reportModel(97, 1)).setFormID("x", true));
        assertTrue(String.valueOf(closePane()).contains("NOPE"));
    }

    @Test
    public void totalReportRegroupsWithSums() throws Exception {
        open(2);
        TableTitleElement table = (TableTitleElement) frame.getTablePanel();
        // 分组1 默认为地区: 列为各地区的数量, 金额; 行为产品和业务员的组合
        assertEquals("华东 金额", table.getTitleTable().getValueAt(0, 3));
        assertEquals(4, data().getRowCount());
        // The total table sums the 华东 金额 column to 51500.00.
        assertEquals(new BigDecimal("51500.00"), table.getTotalTable().getValueAt(0, 3));
        JComboBox group1 = all(frame.getToolbar(), JComboBox.class).get(0);
        // The second grouping combo is found as component 3 of the first combo's parent, so this
        // depends on the toolbar's layout.
        JComboBox group2 = (JComboBox) group1.getParent().getComponent(3);
        // Its second entry groups rows by product only, leaving 3 rows.
        run(() -> group2.setSelectedIndex(1));
        assertEquals("产品", table.getTitleTable().getValueAt(0, 0));
        assertEquals(3, data().getRowCount());
        assertEquals("电机", data().getValueAt(0, 0));
        assertEquals(new BigDecimal("36000.00"), data().getValueAt(0, 2));
        assertEquals(new BigDecimal("12000.00"), data().getValueAt(0, 4));
        assertEquals(new BigDecimal("36000.00"), data().getValueAt(0, 6));
        // Group 1 set to its first entry spreads the columns by date, giving 8 rows and the
        // row-count label "共 8 行".
        run(() -> group1.setSelectedIndex(0));
        assertEquals(8, data().getRowCount());
        assertEquals("日期", table.getTitleTable().getValueAt(0, 3));
        assertEquals(new BigDecimal("110400.50"), table.getTotalTable().getValueAt(0, 5));
        assertTrue(all(frame, JLabel.class).stream().anyMatch(l -> "共 8 行".equals(l.getText())));

        // 拖动表头第一列的右边界 50 点: 只有这一列变宽
        JTable title = table.getTitleTable();
        // The move at x 80 puts the cursor on column 0's right edge, and releasing at 130 drags
        // that edge 50 points. doLayout applies the drag before the widths are read: column 0
        // becomes 130 and column 1 keeps 80.
        int[] widths = edt(() -> {
            title.dispatchEvent(new MouseEvent(title, MouseEvent.MOUSE_MOVED, 0, 0, 80, 5, 0, false));
            title.dispatchEvent(new MouseEvent(title, MouseEvent.MOUSE_PRESSED, 0, 0, 80, 5, 1, false));
            title.dispatchEvent(new MouseEvent(title, MouseEvent.MOUSE_RELEASED, 0, 0, 130, 5, 1, false));
            title.doLayout();
            return new int[] {title.getColumnModel().getColumn(0).getWidth(), title.getColumnModel().getColumn(1).getWidth()};
        });
        assertEquals(130, widths[0]);
        assertEquals(80, widths[1]);
    }

    @Test
    public void advancedFindEditsByTypeAndAppliesConditions() throws Exception {
        open(2);
        click(frame, "高级查询");
        JOptionPane pane = showing(JOptionPane.class);
        // The advanced find dialog is a JOptionPane whose message is the FindAdvancePanel.
        FindAdvancePanel panel = (FindAdvancePanel) pane.getMessage();
        JTable conditions = all(panel, JTable.class).get(0);
        reportModel model = (reportModel) ((AReportFrame) frame).getCurDataSource();
        Component[] editors = edt(() -> {
            Component[] found = new Component[3];
            for (int i = 0; i < 3; i++) {
                // Rows 0 to 2 get report fields 5, 3 and 0. The value cell's editor follows the
                // field type: AmountEdit, DateEdit and FindStringElement.
                conditions.setValueAt(model.getField(new int[] {5, 3, 0}[i]), i, 0);
                conditions.editCellAt(i, 2);
                found[i] = conditions.getEditorComponent();
                // Each edit is cancelled so that the next editCellAt starts with no editor active.
                conditions.getCellEditor().cancelCellEditing();
            }
            conditions.setValueAt(">=", 0, 1);
            conditions.setValueAt(Double.valueOf(10000), 0, 2);
            return found;
        });
        // Row 4 has no field, so its value cell cannot be edited.
        assertFalse(edt(() -> conditions.editCellAt(4, 2)));
        assertTrue(editors[0] instanceof AmountEdit);
        assertTrue(editors[1] instanceof DateEdit);
        assertTrue(editors[2] instanceof FindStringElement);
        assertEquals(3, panel.getCurFieldData(2).size());
        run(() -> {
            // OK_OPTION is set before disposing so the pane reads as accepted and the amount >=
            // 10000 condition applies, giving 3 rows and a total of 42800.00.
            pane.setValue(JOptionPane.OK_OPTION);
            SwingUtilities.getWindowAncestor(pane).dispose();
        });
        TableTitleElement table = (TableTitleElement) frame.getTablePanel();
        assertEquals(3, data().getRowCount());
        assertEquals(new BigDecimal("42800.00"), edt(() -> table.getTotalTable().getValueAt(0, 3)));
    }
}
