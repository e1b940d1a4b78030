package com.braleria.gui.Util;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class GuiTools {
    public static JButton getButton(String p0, String p1, String p2, int p3) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static JMenuItem getMenuItem(String p0, char p1, KeyStroke p2, String p3) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static void setMenu(JMenu p0, String p1, char p2) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
