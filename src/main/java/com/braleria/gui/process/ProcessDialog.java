/*
 * Runs a ProcessMode through a dialog. AEditorFactory.addFields builds the input editors and a
 * "执行" button bound to process::execute, and returns that same run step as a Runnable. A visible
 * process opens the dialog; a hidden one runs the Runnable straight away with the editors' initial
 * values and disposes.
 */
package com.braleria.gui.process;

import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.process.ProcessMode;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * 过程对话框: 输入字段各一个编辑元素, 执行以它们为参数运行过程并填好输出字段, 退出关闭.
 * 过程不显示 (isShow 为假) 时在构造中按输入值立即执行并关闭.
 */
public class ProcessDialog extends ArchesDialog {
    /** isRunClose: 执行后是否关闭 */
    public ProcessDialog(JDialog owner, boolean modal, ProcessMode process, boolean isRunClose) {
        super(owner, modal);
        initPanel(process, isRunClose);
    }

    /** isRunClose: 执行后是否关闭 */
    public ProcessDialog(JFrame owner, boolean modal, ProcessMode process, boolean isRunClose) {
        super(owner, modal);
        initPanel(process, isRunClose);
    }

    private void initPanel(ProcessMode process, boolean isRunClose) {
        setTitle(process.getTitle());
        // The Runnable is used only for hidden processes; a visible process runs through the
        // button.
        Runnable run = AEditorFactory.addFields(this, process.getInFields(), "执行", isRunClose, process::execute);
        if (process.isShow()) {
            setOpenState();
        } else {
            run.run();
            // Disposing here makes isDisplayable false, so a later setFormID skips registration.
            dispose();
        }
    }

    /** 已关闭的对话框不登记 (模态对话框关闭后 RefActionLnk 才来登记它) */
    public void setFormID(String key, boolean show) {
        if (isDisplayable()) {
            super.setFormID(key, show);
        }
    }
}
