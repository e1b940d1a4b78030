package com.braleria.gui.Util;

import com.braleria.gui.find.FindInReportPanel;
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
public class ReportElementToForm {
    public static void getFindInReportPanel(FindInReportPanel p0, IRunDataSource p1, Map p2, IWindow p3, boolean p4) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
