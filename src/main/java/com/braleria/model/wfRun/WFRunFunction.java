package com.braleria.model.wfRun;

import com.braleria.model.organ.AUserItem;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class WFRunFunction {
    public static WFInstance createWF(int p0, int p1, boolean p2, Object p3, int p4, int p5, AUserItem p6, Object p7) throws Exception {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
