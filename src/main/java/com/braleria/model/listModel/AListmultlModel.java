package com.braleria.model.listModel;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AListmultlModel {
    public Object getField(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public AListMultLnkModel getLnkModel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getRowCount() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
