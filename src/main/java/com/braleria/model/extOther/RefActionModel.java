package com.braleria.model.extOther;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class RefActionModel {
    public RefActionItem getFromProcessField(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getListTargetID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getProcessTarget() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getRefTypeAction() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getReportTarget() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getSystemIDTo() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
