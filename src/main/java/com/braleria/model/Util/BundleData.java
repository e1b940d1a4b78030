package com.braleria.model.Util;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class BundleData {
    public static String getSetString(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static String getString(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
