/*
 * Shows which groups a user belongs to in two tables side by side, with add and remove buttons
 * between them. The left table holds the groups the user is linked to and the right table holds
 * the rest. Both table models come from the user item when the panel is built, and each table's
 * selection listener keeps the last chosen row in linkedRow or availableRow. The add and remove
 * actions read those indices and move one group between the user item's two collections. save
 * writes the linked collection back. In workflow mode the headers are relabelled for roles and
 * several extra columns shrink to zero width.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.organ.AGroupItem;
import com.braleria.model.organ.AUserGroup;
import com.braleria.model.organ.AUserItem;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

public class UserGroupPanel extends FPanel {
    private AUserItem m_userItem = null;
    private TableDisplayElement lnkGroupTable = new TableDisplayElement();
    private TableDisplayElement groupTable = new TableDisplayElement();
    private DefaultTableModel LnkGroupModel = new DefaultTableModel();
    private DefaultTableModel noGroupModel = new DefaultTableModel();
    /**
     * Last settled row selected in the linked table, or -1 when nothing is selected; moveAction
     * also resets it to -1 when it is out of range.
     */
    private int linkedRow = -1;
    /**
     * Last settled row selected in the available table, or -1; addAction resets it to -1 when it
     * is out of range.
     */
    private int availableRow = -1;
    /**
     * When true, initTable relabels the headers for roles and shrinks the extra columns of both
     * tables.
     */
    private boolean m_isWorkFlow = false;

    /**
     * Any exception while fetching the models or building the layout is only logged. If the
     * failure comes before initPanel, the panel is returned without its layout.
     */
    public UserGroupPanel(AUserItem userItem,boolean isWorkFlow) {
        super();
        try {
            m_userItem = userItem;
            m_isWorkFlow = isWorkFlow;
            // The models are taken from the user item before initPanel so that initTable can bind
            // them to the two tables.
            LnkGroupModel = userItem.getLnkGroup();
            noGroupModel = userItem.getGroups();
            initPanel();
        } catch (Exception ex) {
            Log.error("UserGroupPanel", ex);
        }
    }

    /**
     * Moves the group at availableRow from the user's unlinked groups into the linked ones:
     * moveField removes it from the groups collection, and its key ID and name go to addGroup. The
     * index must lie in 0..rowCount-1 of noGroupModel. For example, with 3 rows, index 2 is moved,
     * while index 3 only resets availableRow to -1 and changes nothing.
     */
    private void addAction() {
        if (availableRow > -1 &&
            availableRow <= (noGroupModel.getRowCount() -1)) {
            AGroupItem item = m_userItem.getGroups().moveField(availableRow);
            m_userItem.getLnkGroup().addGroup(item.getKeyID(), item.getName());
        } else
            availableRow = -1;
    }

    /**
     * Drops the references to the tables and models before the superclass finalizer runs.
     */
    protected void finalize() throws Throwable {
        lnkGroupTable = null;
        groupTable = null;
        LnkGroupModel = null;
        noGroupModel = null;
        super.finalize();
    }

    public String getImageName() {
        return "UserGroupPanel";
    }

    /**
     * Lays out a three-column grid: column 0 holds the linked label and table, column 2 holds the
     * available label and table, and column 1 holds the two buttons in rows 1 and 2. Both tables
     * span five rows with weight 1 and BOTH fill, so they take all spare space while the button
     * column keeps its natural width.
     */
    private JPanel getPanel() {
        JPanel panel = new FPanel();
        GridBagLayout mainLayout = new GridBagLayout();
        panel.setLayout(mainLayout);

        JLabel linkedLabel = new JLabel(BundleData.getString("属于下列组"));
        JLabel availableLabel = new JLabel(BundleData.getString("不属于下列组"));

        // The arrow points left because this button moves the selected right-hand group into the
        // left-hand linked table.
        JButton bAdd = new CommButton(BundleData.getString("<-加入"), "AddIn", 'I');
        bAdd.setMargin(new Insets(2, 2, 2, 2));
        bAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addAction();
            }
        });
        JButton bRemove = new CommButton(BundleData.getString("移出->"), "MoveOut", 'O');
        bRemove.setMargin(new Insets(2, 2, 2, 2));
        bRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                moveAction();
            }
        });

        panel.add(linkedLabel, new GridBagConstraints(0, 0, 1, 1, 0, 0,
                                                  GridBagConstraints.CENTER,
                                                  GridBagConstraints.NONE,
                                                  new Insets(0, 0, 0, 0), 0, 0));
        panel.add(availableLabel, new GridBagConstraints(2, 0, 1, 1, 0, 0,
                                                   GridBagConstraints.CENTER,
                                                   GridBagConstraints.NONE,
                                                   new Insets(0, 0, 0, 0), 0, 0));
        panel.add(bAdd, new GridBagConstraints(1, 1, 1, 1,0,0,
                                               GridBagConstraints.CENTER,
                                               GridBagConstraints.NONE,
                                               new Insets(4, 4, 4, 4), 0, 0));
        panel.add(bRemove, new GridBagConstraints(1,2, 1, 1, 0,0,
                                                  GridBagConstraints.CENTER,
                                                  GridBagConstraints.NONE,
                                                  new Insets(4, 4, 4, 4), 0, 0));
        panel.add(lnkGroupTable, new GridBagConstraints(0, 1, 1,5, 1,1,
                                                        GridBagConstraints.CENTER,
                                                        GridBagConstraints.BOTH,
                                                        new Insets(4, 4, 4, 4), 0, 0));
        panel.add(groupTable, new GridBagConstraints(2, 1, 1, 5, 1, 1,
                                                     GridBagConstraints.CENTER,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(4, 4, 4, 4), 0, 0));

        return panel;
    }

    public void initPanel() {
        this.setLayout(new BorderLayout());
        this.add(getPanel(), BorderLayout.CENTER);
        initTable();
    }
    private void initTable()
    {
        // The column lookups below index into the columns built from these models, so the models
        // are set first. In workflow mode the linked model needs at least four columns and the
        // other model at least six, or getColumn fails.
        lnkGroupTable.setModel(LnkGroupModel);
        groupTable.setModel(noGroupModel);
        //处理工作流
        if (m_isWorkFlow) {
             lnkGroupTable.getTable().getTableHeader().getColumnModel().
                                                 getColumn(0).setHeaderValue("角色");
             TableColumnModel colModel = lnkGroupTable.getTable().getColumnModel();
            // A preferred width of 0 collapses columns 2 and 3 of the linked table in workflow
            // mode; the data stays in the model.
            colModel.getColumn(2).setPreferredWidth(0);
            colModel.getColumn(3).setPreferredWidth(0);
            groupTable.getTable().getTableHeader().getColumnModel().
                                                       getColumn(0).setHeaderValue("角色名");
            groupTable.getTable().getTableHeader().getColumnModel().
                                                       getColumn(1).setHeaderValue("角色编码");

             colModel = groupTable.getTable().getColumnModel();
             colModel.getColumn(2).setPreferredWidth(0);
             colModel.getColumn(3).setPreferredWidth(0);
             colModel.getColumn(4).setPreferredWidth(0);
             colModel.getColumn(5).setPreferredWidth(0);
        }
        // Both listeners ignore the events fired while a selection is still adjusting, so
        // linkedRow and availableRow change only once the selection settles.
        lnkGroupTable.getTable().getSelectionModel().addListSelectionListener(
            new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting())
                    return;
                linkedRow = lnkGroupTable.getCurRow();
            }
        });
        groupTable.getTable().getSelectionModel().addListSelectionListener(
            new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting())
                    return;
                availableRow = groupTable.getCurRow();
            }
        });
    }

   /**
    * Does the reverse of addAction: it deletes the AUserGroup at linkedRow from the linked
    * collection and adds its group ID back to the user's groups. The range check is against
    * LnkGroupModel, and an out-of-range index is reset to -1 with no change.
    */
   private void moveAction() {
        if (linkedRow > -1 &&
            linkedRow <= (LnkGroupModel.getRowCount() -1)) {
            AUserGroup item = m_userItem.getLnkGroup().delete(linkedRow);
            m_userItem.getGroups().addGroupID(item.getGroupID());
        } else
            linkedRow = -1;
    }

    /**
     * Only the linked collection is saved, and any exception goes to the caller.
     */
    public void save() throws Exception{
        m_userItem.getLnkGroup().save();
    }

}
