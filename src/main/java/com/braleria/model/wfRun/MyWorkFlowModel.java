package com.braleria.model.wfRun;

import com.braleria.model.baseModel.AhField;
import com.braleria.model.baseModel.AhTableModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class MyWorkFlowModel extends AhTableModel {
    public MyWorkFlowModel(int p0) {
    }
    public void addUpdateDataListener(PropertyChangeListener p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public AhField getField(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setCurRow(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
