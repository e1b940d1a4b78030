package com.braleria.model.Util;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ColorPLAF {
    public static Color getBackPanelColor() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static Color getForeField_Normal() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static Color getRowBackTotal() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static Color getRowForeTotal() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static Color getTableBack2() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static int getTableRowHeight() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
