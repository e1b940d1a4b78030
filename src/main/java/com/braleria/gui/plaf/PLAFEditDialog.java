package com.braleria.gui.plaf;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class PLAFEditDialog extends JDialog {
    public PLAFEditDialog(JFrame p0, boolean p1) {
    }
    public PLAFEditDialog(JDialog p0, boolean p1) {
    }
}
