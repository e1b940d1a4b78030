package com.braleria.gui.process;

import com.braleria.gui.panel.ArchesDialog;
import com.braleria.model.process.ProcessMode;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ProcessDialog extends ArchesDialog {
    public ProcessDialog(JDialog p0, boolean p1, ProcessMode p2, boolean p3) {
        super(p0, p1);
    }
    public ProcessDialog(JFrame p0, boolean p1, ProcessMode p2, boolean p3) {
        super(p0, p1);
    }
    public void disposePanel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
