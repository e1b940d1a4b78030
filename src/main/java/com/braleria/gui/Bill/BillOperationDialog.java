package com.braleria.gui.Bill;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.billModel.EditField;
import com.braleria.model.lInterface.IEditOperation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 单据对话框: 单据的字段各一个编辑元素, 保存把编辑值经编辑操作写入数据库, 退出关闭.
 * 以窗体键登记, 关闭时取消登记.
 */
public class BillOperationDialog extends ArchesDialog {
    private IEditOperation m_operation;
    private boolean m_isSaveClose;
    private Vector<AEditor> m_editors = new Vector<AEditor>();

    /** 保存后关闭 */
    public BillOperationDialog(JDialog owner, boolean modal, IEditOperation operation, String formKey, boolean isShow) {
        super(owner, modal);
        initPanel(operation, formKey, isShow, true);
    }

    /** isSaveClose: 保存后是否关闭 */
    public BillOperationDialog(JFrame owner, boolean modal, IEditOperation operation, String formKey, boolean isShow,
                               boolean isSaveClose) {
        super(owner, modal);
        initPanel(operation, formKey, isShow, isSaveClose);
    }

    private void initPanel(IEditOperation operation, String formKey, boolean isShow, boolean isSaveClose) {
        m_operation = operation;
        m_isSaveClose = isSaveClose;
        setTitle(operation.getTitle());
        JPanel labelPanel = new JPanel(new GridLayout(0, 1, 0, 4));
        JPanel editorPanel = new JPanel(new GridLayout(0, 1, 0, 4));
        for (Object obj : operation.getEditModel().getFields()) {
            EditField field = (EditField) obj;
            AEditor editor = AEditorFactory.getEditor(field, false, null, this, field.getlngRefGroup());
            Component component = (Component) editor;
            component.setPreferredSize(new Dimension(200, component.getPreferredSize().height));
            labelPanel.add(new JLabel(field.getTitle()));
            editorPanel.add(component);
            m_editors.add(editor);
        }
        JPanel fieldPanel = new JPanel(new BorderLayout(8, 0));
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        fieldPanel.add(labelPanel, BorderLayout.WEST);
        fieldPanel.add(editorPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton saveButton = new JButton("保存");
        saveButton.addActionListener(e -> save());
        JButton exitButton = new JButton("退出");
        exitButton.addActionListener(e -> dispose());
        buttonPanel.add(saveButton);
        buttonPanel.add(exitButton);
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        setFormID(formKey, isShow);
    }

    /** 编辑值放回字段后保存; 出错时提示 */
    private void save() {
        Vector fields = m_operation.getEditModel().getFields();
        for (int i = 0; i < fields.size(); i++) {
            ((EditField) fields.get(i)).setValue(m_editors.get(i).getValue());
        }
        try {
            m_operation.save();
            if (m_isSaveClose) {
                dispose();
            }
        } catch (SQLStatementException ex) {
            Log.error("save", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), "保存失败", JOptionPane.ERROR_MESSAGE);
        }
    }
}
