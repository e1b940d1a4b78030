/*
 * Reads a list definition from A_LIST and its fields from A_LIST_FIELD in SEQ order. It then
 * builds the find model, the edit operation, the AListmultlModel and a ListDataSource that runs
 * the list SQL. The data source holds this object's find model and context Properties, so entries
 * put into getCtx() are bound by later queries and find values filter them. setVisit pushes one
 * visitor into the find model and the edit model, keeping the three in step.
 */
package com.braleria.model.listModel;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.baseModel.AhField;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.refAndFind.FindModel;

import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * 列表定义 (表 A_LIST, 按列表ID和系统ID): 标题, SQL, 列表字段, 查询条件, 编辑模型和从列表;
 * 它的数据源按查询条件执行 SQL.
 */
public class AListModel {
    private int m_keyID;
    private int m_systemID;
    private String m_title;
    private Vector<AhField> m_fields = new Vector<AhField>();
    private FindModel m_findModel;
    private ListEditOperation m_editOperation;
    private AListmultlModel m_multModel;
    private ListDataSource m_dataSource;
    /**
     * Context for #NAME# bindings, shared with the data source.
     */
    private Properties ctx = new Properties();
    private IVisit m_visit;
    private boolean m_autoLoad = true;

    /**
     * 读入列表定义
     * @param listID int 列表ID
     * @param systemID int 系统ID
     * @param visit IVisit
     */
    public AListModel(int listID, int systemID, IVisit visit) {
        // A missing definition throws IllegalArgumentException and database errors become
        // IllegalStateException, so callers get unchecked failures either way.
        try {
            List<Object[]> rows = DBUtil.query("SELECT TITLE, SQL_TEXT FROM A_LIST WHERE ID = ? AND SYSTEM_ID = ?",
                    listID, systemID);
            if (rows.isEmpty()) {
                throw new IllegalArgumentException("列表不存在: " + listID + "_" + systemID);
            }
            m_keyID = listID;
            m_systemID = systemID;
            m_title = (String) rows.get(0)[0];
            for (Object[] row : DBUtil.query("SELECT F.ID, F.NAME, F.TITLE, F.DISPLAY_TYPE, F.WIDTH, F.EDIT_FIELD_ID, E.NAME "
                    + "FROM A_LIST_FIELD F LEFT JOIN A_LIST_EDIT_FIELD E ON E.ID = F.EDIT_FIELD_ID "
                    + "WHERE F.LIST_ID = ? ORDER BY F.SEQ", listID)) {
                // row[5] and row[6] are the edit field ID and, through the left join, its name,
                // which is null when the field has no edit field.
                ListField field = new ListField(AListMultLnkModel.toInt(row[0]), (String) row[1], (String) row[2],
                        AListMultLnkModel.toInt(row[3]), AListMultLnkModel.toInt(row[5]), (String) row[6]);
                field.setWidth(AListMultLnkModel.toInt(row[4]));
                m_fields.add(field);
            }
            // These are created before the data source, which needs the find model and the fields.
            m_findModel = new FindModel("L", listID);
            m_editOperation = new ListEditOperation(listID);
            m_multModel = new AListmultlModel(listID);
            m_dataSource = new ListDataSource((String) rows.get(0)[1], m_fields, m_findModel);
            // Hands over this same Properties object, not a copy.
            m_dataSource.setCtx(ctx);
            // Called last because it uses the find model and edit operation created above.
            setVisit(visit);
        } catch (SQLStatementException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    /** 数据连接名: 程序只有一个数据库, null 即这个库 */
    public String getConnName() {
        return null;
    }

    public Properties getCtx() {
        return ctx;
    }

    /** 列表的数据源: 列表 SQL 按查询条件过滤 */
    public ListDataSource getDataSource() {
        return m_dataSource;
    }

    /** 列表的编辑操作, 它的编辑模型保存当前行的值 */
    public ListEditOperation getEditOperationModel() {
        return m_editOperation;
    }

    public FindModel getFindCondition() {
        return m_findModel;
    }

    public int getKeyID() {
        return m_keyID;
    }

    /**
     * 按字段ID取列表字段
     * @param fieldID int
     * @return ListField 没有时 null
     */
    public ListField getListField(int fieldID) {
        for (AhField field : m_fields) {
            if (field.getKeyID() == fieldID) {
                // The cast holds for every field the constructor adds, since all of them are
                // ListField.
                return (ListField) field;
            }
        }
        return null;
    }

    /** 列表字段, 按顺序 */
    public Vector<AhField> getListFields() {
        // Returns the live vector, so changes made through it alter the list's fields.
        return m_fields;
    }

    public AListmultlModel getMultModel() {
        return m_multModel;
    }

    public int getSystemID() {
        return m_systemID;
    }

    public String getTitle() {
        return m_title;
    }

    public IVisit getVisit() {
        return m_visit;
    }

    /** 打开时是否立即查询 */
    public boolean isAutoLoad() {
        return m_autoLoad;
    }

    public void setAutoLoad(boolean autoLoad) {
        m_autoLoad = autoLoad;
    }

    public void setVisit(IVisit visit) {
        m_visit = visit;
        m_findModel.setVisit(visit);
        m_editOperation.getEditModel().setVisit(visit);
    }
}
