package com.braleria.model.panel;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class StatusPanel extends JPanel {
    public void setMessage(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setSelectedRow(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setTotalAndSelectedLine2(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setTotalRow(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
