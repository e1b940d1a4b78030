/*
 * Runs a modal dialog that edits one AGroupItem through tabs and then saves it or closes. The
 * constructor picks the title from isUser and stores the item, then builds a property tab
 * (GroupEditPanel) and, for user groups only, a members tab (GroupUserPanel); both panels share
 * the same item. OK calls save, which saves the property panel and then the member links, and
 * closes the dialog even when saving fails. isOK turns false only when Exit is pressed, so a
 * dialog closed by OK, by a failed save or in any other way still reports true.
 */
package com.braleria.gui.right;

import com.braleria.gui.Util.GuiTools;
import com.braleria.gui.element.editElement.CommButton;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.organ.AGroupItem;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * 维护工作组或会员组
 */
public class GroupEditDialog extends ArchesDialog {
    private JPanel curPanel;
    private GroupEditPanel groupEditPanel;
    private GroupUserPanel groupUserPanel;
    private CommButton jButtonCancel;
    /**
     * Created at field initialisation, before the constructor body runs, so it already exists when
     * initButtonPanel wires it; the Exit button is created inside initButtonPanel instead.
     */
    private CommButton jButtonOK = (CommButton) GuiTools.getButton(BundleData.getString("确定"),
    		BundleData.getString("确定"), "Ok", 1);
    private AGroupItem m_groupItem = null;
    /**
     * Starts true and is cleared only by the Exit button's handler.
     */
    private boolean m_isOK = true;
    /**
     * Decides the title and whether the member tab is shown; it is also passed on to
     * GroupEditPanel.
     */
    private boolean m_isUser = true;
    private JTabbedPane tab;


    public GroupEditDialog(JDialog parent, AGroupItem groupItem, boolean isUser) {
        super(parent, true);
        if (isUser)
        {
            this.setTitle(BundleData.getString("工作组编辑"));
        } else
        {
            this.setTitle(BundleData.getString("会员组编辑"));
        }

        m_isUser = isUser;
        m_groupItem = groupItem;
        initPanel();
    }

    /**
     * Empties and drops the content pane and the tabs, then clears every field reference; the
     * containers are checked for null because initPanel may have failed before creating them.
     */
    public void disposePanel() {
        if (null != curPanel)
        {
            curPanel.removeAll();
        }
        curPanel = null;
        if (null != tab)
        {
            tab.removeAll();
        }
        tab = null;
        groupUserPanel = null;
        groupEditPanel = null;
        m_groupItem = null;
        jButtonCancel = null;
        jButtonOK = null;
    }

    private JPanel initButtonPanel() {
        JPanel panel = new com.braleria.model.baseGui.FPanel();
        panel.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));

        // Both buttons are given keyboard mnemonics, and both are registered with this dialog
        // through setIWindow before they are added to the row.
        jButtonOK.setMnemonic('K');
        jButtonOK.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                save();
            }
        });
        jButtonOK.setIWindow(this);
        panel.add(jButtonOK);

        jButtonCancel = (CommButton) GuiTools.getButton(BundleData.getString("退出"), BundleData.getString("退出"), "Exit", 0);

        jButtonCancel.setMnemonic('X');
        jButtonCancel.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_isOK = false;
                dispose();
            }
        });
        jButtonCancel.setIWindow(this);
        panel.add(jButtonCancel);

        panel.setBorder(ABorder.getABorder());

        return panel;
    }

    /**
     * Both panels are built for either group type, so save always has both to call, even though
     * only the property tab is shown for a non-user group.
     */
    private void initTabs() {
        tab = new JTabbedPane();
        groupUserPanel = new GroupUserPanel(m_groupItem, false);
        groupEditPanel = new GroupEditPanel(m_groupItem, this, m_isUser, false);

        groupEditPanel.setName(BundleData.getString("属性"));
        tab.add(groupEditPanel, BundleData.getString("属性"));
        if (m_isUser)
        {
            tab.add(groupUserPanel, BundleData.getString("用户"));
            groupUserPanel.setName(BundleData.getString("用户"));
        }
    }

    private void initPanel() {
        try {
            curPanel = (JPanel) this.getContentPane();
            curPanel.setLayout(new BorderLayout());
            curPanel.setPreferredSize(new Dimension(400, 300));

            initTabs();
            // initTabs must run first, because tab is null until it does; the buttons sit at the
            // bottom and the tabs fill the centre.
            curPanel.add(initButtonPanel(), BorderLayout.SOUTH);
            curPanel.add(tab, BorderLayout.CENTER);
            this.setOpenState();
        } catch (Exception ex) {
            Log.error("initPanel", ex);
        }
    }


    public boolean isOK() {
        return m_isOK;
    }

    /**
     * Property fields are saved before member links. If the first save throws, the second is
     * skipped and the error is shown, and in every case the dialog closes afterwards.
     */
    private void save() {
        try {
            groupEditPanel.save();
            groupUserPanel.save();
        } catch (Exception ex) {
            Log.error("save", ex);
            JOptionPane.showMessageDialog(this, com.braleria.model.Util.Misc.message(ex),
            		BundleData.getString("错误"), JOptionPane.ERROR_MESSAGE);
        }
        this.dispose();
    }
}
