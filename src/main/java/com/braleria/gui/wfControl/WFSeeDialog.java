/*
 * Builds a read-only table of one workflow run's work items. The constructor defines seven columns
 * and then runs two queries keyed by the run id: one reads the workflow definition's name for the
 * title, and the other reads the run's items joined to their users. Each result row is appended by
 * position, so the column list must follow the SELECT order. A database error is only logged, and
 * the dialog is still built without the title or rows from the query that failed.
 */
package com.braleria.gui.wfControl;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhField;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.EditType;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * 一个流程运行的步骤: 它的工作项, 各有步骤, 办理人, 状态和时间. 由 setFormID 打开.
 */
public class WFSeeDialog extends ArchesDialog {
    /**
     * Created with the dialog and filled at the end of the constructor; disposePanel only drops
     * this reference, and the content pane still holds the table.
     */
    private TableDisplayElement m_table = new TableDisplayElement();

    /** 流程运行 runID 的步骤 (客户端的最后一个参数总是 false, 这里不用) */
    public WFSeeDialog(JFrame owner, boolean modal, int runID, boolean isWorkItem) {
        super(owner, modal);
        AhTableModel model = new AhTableModel();
        Vector<AhField> fields = new Vector<AhField>();
        // Column order must match the SELECT list below, because rows are added by position: STEP,
        // STEP_NAME, user NAME, STATE, then the three times.
        fields.add(new AhField("STEP", BundleData.getString("步骤号"), EditType.INTEGER));
        fields.add(new AhField("STEP_NAME", BundleData.getString("步骤"), EditType.STRING));
        fields.add(new AhField("USER_NAME", BundleData.getString("办理人"), EditType.STRING));
        fields.add(new AhField("STATE", BundleData.getString("状态"), EditType.STRING));
        // The three time columns share one minute-level format and a width of 130, wider than the
        // default 80, so the date and time fit.
        for (String[] time : new String[][] {{"CREATE_TIME", "创建时间"}, {"DUE_TIME", "到期时间"}, {"FINISH_TIME", "完成时间"}}) {
            AhField field = new AhField(time[0], BundleData.getString(time[1]), EditType.DATETIME);
            field.setFormat("yyyy-MM-dd HH:mm");
            field.setWidth(130);
            fields.add(field);
        }
        model.setFields(fields);
        try {
            // The title is the label, then the definition name for this run, then the run id in
            // brackets, e.g. "查看流程 - name (42)".
            setTitle(BundleData.getString("查看流程") + " - " + DBUtil.queryValue("SELECT D.NAME FROM A_WF_RUN R"
                    + " JOIN A_WF_DEFINE D ON D.ID = R.DEFINE_ID WHERE R.ID = ?", runID) + " (" + runID + ")");
            // The inner join to A_USER drops items whose USER_ID has no user row; items are listed
            // in ascending item id.
            for (Object[] row : DBUtil.query("SELECT I.STEP, I.STEP_NAME, U.NAME, I.STATE, I.CREATE_TIME, I.DUE_TIME,"
                    + " I.FINISH_TIME FROM A_WF_ITEM I JOIN A_USER U ON U.ID = I.USER_ID WHERE I.RUN_ID = ? ORDER BY I.ID", runID)) {
                model.addRow(row);
            }
        } catch (SQLStatementException ex) {
            // The failure is only logged, so the constructor goes on and shows an empty or
            // untitled table.
            Log.error("WFSeeDialog", ex);
        }
        m_table.setModel(model);
        JPanel panel = (JPanel) getContentPane();
        panel.setLayout(new BorderLayout());
        panel.setPreferredSize(new Dimension(760, 260));
        panel.add(m_table, BorderLayout.CENTER);
    }

    /**
     * Clears only the field reference; the table component stays in the content pane.
     */
    public void disposePanel() {
        m_table = null;
    }
}
