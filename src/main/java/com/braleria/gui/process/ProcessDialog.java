package com.braleria.gui.process;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.process.ProcessField;
import com.braleria.model.process.ProcessMode;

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
 * 过程对话框: 输入字段各一个编辑元素, 执行以它们为参数运行过程并填好输出字段, 退出关闭.
 * 过程不显示 (isShow 为假) 时在构造中按输入值立即执行并关闭.
 */
public class ProcessDialog extends ArchesDialog {
    private ProcessMode m_process;
    private boolean m_isRunClose;
    private Vector<AEditor> m_editors = new Vector<AEditor>();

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
        m_process = process;
        m_isRunClose = isRunClose;
        setTitle(process.getTitle());
        JPanel labelPanel = new JPanel(new GridLayout(0, 1, 0, 4));
        JPanel editorPanel = new JPanel(new GridLayout(0, 1, 0, 4));
        for (Object obj : process.getInFields()) {
            ProcessField field = (ProcessField) obj;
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
        JButton runButton = new JButton("执行");
        runButton.addActionListener(e -> run());
        JButton exitButton = new JButton("退出");
        exitButton.addActionListener(e -> dispose());
        buttonPanel.add(runButton);
        buttonPanel.add(exitButton);
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        if (process.isShow()) {
            setOpenState();
        } else {
            run();
            dispose();
        }
    }

    /** 编辑值放入输入字段后执行过程; 出错时提示 */
    private void run() {
        Vector fields = m_process.getInFields();
        for (int i = 0; i < fields.size(); i++) {
            ((ProcessField) fields.get(i)).setValue(m_editors.get(i).getValue());
        }
        try {
            m_process.execute();
            if (m_isRunClose) {
                dispose();
            }
        } catch (SQLStatementException ex) {
            Log.error("run", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), "执行失败", JOptionPane.ERROR_MESSAGE);
        }
    }

    /** 已关闭的对话框不登记 (模态对话框关闭后 RefActionLnk 才来登记它) */
    public void setFormID(String key, boolean show) {
        if (isDisplayable()) {
            super.setFormID(key, show);
        }
    }
}
