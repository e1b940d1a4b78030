package com.braleria.model.Util;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class WindowManager {
    public static Window getWindow(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static boolean isExist(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
