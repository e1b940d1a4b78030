package com.braleria.model.refAndFind;

import com.braleria.model.iDataSource.IVisit;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class FindModel {
    public FindFieldModel getField(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Vector getFixFind() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public IVisit getVisit() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void saveInputFixValue() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setDefaultValue(Object p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
