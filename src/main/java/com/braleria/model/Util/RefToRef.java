package com.braleria.model.Util;

import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.extOther.RefActionModel;
import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.listModel.AListModel;
import com.braleria.model.process.ProcessMode;
import com.braleria.model.refAndFind.FindModel;
import com.braleria.model.report.reportModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class RefToRef {
    public static IEditOperation RefToBill(AhTableModel p0, FindModel p1, FormModel p2, RefActionModel p3, IVisit p4, int p5) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static AListModel RefToList(AhTableModel p0, FindModel p1, FormModel p2, RefActionModel p3) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static ProcessMode RefToProcess(AhTableModel p0, FindModel p1, FormModel p2, RefActionModel p3, IVisit p4) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static reportModel RefToReport(AhTableModel p0, FindModel p1, FormModel p2, RefActionModel p3) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static int getBillTargetID(AhTableModel p0, RefActionModel p1) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
