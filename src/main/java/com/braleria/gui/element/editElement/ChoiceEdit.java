package com.braleria.gui.element.editElement;

import com.braleria.model.Util.AEditor;
import com.braleria.model.panel.IWindow;
import pv.jfcx.JPVChoice;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ChoiceEdit extends JPVChoice implements AEditor {
    public ChoiceEdit() {
    }
    public void addItem(Object p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Component getButtonObject() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void removeAllItems() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setEditable(boolean p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setListVisible(boolean p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Object getValue() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setIWindow(IWindow w) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getTabIndex() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getLngGroup() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setValue(Object v) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
