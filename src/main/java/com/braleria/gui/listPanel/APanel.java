package com.braleria.gui.listPanel;

import com.braleria.model.baseGui.FPanel;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.panel.ITableDisplay;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class APanel extends FPanel {
    public AListModel getAListModel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public JMenuBar getMyMenuBar() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public ITableDisplay getTablePanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getTitle() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void refurbishData(boolean p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setTitle(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
