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
public class ComBox extends EditElement {
    public ComBox(String p0, boolean p1, boolean p2) {
    }
    public void addItem(Object p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setEditable(boolean p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setIWindow(IWindow p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setTabIndex(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setValue(Object p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
