/*
 * Shows a group's members and non-members in side-by-side tables and moves users between them. The
 * tables are bound to the DefaultTableModels returned by the item's getLnkUser and getUser.
 * Selection listeners keep memberRow and nonMemberRow in step with each table's current row. Add
 * calls moveField on the user list at the selected non-member row and adds the returned user's key
 * and name to the link list. Remove deletes the selected link and adds its user ID back to the
 * user list. save writes only the link list.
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

/**
 * 维护工作组或会员组
 */
public class GroupUserPanel extends FPanel {
    private TableDisplayElement lnkUserTable = new TableDisplayElement();
    private TableDisplayElement userTable = new TableDisplayElement();
    /**
     * Replaced in the constructor by the item's link list; this initial empty model stays only if
     * that call throws.
     */
    private DefaultTableModel LnkUserModel = new DefaultTableModel();
    private DefaultTableModel noUserModel = new DefaultTableModel();
    /**
     * The row last selected in the member table, or -1 when none; it is updated by the table's
     * selection listener and reset by moveAction when out of range.
     */
    private int memberRow = -1;
    private AGroupItem m_groupItem = null;
    private int nonMemberRow = -1;
    private boolean m_isRole = false;

    /**
     * A failure while reading the item's lists or building the panel is only logged, which can
     * leave the panel without its tables.
     */
    public GroupUserPanel(AGroupItem groupItem, boolean isRole) {
        try {
            m_groupItem = groupItem;
            LnkUserModel = groupItem.getLnkUser();
            noUserModel = groupItem.getUser();
            m_isRole = isRole;
            initPanel();
        } catch (Exception ex) {
            Log.error("GroupUserPanel", ex);
        }
    }

    private void addAction() {

        // Acts only when the remembered row is inside the current non-member row count, and
        // otherwise resets it to -1. With 3 rows, indexes 0 to 2 pass and 3 is reset.
        if (nonMemberRow > -1 && nonMemberRow <= noUserModel.getRowCount() - 1) {
            AUserItem item = m_groupItem.getUser().moveField(nonMemberRow);
            m_groupItem.getLnkUser().addUser(item.getKeyID(), item.getName());
        }else{
            nonMemberRow = -1;
        }
    }

    protected void finalize() throws Throwable {
        lnkUserTable = null;
        userTable = null;
        LnkUserModel = null;
        noUserModel = null;
        m_groupItem = null;
        super.finalize();
    }

    public String getImageName(){
        return "GroupUserPanel";
    }

    private JPanel getPanel() {
        JPanel panel = new com.braleria.model.baseGui.FPanel();
        GridBagLayout mainLayout = new GridBagLayout();
        panel.setLayout(mainLayout);

        JLabel memberLabel = new JLabel(BundleData.getString("属于本组"));
        JLabel nonMemberLabel = new JLabel(BundleData.getString("不属于本组"));

        // The arrows in the button texts match the layout: members are in grid column 0 on the
        // left, non-members in column 2 on the right.
        JButton bAdd = new CommButton(BundleData.getString("<-加入"), "AddIn", 'I');
        bAdd.setMargin(new Insets(2, 2, 2, 2));
        bAdd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addAction();
            }});

        JButton bRemove = new CommButton(BundleData.getString("移出->"), "MoveOut", 'O');
        bRemove.setMargin(new Insets(2, 2, 2, 2));
        bRemove.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                moveAction();
            }});

        panel.add(memberLabel,
                new GridBagConstraints(
                0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(nonMemberLabel,
                new GridBagConstraints(
                2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        panel.add(bAdd,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        panel.add(bRemove,
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(4, 4, 4, 4), 0, 0));
        // Both tables span five grid rows and take all spare space through weight 1.0, while the
        // two buttons sit between them in the middle column, in rows 1 and 2.
        panel.add(lnkUserTable,
                new GridBagConstraints(0, 1, 1, 5, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(4, 4, 4, 4), 0, 0));
        panel.add(userTable,
                new GridBagConstraints(2, 1, 1, 5, 1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(4, 4, 4, 4), 0, 0));
        return panel;
    }

    /**
     * Lays out the panel first, then binds the tables to their models and starts tracking
     * selection.
     */
    public void initPanel() {
        this.setLayout(new BorderLayout());
        this.add(getPanel(), BorderLayout.CENTER);

        initTable();
    }

    private void initTable() {
        lnkUserTable.setModel(LnkUserModel);
        // For roles, the first header gets a role title and columns 2 and 3 get a preferred width
        // of zero; the link model must have at least four columns, or getColumn throws.
        if (m_isRole) {
            lnkUserTable.getTable().getTableHeader().
                    getColumnModel().getColumn(0).setHeaderValue("角色");
            TableColumnModel colModel = lnkUserTable.getTable().getColumnModel();
            colModel.getColumn(2).setPreferredWidth(0);
            colModel.getColumn(3).setPreferredWidth(0);
        }

        userTable.setModel(noUserModel);
        lnkUserTable.updateUI();
        lnkUserTable.getTable().getSelectionModel().addListSelectionListener(new javax.swing.event.
                ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                // Events that arrive while the selection is still changing are skipped, so the row
                // is read only once it settles.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                memberRow = lnkUserTable.getCurRow();
            }
        });
        userTable.updateUI();
        userTable.getTable().getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                if (e.getValueIsAdjusting()) {
                    return;
                }
                nonMemberRow = userTable.getCurRow();
            }
        });
    }

    private void moveAction() {

        // The same bounds check as addAction, against the member row count; a row out of range is
        // reset to -1 and nothing moves.
        if (memberRow > -1 && memberRow <= LnkUserModel.getRowCount()-1) {
            AUserGroup item = m_groupItem.getLnkUser().delete(memberRow);
            m_groupItem.getUser().addUserID(item.getUserID());

        }else{
            memberRow = -1;
        }
    }

    /**
     * Only the link list is saved here; the non-member list is not.
     */
    public void save()throws Exception {
        m_groupItem.getLnkUser().save();
    }
}
