package com.braleria.model.listModel;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ListField {
    public int getEditFieldID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getEditFieldName() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
