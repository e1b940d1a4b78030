package com.braleria.model.billModel;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class EditUtil {
    public static void setInitDefaultValue(Vector p0, Properties p1, String p2) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
