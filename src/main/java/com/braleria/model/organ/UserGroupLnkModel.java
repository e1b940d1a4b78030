package com.braleria.model.organ;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class UserGroupLnkModel extends DefaultTableModel {
    public void addGroup(int p0, String p1) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public AUserGroup delete(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void save() throws Exception {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
