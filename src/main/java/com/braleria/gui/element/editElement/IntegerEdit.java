package com.braleria.gui.element.editElement;

import com.braleria.model.panel.IWindow;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class IntegerEdit extends EditElement {
    public IntegerEdit() {
    }
    public Object getValue() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setValue(Object v) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setIWindow(IWindow w) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
