package com.braleria.model.listModel;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AListMultLnkItem {
    public String getFindField() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getFindFieldID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getListFieldID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getListFieldIDTo() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getListFromID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getTargetListID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
