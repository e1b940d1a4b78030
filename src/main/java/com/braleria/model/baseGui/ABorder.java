package com.braleria.model.baseGui;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ABorder {
    public static Border getABorder() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static Color getBorderColor() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
