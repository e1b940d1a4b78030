package com.braleria.gui.wfClient;

import com.braleria.gui.element.table.TableDisplayElement;
import com.braleria.gui.panel.ArchesFrame;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.baseModel.ListDataSource;
import com.braleria.model.report.reportModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class SysReportPanel extends FPanel implements PropertyChangeListener {
    public SysReportPanel(ArchesFrame p0, int p1, boolean p2, boolean p3) {
    }
    public void clearFindValue() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    protected JPanel getTitlePanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void loadTableData() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    protected boolean m_isHaveView;
    protected ListDataSource dataSource;
    protected int m_selectIndex;
    protected reportModel m_model;
    protected Map Components;
    protected ArchesFrame m_Frame;
    protected TableDisplayElement tableData;
    public void propertyChange(PropertyChangeEvent e) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
