/*
 * Shows a form that edits an AGroupItem's name, code, type group, workstation and memo in place.
 * initPanel fills each editor from the item and registers this panel as the change listener of
 * each. It then lays them out in a two-column grid, adding the type group and workstation rows
 * only for a user group that is not a role. Every edit goes through vetoableChange, which marks
 * the item with state 1 and writes the new value straight into the item, so save only has to ask
 * the item to save itself. The workstation editor is editable only while the item's type group is
 * positive, and this is checked again whenever the type group changes.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.editElement.ComBox;
import com.braleria.gui.element.editElement.ComBoxList;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.define.MachineGather;
import com.braleria.model.organ.AGroupItem;
import com.braleria.model.organ.AGroupModel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * 维护工作组或会员组
 */
public class GroupEditPanel extends com.braleria.model.baseGui.FPanel
        implements java.beans.VetoableChangeListener {
    private ArchesDialog m_dialog = null;
    private AGroupItem m_groupItem = null;
    /**
     * Kept as a field, unlike the other labels, because setEditState enables and disables it
     * together with the workstation editor.
     */
    private JLabel netIPLabel = new JLabel(BundleData.getSetString("工作站名称") + ":");
    /**
     * Its property name "Machine" is the name vetoableChange matches for the workstation; it is a
     * field so that setEditState can toggle it.
     */
    private ComBox machineElement = new ComBox("Machine", false, false);
    private boolean m_isUser = true;
    /**
     * When true, the name and code labels use role wording, and the type group and workstation
     * rows are left out of the layout.
     */
    private boolean m_isRole = false;
    public GroupEditPanel(AGroupItem groupItem, ArchesDialog dialog, boolean isUser, boolean isRole) {
        m_groupItem = groupItem;
        m_dialog = dialog;
        m_isUser = isUser;
        m_isRole = isRole;
        initPanel();
    }

    protected void finalize() throws Throwable {
        m_groupItem = null;
        m_dialog = null;
        netIPLabel = null;
        machineElement = null;
        super.finalize();
    }

    public String getImageName() {
        return "GroupEditPanel";
    }

    private void initPanel() {
        try {
            GridBagLayout mainLayout = new GridBagLayout();
            this.setLayout(mainLayout);

            // A running counter gives each editor its tab index in creation order: name 1, code 2,
            // type group 3, workstation 4, memo 5. These indexes are assigned even when the type
            // group and workstation rows are not added to the panel.
            int count = 0;
            JLabel nameLabel = new JLabel(BundleData.getSetString("工作组名称") + ":");
            JLabel codeLabel = new JLabel(BundleData.getSetString("工作组编码") + ":");
            JLabel typeGroupLabel = new JLabel(BundleData.getSetString("工作组类别") + ":");
            JLabel memoLabel = new JLabel(BundleData.getSetString("备注") + ":");

            if (m_isRole) {
                nameLabel = new JLabel(BundleData.getSetString("角色名称") + ":");
                codeLabel = new JLabel(BundleData.getSetString("角色编码") + ":");
            }
            // The first argument, "name", must match the branch of vetoableChange that updates the
            // item's name; the same holds for "code", "memo" and "TypeGroup" below.
            EditElement nameElement = new EditElement("name", false, false, 50);
            nameElement.addVetoableChangeListener(this);
            nameElement.setValue(m_groupItem.getName());
            count++;
            nameElement.setTabIndex(count);
            nameElement.setIWindow(m_dialog);

            EditElement codeElement = new EditElement("code", false, false, 50);
            codeElement.addVetoableChangeListener(this);
            codeElement.setValue(m_groupItem.getCode());
            count++;
            codeElement.setTabIndex(count);
            codeElement.setIWindow(m_dialog);

            ComBoxList typeGroupElement = new ComBoxList("TypeGroup", false, false);

            // Every type group text from AGroupModel is offered, and the item's numeric type group
            // is turned into its display value through AGroupModel.getTypeGroup before it is
            // selected.
            String[] typeGroups = AGroupModel.getTypeGroups();
            int size = typeGroups.length;
            for (int i = 0; i < size; i++) {
                typeGroupElement.addItem(typeGroups[i]);
            }

            typeGroupElement.addVetoableChangeListener(this);
            typeGroupElement.setValue(AGroupModel.getTypeGroup(m_groupItem.getTypeGroup()));

            count++;
            typeGroupElement.setTabIndex(count);
            typeGroupElement.setIWindow(m_dialog);

            machineElement.addVetoableChangeListener(this);
            Vector machines = MachineGather.getAllMachines();
            size = machines.size();
            // A null first entry lets the user choose no workstation; vetoableChange stores that
            // choice as a single space.
            machineElement.addItem(null); //空值
            for (int i = 0; i < size; i++) {
                machineElement.addItem(machines.get(i));
            }
            machineElement.setValue(m_groupItem.getNetIP());

            count++;
            machineElement.setTabIndex(count);
            machineElement.setIWindow(m_dialog);

            EditElement memoElement = new EditElement("memo", false, false, 50);
            memoElement.addVetoableChangeListener(this);
            memoElement.setValue(m_groupItem.getMemo());
            count++;
            memoElement.setTabIndex(count);
            memoElement.setIWindow(m_dialog);

            // y counts grid rows and only advances after a label and editor pair is placed, so
            // skipped rows leave no gap: for a role, memo lands on row 2 instead of row 4.
            int y = 0;
            this.add(nameLabel, new GridBagConstraints(
                    0, y, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(5, 12, 5, 5), 0, 0));
            // The name editor spans two columns while the later editors span one; name, code and
            // memo also get an internal vertical padding of 30.
            this.add(nameElement,
                    new GridBagConstraints(1, y++, 2, 1, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(5, 0, 5, 30), 0, 30));

            this.add(codeLabel, new GridBagConstraints(
                    0, y, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                    GridBagConstraints.NONE, new Insets(0, 12, 0, 5), 0, 0));
            this.add(codeElement,
                    new GridBagConstraints(1, y++, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(5, 0, 5, 30), 0, 30));
            if (m_isUser && !m_isRole) {
                this.add(typeGroupLabel,
                        new GridBagConstraints(
                                0, y, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                GridBagConstraints.NONE, new Insets(0, 12, 0, 5), 0, 0));

                this.add(typeGroupElement,
                        new GridBagConstraints(1, y++, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                GridBagConstraints.BOTH, new Insets(5, 0, 5, 30), 0, 0));

                this.add(netIPLabel,
                        new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                                GridBagConstraints.NONE, new Insets(0, 12, 0, 5), 0, 0));
                this.add(machineElement,
                        new GridBagConstraints(1, y++, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                                GridBagConstraints.BOTH, new Insets(5, 0, 0, 30), 0, 0));
            }

            this.add(memoLabel,
                    new GridBagConstraints(0, y, 1, 1, 0.0, 0.0, GridBagConstraints.EAST,
                            GridBagConstraints.NONE, new Insets(0, 12, 5, 5), 0, 0));
            this.add(memoElement,
                    new GridBagConstraints(1, y++, 1, 1, 1.0, 0.0, GridBagConstraints.WEST,
                            GridBagConstraints.BOTH, new Insets(5, 0, 5, 30), 0, 30));
            // Called after the workstation editor is filled, so that its editability matches the
            // item's starting type group.
            setEditState();
        } catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }

    /**
     * The item already holds every edit made through vetoableChange; exceptions are passed to the
     * caller, and GroupEditDialog shows them to the user.
     */
    public void save()throws Exception{
        m_groupItem.save();
    }

    private void setEditState() {
        // A positive type group enables the workstation editor and its label, and zero or a
        // negative value disables them; for example, type group 0 gives false.
        boolean value = m_groupItem.getTypeGroup() > 0;
        machineElement.setEditable(value);
        netIPLabel.setEnabled(value);
    }

    /**
     * Accepts each change rather than vetoing it, copying the new value into the item.
     */
    public void vetoableChange(java.beans.PropertyChangeEvent e) throws java.beans.PropertyVetoException {
        String name = e.getPropertyName();
        Object value = e.getNewValue();
        // The item is marked with state 1 for any change, including property names that none of
        // the branches below matches.
        m_groupItem.setState(1);

        if (name.equalsIgnoreCase("name")) {
            // String.valueOf turns a null value into the text "null", which would then be stored
            // as the name; the same applies to code and memo.
            m_groupItem.setName(String.valueOf(value));
        } else if (name.equalsIgnoreCase("code")) {
            m_groupItem.setCode(String.valueOf(value));
        } else if (name.equalsIgnoreCase("memo")) {
            m_groupItem.setMemo(String.valueOf(value));
        } else if (name.equalsIgnoreCase("TypeGroup")) {
            // The new value must arrive as an Integer, or the cast throws; once it is stored,
            // setEditState applies the workstation's editability again.
            m_groupItem.setTypeGroup(((Integer) value).intValue());
            setEditState();
        } else if (name.equalsIgnoreCase("Machine")) {
            // A cleared selection (the null entry) is stored as a single space, not as null.
            if (value != null)
                m_groupItem.setNetIP(String.valueOf(value));
            else
                m_groupItem.setNetIP(" ");
        }
    }
}
