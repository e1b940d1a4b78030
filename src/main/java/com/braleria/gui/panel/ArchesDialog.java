package com.braleria.gui.panel;

import com.braleria.model.panel.IForm;
import com.braleria.model.panel.IWindow;
import com.braleria.model.panel.StatusPanel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public abstract class ArchesDialog extends JDialog implements IWindow, IForm, PropertyChangeListener {
    public ArchesDialog(JDialog p0, boolean p1) {
    }
    public ArchesDialog(JFrame p0, boolean p1) {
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
    public void disposePanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public JToolBar getToolbar() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void propertyChange(PropertyChangeEvent p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setEditing(boolean p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setFormID(String p0, boolean p1) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setHelpCtxID(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setOpenState() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setToolbarVisible() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    protected int typeToolbarID;
    protected Properties ctx;
    public StatusPanel getStatusPanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setNextFocus(Component c) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setUpperFocus(Component c) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
