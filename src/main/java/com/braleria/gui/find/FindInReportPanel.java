/*
 * Builds one editor for each fixed search field of the data source's FindModel, stores it in the
 * caller's components map under the field name, and leaves layout to ReportElementToForm. Each
 * editor's vetoable change listener writes the new value straight back into its FindFieldModel,
 * and it never vetoes. setIWindow later passes the window on to those editors that were actually
 * placed on this panel.
 */
package com.braleria.gui.find;

import com.braleria.gui.Util.ReportElementToForm;
import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.IEditor;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.billModel.EditField;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.IWindow;
import com.braleria.model.refAndFind.FindFieldModel;
import com.braleria.model.refAndFind.FindModel;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.Map;

/**
 * 报表的查询面板: 数据源的每个固定查询字段一个编辑器, 以字段名为名放入 components,
 * 用户每次修改的值写回查询模型. setPanel() 把编辑器放到面板上.
 */
public class FindInReportPanel extends FPanel {
    private static final long serialVersionUID = 1L;

    protected IRunDataSource m_model;
    protected Map m_components;
    private IWindow m_iWindow;

    public FindInReportPanel(IRunDataSource model, Map components) {
        m_model = model;
        m_components = components;
        FindModel find = model.getFindCondition();
        // A data source without a find condition gets no editors, only the layout call.
        if (null != find) {
            for (Object obj : find.getFixFind()) {
                final FindFieldModel field = (FindFieldModel) obj;
                EditField editField = new EditField(field.getName(), field.getTitle(), field.getDisplayType());
                AEditor editor = AEditorFactory.getEditor(editField, false, field.getValue(), null, 0);
                editor.addVetoableChangeListener(evt -> field.setValue(evt.getNewValue()));
                // The map belongs to the caller, so it sees every editor; a second field with the
                // same name replaces the first entry.
                components.put(field.getName(), editor);
            }
        }
        setPanel();
    }

    /** 按面板的布局依次放入各查询字段的标题和编辑器 */
    protected void setPanel() {
        setLayout(new FlowLayout(FlowLayout.LEFT));
        // m_iWindow is still null when the constructor calls this.
        ReportElementToForm.getFindInReportPanel(this, m_model, m_components, getIWindow(), false);
    }

    public IWindow getIWindow() {
        return m_iWindow;
    }

    /** 所在窗口, 也交给各查询编辑器 */
    public void setIWindow(IWindow window) {
        m_iWindow = window;
        for (Object editor : m_components.values()) {
            // Only editors that the layout actually added to this panel receive the window; other
            // entries in the map are skipped.
            if (editor instanceof IEditor && ((Component) editor).getParent() == this) {
                ((IEditor) editor).setIWindow(window);
            }
        }
    }
}
