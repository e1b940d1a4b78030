/*
 * Builds an editable table dialog over an ALevelModel created for the current user's company ID
 * and name, and turns toolbar commands into model actions. Both constructors create the model
 * first and then call initPanel. initPanel registers the dialog as the model's update listener,
 * builds a TableEdit bound to that model and places the toolbar above the table. propertyChange
 * routes the save, new and delete commands to the model, then resets context flags so the toolbar
 * enablement is refreshed.
 */
package com.braleria.gui.right;

import com.braleria.gui.element.table.TableEdit;
import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.Util.BundleData;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.Log;
import com.braleria.model.Util.Misc;
import com.braleria.model.Util.SystemEnv;
import com.braleria.model.baseGui.ABorder;
import com.braleria.model.organ.ALevelModel;
import com.braleria.model.panel.ITableDisplay;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * 权限等级设置对话框
 */
public class ArightLevelDialog extends ArchesDialog {
    private JPanel curPanel;
    private TableEdit fieldTable;
    private ALevelModel m_levelModel;

    public ArightLevelDialog(JFrame parent, boolean modal) {
        super(parent, modal);
    	// The model must exist before initPanel runs, because initPanel registers this dialog on
    	// it and binds it to the table.
    	m_levelModel = new com.braleria.model.organ.ALevelModel(SystemEnv.getUserItem().getCompanyID(), SystemEnv.getUserItem().getName());

        initPanel();
    }

    public ArightLevelDialog(JDialog parent, boolean modal) {
        super(parent, modal);
    	m_levelModel = new com.braleria.model.organ.ALevelModel(SystemEnv.getUserItem().getCompanyID(), SystemEnv.getUserItem().getName());

        initPanel();
    }

    /**
     * The new row is added through the model itself; the table shows it because it is bound to the
     * same model object.
     */
    private void addItem() {
        m_levelModel.addField();
    }

    public void disposePanel() {
        // Drops the panel, table and model references, so getTablePanel returns null after this.
        curPanel = null;
        fieldTable = null;
        m_levelModel = null;
    }

    /**
     * Hands the edit table to callers as the ITableDisplay they work with.
     */
    public ITableDisplay getTablePanel() {
        return fieldTable;
    }

    private void initPanel() {
        try {
            setTitle(BundleData.getString("权限等级设置"));
            this.typeToolbarID = -10;
            Env.setContext(ctx, "#ISNOTROOT#", 0);
            this.setToolbarVisible();
            m_levelModel.addUpdateDataListener(this);
            // setTable must run before the content pane is filled, because fieldTable stays null
            // until it does.
            setTable();
            curPanel = (JPanel) this.getContentPane();
            curPanel.setPreferredSize(new Dimension(400, 300));
            curPanel.setLayout(new BorderLayout());
            curPanel.add(getToolbar(), BorderLayout.NORTH);
            curPanel.add(fieldTable, BorderLayout.CENTER);
            this.addStatusPanel(curPanel);
            this.setOpenState();
        } catch (Exception ex) {
            // A failure while building is only logged, so the dialog can still open partly built.
            Log.error("initPanel", ex);
        }
    }

    /**
     * Commands are matched by property name, ignoring case; the superclass sees every event first,
     * and names other than these three only reach it.
     */
    public void propertyChange(PropertyChangeEvent e) {
        try {
            super.propertyChange(e);
            String prop = e.getPropertyName();
            if (prop.equalsIgnoreCase("SAVEACTION")) {
                // Any open cell edit is ended before the model writes, so the value still in the
                // editor is part of the save.
                fieldTable.stopEditor(true);
                m_levelModel.save();
                Env.setContext(ctx, "#DATACHANGED#", -1); //全部状态都变化
                Env.setContext(ctx, "#CURROW#", -1); //当前行改变
                changeToolbarEnable();
            } else if (prop.equalsIgnoreCase("NEWEDIT")) {
                addItem();
            } else if (prop.equalsIgnoreCase("DELETEEDIT")) {
                // The row deleted is whichever row the table reports as current at the moment of
                // the command.
                m_levelModel.delete(fieldTable.getCurRow());
                Env.setContext(ctx, "#CURROW#", -1); //当前行改变
                changeToolbarEnable2("#CURROW#");

            }
        } catch (Exception ex) {
            // A failing command is logged and also shown to the user in an error dialog built from
            // the exception's message.
            Log.error("propertyChange", ex);
            JOptionPane.showMessageDialog(this, Misc.message(ex), BundleData.getString("错误"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Sorting is turned off, and the dialog is registered as the table's property listener so that
     * table commands also arrive at propertyChange.
     */
    private void setTable() {
        fieldTable = new TableEdit();
        fieldTable.setIWindow(this);
        fieldTable.setEnableSortData(false);
        fieldTable.addTablePropertyListener(this);
        fieldTable.setIsData(false);
        setTableModel();
        fieldTable.setBorder(ABorder.getABorder());
    }

    private void setTableModel() {
        fieldTable.setModel(m_levelModel);
    }
}
