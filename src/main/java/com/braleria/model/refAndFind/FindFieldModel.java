package com.braleria.model.refAndFind;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class FindFieldModel {
    public void setDefault(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setValue(Object p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
