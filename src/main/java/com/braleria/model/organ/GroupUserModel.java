package com.braleria.model.organ;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class GroupUserModel extends DefaultTableModel {
    public void addUserID(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public AUserItem moveField(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
