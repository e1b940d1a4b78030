package com.braleria.model.Util;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class Misc {
    public static String message(Exception p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
