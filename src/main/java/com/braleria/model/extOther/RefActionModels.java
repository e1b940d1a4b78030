package com.braleria.model.extOther;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class RefActionModels {
    public static RefActionModel getRefActionModel(int p0, int p1) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
