package com.braleria.gui.element.editElement;

import pv.jfcx.JPVTable;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class TextFieldRef extends EditElement {
    public boolean isFindValue() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setCol(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setJPVTable(JPVTable p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setRow(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
