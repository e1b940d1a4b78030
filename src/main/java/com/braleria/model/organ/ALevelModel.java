package com.braleria.model.organ;

import com.braleria.model.baseModel.AhTableModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ALevelModel extends AhTableModel {
    public ALevelModel(int p0, String p1) {
    }
    public void addField() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void addUpdateDataListener(PropertyChangeListener p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void delete(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void save() throws Exception {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
