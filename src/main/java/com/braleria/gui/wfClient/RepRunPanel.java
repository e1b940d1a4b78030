package com.braleria.gui.wfClient;

import com.braleria.gui.panel.ArchesFrame;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class RepRunPanel extends SysReportPanel {
    public RepRunPanel(ArchesFrame p0, int p1, boolean p2, boolean p3) {
        super(p0, p1, p2, p3);
    }
}
