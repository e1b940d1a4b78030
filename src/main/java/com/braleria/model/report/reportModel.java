package com.braleria.model.report;

import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.iDataSource.*;
import com.braleria.model.refAndFind.FindModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class reportModel implements IRunDataSource {
    public void setExCondition(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public ITableEdit getColModel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getColumnCount() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public IDataSourceField getField(int i) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Vector getFields() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public FindModel getFindCondition() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getFindCount() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getFindID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Vector getGroupByVector() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getMenuID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getSystemID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getTitle() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getToolbarID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public ITransactDataSource getTransactDataSource() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void initField(boolean b) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public boolean isAutoLoad() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public boolean isCanAdvFind() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public boolean isHaveFind() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
