package com.braleria.gui.wfControl;

import com.braleria.gui.panel.ArchesDialog;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class WFSeeDialog extends ArchesDialog {
    public WFSeeDialog(JFrame p0, boolean p1, int p2, boolean p3) {
        super(p0, p1);
    }
    public void disposePanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
