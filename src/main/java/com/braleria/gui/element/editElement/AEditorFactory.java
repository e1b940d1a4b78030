/*
 * Creates the editor component for a field from its display type, and assembles a field dialog
 * from those editors. getEditor picks the editor class, names it after the field, sets the group
 * and owner window, then shows the initial value. addFields puts one label and one editor per
 * field into two aligned columns and builds the action that copies editor values back into the
 * fields before running the given Work. A database error from that Work is logged and shown, and
 * the dialog stays open.
 */
package com.braleria.gui.element.editElement;

import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.gui.element.commElement.ComboxBoolean;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.billModel.EditField;
import com.braleria.model.panel.IWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 按字段的显示类型造编辑元素（都是 Component）。
 */
public class AEditorFactory {
    /** 可能出数据库错误的动作。 */
    public interface Work {
        /**
         * Allows the action to throw the checked database exception so addFields can report it.
         */
        void run() throws SQLStatementException;
    }

    /**
     * 字段的编辑元素，名称是字段名，显示 value（为 null 时显示字段的值）。
     * @param window 所在窗口，是 IWindow 时回车在窗口中移动焦点
     */
    public static AEditor getEditor(EditField field, boolean isHaveCaption, Object value, Window window,
            int lngRefGroup) {
        // The tests run in this order, so the INTEGER type is caught before the general numeric
        // test and gets IntegerEdit, not AmountEdit.
        int type = field.getDisplayType();
        String name = field.getName();
        AEditor editor;
        if (type == EditType.REFERENCE) {
            editor = new TextFieldRef(name);
        } else if (EditType.isDateType(type)) {
            editor = new DateEdit(EditType.getDateFormat(type, field.getFormat()));
        } else if (EditType.isBoolean(type)) {
            editor = new ComboxBoolean(field);
        } else if (type == EditType.INTEGER) {
            editor = new IntegerEdit();
        } else if (EditType.isNumericType(type)) {
            editor = new AmountEdit();
        } else {
            editor = new EditElement(name, false, false, 0);
        }
        ((Component) editor).setName(name);
        // Only EditElement subclasses take a caption; DateEdit and TextFieldRef get none here.
        if (isHaveCaption && editor instanceof EditElement) {
            ((EditElement) editor).setCaption(field.getTitle());
        }
        editor.setLngGroup(lngRefGroup);
        if (window instanceof IWindow) {
            editor.setIWindow((IWindow) window);
        }
        // A null value shows the field's own value, so this method cannot force an empty editor.
        editor.setValue(null != value ? value : field.getValue());
        return editor;
    }

    /**
     * 对话框的内容：字段各一行标题和编辑元素，下方 action 按钮和“退出”。
     * @param isClose 做完 action 后是否关闭
     * @return action：编辑值放回字段后做 work，出错时提示
     */
    public static Runnable addFields(JDialog dialog, Vector fields, String action, boolean isClose, Work work) {
        // Both columns use one-column grids with the same gap, so label i and editor i share a row
        // height.
        JPanel labelPanel = new JPanel(new GridLayout(0, 1, 0, 4));
        JPanel editorPanel = new JPanel(new GridLayout(0, 1, 0, 4));
        Vector<AEditor> editors = new Vector<AEditor>();
        for (Object obj : fields) {
            EditField field = (EditField) obj;
            // No caption, because the labels go in the separate column; the dialog is passed as
            // the window.
            AEditor editor = getEditor(field, false, null, dialog, field.getlngRefGroup());
            Component component = (Component) editor;
            // Width is fixed at 200 while the editor keeps its own preferred height.
            component.setPreferredSize(new Dimension(200, component.getPreferredSize().height));
            labelPanel.add(new JLabel(field.getTitle()));
            editorPanel.add(component);
            editors.add(editor);
        }
        // Editors were added in field order, so index i pairs field i with editor i; this relies
        // on fields not changing size after the dialog is built.
        Runnable run = () -> {
            for (int i = 0; i < fields.size(); i++) {
                ((EditField) fields.get(i)).setValue(editors.get(i).getValue());
            }
            try {
                // Runs only after every field holds its editor's value.
                work.run();
                if (isClose) {
                    // On failure the dialog stays open and the copied values stay in the fields.
                    dialog.dispose();
                }
            } catch (SQLStatementException ex) {
                // Only SQLStatementException is caught here; runtime exceptions from the work go
                // back to the button's caller.
                Log.error(action, ex);
                JOptionPane.showMessageDialog(dialog, Misc.message(ex), action + "失败", JOptionPane.ERROR_MESSAGE);
            }
        };
        JPanel fieldPanel = new JPanel(new BorderLayout(8, 0));
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        fieldPanel.add(labelPanel, BorderLayout.WEST);
        fieldPanel.add(editorPanel, BorderLayout.CENTER);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        JButton actionButton = new JButton(action);
        // The same run is returned, so callers can trigger the action without the button.
        actionButton.addActionListener(e -> run.run());
        JButton exitButton = new JButton("退出");
        exitButton.addActionListener(e -> dialog.dispose());
        buttonPanel.add(actionButton);
        buttonPanel.add(exitButton);
        dialog.getContentPane().add(fieldPanel, BorderLayout.CENTER);
        dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        return run;
    }
}
