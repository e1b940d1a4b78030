package com.braleria.model.billModel;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class EditField {
    public int getDisplayType() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Object getValue() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getlngRefGroup() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setDefalut(Object p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
