package com.braleria.model.baseModel;

import com.braleria.model.iDataSource.ITableColumn;
import com.braleria.model.iDataSource.ITableModel;
import pv.jfcx.PVTableModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AhTableModel extends PVTableModel implements ITableModel {
    public AhTableModel() {
    }
    public Color getCellBackground(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Color getCellBackground(int p0, int p1) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Color getCellForeground(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Color getCellForeground(int p0, int p1) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getFieldCount() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public AhField getFieldTitle(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Vector getFields() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Vector getRow(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Object getValue(int p0, String p1) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getWidth(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public boolean isWholeRow() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void loadData() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setFields(Vector p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public ITableColumn getTableColumn(int col) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
