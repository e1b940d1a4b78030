/*
 * Loads one workflow run as an editable form. The title comes from the definition name and the run
 * ID, and there is one field per form field of the definition, in SEQ order, valued from this
 * run's saved value if there is one. save writes every field's value back as text, with one
 * A_WF_VALUE row per run and field.
 */
package com.braleria.model.wfRun;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.Util.BundleData;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.lInterface.IEditOperation;

import java.util.List;

/**
 * 一个流程运行和它的单据: 流程定义的表单字段, 值为给这次运行保存的值 (A_WF_VALUE).
 * 作为单据的编辑操作, 保存把字段值写回这次运行.
 */
public class WFInstance implements IEditOperation {
    private int m_runID;
    private String m_title;
    private FormModel m_editModel = new FormModel();

    /** 读入流程运行 runID; 读不出时抛出 IllegalArgumentException */
    public WFInstance(int runID) {
        m_runID = runID;
        try {
            List<Object[]> rows = DBUtil.query("SELECT R.DEFINE_ID, D.NAME FROM A_WF_RUN R"
                    + " JOIN A_WF_DEFINE D ON D.ID = R.DEFINE_ID WHERE R.ID = ?", runID);
            // Example: run 42 gives the definition name, a dash, the localized run-number label
            // and 42.
            m_title = rows.get(0)[1] + " - " + BundleData.getString("流程号") + " " + runID;
            // The LEFT JOIN keeps fields that have no saved value for this run; their value is
            // null.
            for (Object[] row : DBUtil.query("SELECT F.ID, F.NAME, F.TITLE, F.DISPLAY_TYPE, V.FIELD_VALUE FROM A_WF_FIELD F"
                    + " LEFT JOIN A_WF_VALUE V ON V.FIELD_ID = F.ID AND V.RUN_ID = ? WHERE F.DEFINE_ID = ? ORDER BY F.SEQ",
                    runID, rows.get(0)[0])) {
                EditField field = new EditField(((String) row[1]).toUpperCase(), (String) row[2], ((Number) row[3]).intValue());
                // The key ID is the A_WF_FIELD ID, which save writes as FIELD_ID.
                field.setKeyID(((Number) row[0]).intValue());
                field.setValue(row[4]);
                m_editModel.addField(field);
            }
        } catch (SQLStatementException ex) {
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
    }

    public String getTitle() {
        return m_title;
    }

    public FormModel getEditModel() {
        return m_editModel;
    }

    /** 各字段的值以文本 (日期为 yyyy-MM-dd) 保存给这次运行, 空值存为 null */
    public void save() throws SQLStatementException {
        for (Object obj : m_editModel.getFields()) {
            EditField field = (EditField) obj;
            String value = EditType.getDisplayValue(field.getValue());
            // MERGE with KEY updates the existing row for the run and field or inserts one, so
            // saving twice still leaves one row per field; an empty display text is stored as
            // null.
            DBUtil.update("MERGE INTO A_WF_VALUE (RUN_ID, FIELD_ID, FIELD_VALUE) KEY (RUN_ID, FIELD_ID) VALUES (?, ?, ?)",
                    m_runID, field.getKeyID(), value.length() == 0 ? null : value);
        }
    }
}
