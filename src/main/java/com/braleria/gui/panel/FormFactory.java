package com.braleria.gui.panel;

import com.braleria.gui.listPanel.APanel;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.report.reportModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class FormFactory {
    public static APanel getAPanel(ArchesFrame p0, AListModel p1, boolean p2, boolean p3) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static ArchesFrame getListFrame(AListModel p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static ArchesFrame getReportFrame(reportModel p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
