/*
 * Shows a workflow run's form in the shared bill dialog, in one of two modes. The JFrame
 * constructor builds a WFInstance from the run number and then walks the finished content pane, so
 * every editor is locked and the save button is hidden before setOpenState is called. The JDialog
 * constructor takes an existing instance and does no locking, so the form stays editable.
 */
package com.braleria.gui.wfClient;

import com.braleria.gui.Bill.BillOperationDialog;
import com.braleria.model.wfRun.WFInstance;

import java.awt.Component;
import java.awt.Container;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.text.JTextComponent;

/**
 * 流程运行的单据: 流程定义的表单字段和为这次运行保存的值.
 * 新启动的流程的单据可以填写并保存; 按运行号打开的单据只读.
 */
public class WFBillEditDailog extends BillOperationDialog {
    /** 只读地打开运行 idProcessRun 的单据, 以 formKey 登记 */
    public WFBillEditDailog(JFrame owner, boolean modal, String formKey, int idProcessRun) {
        super(owner, modal, new WFInstance(idProcessRun), formKey, false, false);
        // This runs after super has built the content, so the walk finds the finished components;
        // components added after this point are not locked.
        setReadOnly(getContentPane());
        setOpenState();
    }

    /** 打开新启动的流程 instance 的单据, 以 formKey 登记; 保存后关闭 */
    public WFBillEditDailog(JDialog owner, boolean modal, String formKey, WFInstance instance) {
        super(owner, modal, instance, formKey, true);
    }

    /** 编辑元素不能修改, 保存按钮不显示 */
    private static void setReadOnly(Container root) {
        for (Component c : root.getComponents()) {
            // Buttons, text components and combo boxes are all Containers, so these checks must
            // come before the Container branch or they would be descended into instead of locked.
            // The save button is matched by its caption text.
            if (c instanceof AbstractButton && "保存".equals(((AbstractButton) c).getText())) {
                c.setVisible(false);
            } else if (c instanceof JTextComponent) {
                ((JTextComponent) c).setEditable(false);
            } else if (c instanceof JComboBox) {
                // Combo boxes are disabled, which also stops picking an item from the list.
                c.setEnabled(false);
            } else if (c instanceof Container) {
                // Descends into nested panels so that editors at any depth are reached.
                setReadOnly((Container) c);
            }
        }
    }
}
