package com.braleria.model.organ;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AGroupModel {
    public static Object getTypeGroup(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static String[] getTypeGroups() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
