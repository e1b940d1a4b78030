package com.braleria.model.process;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ProcessField {
    public int getKeyID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Object getValue() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
