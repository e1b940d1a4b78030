package com.braleria.gui.Bill;

import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.lInterface.IEditOperation;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class BillOperationDialog extends ArchesDialog {
    public BillOperationDialog(JDialog p0, boolean p1, IEditOperation p2, String p3, boolean p4) {
        super(p0, p1);
    }
    public BillOperationDialog(JFrame p0, boolean p1, IEditOperation p2, String p3, boolean p4, boolean p5) {
        super(p0, p1);
    }
    public void disposePanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
