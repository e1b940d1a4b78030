package com.braleria.gui.wfClient;

import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.wfRun.WFInstance;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class WFBillEditDailog extends ArchesDialog {
    public WFBillEditDailog(JFrame p0, boolean p1, String p2, int p3) {
        super(p0, p1);
    }
    public WFBillEditDailog(JDialog p0, boolean p1, String p2, WFInstance p3) {
        super(p0, p1);
    }
    public void disposePanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
