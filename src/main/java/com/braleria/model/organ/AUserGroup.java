package com.braleria.model.organ;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AUserGroup {
    public int getGroupID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getUserID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
