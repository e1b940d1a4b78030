package com.braleria.model.Util;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public interface AEditor extends IEditor, ITabindex {
    void addVetoableChangeListener(VetoableChangeListener p0);
    int getLngGroup();
    int getTabIndex();
    void setValue(Object p0);
}
