package com.braleria.model.billModel;

import com.braleria.model.iDataSource.IVisit;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class FormModel {
    public IVisit getVisit() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public EditField getField(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public EditField getFieldFormID(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Vector getFields() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
