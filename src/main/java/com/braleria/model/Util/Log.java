package com.braleria.model.Util;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class Log {
    public static void error(String p0, Exception p1) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
