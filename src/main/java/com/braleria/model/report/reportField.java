package com.braleria.model.report;

import com.braleria.model.baseModel.AhField;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class reportField extends AhField {
    public int getImageCross() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getImageGroup() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setImageCross(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setImageGroup(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
