package com.braleria.model.panel;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class Util {
    public Util() {
    }
    public static void positionCenterScreen(Window p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static void showCenterScreen(Window p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
