package com.braleria.DB.wfDB;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class WFProcessDefDB {
    public static boolean isSelfRepRun(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
