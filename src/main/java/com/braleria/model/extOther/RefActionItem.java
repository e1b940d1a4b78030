package com.braleria.model.extOther;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class RefActionItem {
    public int getEditFieldID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getEditFieldName() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getListFieldID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getListFieldName() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
