package com.braleria.model.listModel;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AListmultItem {
    public AListmultItem() {
    }
    public int getListTargetID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getSystemIDList() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getTitle() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setListTargetID(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setSystemIDList(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setTitle(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
