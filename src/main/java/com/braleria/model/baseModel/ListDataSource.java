package com.braleria.model.baseModel;

import com.braleria.model.iDataSource.ITransactDataSource;
import com.braleria.model.panel.Waiting;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ListDataSource extends AhTableModel implements ITransactDataSource {
    public String editSaveButID(int p0, int p1) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getConnID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getFix() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getKeyCol() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public AhTableModel getSelectModel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public boolean isHaveSelect() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void loadDataSource(boolean p0, Waiting p1) throws Exception {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setSelectRow(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setValueAt(Object p0, int p1, String p2) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void clearData() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Map getParamters() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setFields(Vector v) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
