/*
 * Builds a modal or modeless dialog from an edit operation: its title, one editor per field of its
 * edit model, a save button bound to the operation's save method and an exit button. After the
 * controls are in place the dialog is registered under its form key.
 */
package com.braleria.gui.Bill;

import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.lInterface.IEditOperation;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 单据对话框: 单据的字段各一个编辑元素, 保存经编辑操作写入数据库, 退出关闭.
 * 以窗体键登记, 关闭时取消登记.
 */
public class BillOperationDialog extends ArchesDialog {
    /** 保存后关闭 */
    public BillOperationDialog(JDialog owner, boolean modal, IEditOperation operation, String formKey, boolean isShow) {
        // The dialog-owner form always closes after a successful save.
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
        setTitle(operation.getTitle());
        // operation::save becomes the Work run after editor values are copied back into the
        // fields; a SQLStatementException it throws is shown and leaves the dialog open.
        AEditorFactory.addFields(this, operation.getEditModel().getFields(), "保存", isSaveClose, operation::save);
        // Runs last, so registration happens once all controls exist.
        setFormID(formKey, isShow);
    }
}
