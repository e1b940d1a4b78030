package com.braleria.gui.find;

import com.braleria.model.baseGui.FPanel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.IWindow;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class FindInReportPanel extends FPanel {
    public FindInReportPanel(IRunDataSource p0, Map p1) {
    }
    public IWindow getIWindow() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setIWindow(IWindow p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    protected void setPanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    protected IRunDataSource m_model;
    protected Map m_components;
}
