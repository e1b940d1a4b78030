package com.braleria.model.report.transact;

import com.braleria.model.baseModel.ListDataSource;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AccountReportSource extends ListDataSource {
    public void MoveBottom() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void MoveNext() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void MovePre() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void MoveTop() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getCount() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getCurRow() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
