package com.braleria.model.Util;

import com.braleria.model.iDataSource.IVisit;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class Env {
    public static boolean execExpress(String p0, Properties p1, IVisit p2, String p3) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static void putValue(Properties p0, String p1, Object p2, int p3) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static void setContext(Properties p0, String p1, int p2) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
