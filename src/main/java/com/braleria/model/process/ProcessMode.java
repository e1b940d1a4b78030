package com.braleria.model.process;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ProcessMode {
    public Vector getOutFields() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public boolean isShow() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
