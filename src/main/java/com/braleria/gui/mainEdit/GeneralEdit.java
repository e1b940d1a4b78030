/*
 * Property panel with five rows of editors (caption, x, y, width and height) in a GridBagLayout,
 * with a filler panel below them. The panel listens to the vetoable change events of every editor.
 * It applies each value to the IEditElement at once and then asks the EditSimple panel to refresh.
 * The number rows use IntegerEdit, whose null value for empty or invalid text leaves the bounds
 * unchanged.
 */
package com.braleria.gui.mainEdit;

import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.element.editElement.IntegerEdit;
import com.braleria.model.Util.BundleData;
import com.braleria.model.panel.EditSimple;
import com.braleria.model.panel.IEditElement;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 一般属性：元素的标题、X、Y、宽度和高度，各一个编辑框。
 * 每次修改立即用到元素上，编辑面板随即重新布局并重画；空的数字不用。
 */
public class GeneralEdit extends JPanel implements VetoableChangeListener {
    private IEditElement m_element;
    private EditSimple m_editPanel;

    public GeneralEdit(IEditElement element, EditSimple editPanel) {
        super(new GridBagLayout());
        m_element = element;
        m_editPanel = editPanel;
        Rectangle bounds = element.getBounds();
        // The initial value is set before addRow attaches this panel as listener, so the panel
        // does not react to it.
        EditElement caption = new EditElement("caption", false, false, 100);
        caption.setValue(element.getCaption());
        addRow(0, BundleData.getString("标题"), caption);
        addRow(1, "X", number("x", bounds.x));
        addRow(2, "Y", number("y", bounds.y));
        addRow(3, BundleData.getString("宽度"), number("width", bounds.width));
        addRow(4, BundleData.getString("高度"), number("height", bounds.height));
        // The filler row takes all spare vertical space, which keeps the fields at the top.
        add(new JPanel(), new GridBagConstraints(0, 5, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
    }

    private EditElement number(String name, int value) {
        IntegerEdit edit = new IntegerEdit();
        edit.setName(name);
        // Also set before addRow registers the listener, so this initial value is not applied back
        // to the element.
        edit.setValue(Integer.valueOf(value));
        return edit;
    }

    private void addRow(int y, String title, EditElement edit) {
        edit.addVetoableChangeListener(this);
        add(new JLabel(title + ":"), new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
        add(edit, new GridBagConstraints(1, y, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(5, 0, 5, 30), 0, 0));
    }

    public void vetoableChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        Object value = e.getNewValue();
        // Caption is checked first; every other name belongs to a number row.
        if (name.equals("caption")) {
            m_element.setCaption(String.valueOf(value));
        } else if (null != value) {
            // Fresh bounds are read so that only the edited coordinate changes; setting x to 40 on
            // (10,20,100,30) gives (40,20,100,30).
            Rectangle r = m_element.getBounds();
            int number = ((Integer) value).intValue();
            switch (name) {
            case "x": r.x = number; break;
            case "y": r.y = number; break;
            case "width": r.width = number; break;
            // Any name other than x, y or width is taken as height; the only other name registered
            // is "height".
            default: r.height = number; break;
            }
            m_element.setBounds(r.x, r.y, r.width, r.height);
        }
        m_editPanel.refresh();
    }
}
