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
public class MyWorkItemPanel extends SysReportPanel {
    public MyWorkItemPanel(ArchesFrame p0, int p1) {
        super(p0, p1, true, true);
    }
    public void refLoadData() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
