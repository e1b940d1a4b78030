package com.braleria.model.other;

import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.listModel.AListModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class MultListModel {
    public MultListModel(AListModel p0, IVisit p1) {
    }
}
