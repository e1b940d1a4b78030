package com.braleria.gui.panel;

import com.braleria.model.panel.IForm;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.StatusPanel;
import com.braleria.model.panel.Waiting;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public abstract class ArchesFrame extends JFrame implements IWindow, IForm, PropertyChangeListener {
    public ArchesFrame() {
    }
    public void addStatusPanel(JPanel p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void changeToolbarEnable() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void changeToolbarEnable2(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void clearWaiting() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void disposePanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void exeDefaultRefAction() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Object getEditOperationModel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public JMenuBar getMyMenuBar() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public JPopupMenu getPopupMenu() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public StatusPanel getStatusPanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public JToolBar getToolbar() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Waiting getWaiting() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void propertyChange(PropertyChangeEvent p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void saveLog() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setFormID(String p0, boolean p1) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setHaveMenu() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setHelpCtxID(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setMenuID(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setToolbarVisible() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    protected int m_idSystem;
    protected int typeToolbarID;
    protected Properties ctx;
    public void setNextFocus(Component c) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setUpperFocus(Component c) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
