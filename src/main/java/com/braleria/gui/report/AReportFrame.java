package com.braleria.gui.report;

import com.braleria.gui.panel.ArchesFrame;
import com.braleria.gui.panel.IReportPanel;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.report.reportModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AReportFrame extends ArchesFrame implements IReportPanel {
    public AReportFrame() {
    }
    public void disposePanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void fillFindValue() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public IRunDataSource getCurDataSource() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    protected void loadTableData(ITableDisplay p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    protected JScrollPane setInReportPanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setModel(TableModel p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    protected ITableDisplay tableData;
    protected reportModel m_model;
    protected ITransactDataSource m_dataSource;
    protected Map Components;
    public void setTableEditValue() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
