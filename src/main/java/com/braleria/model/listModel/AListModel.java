package com.braleria.model.listModel;

import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.lInterface.IEditOperation;
import com.braleria.model.refAndFind.FindModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AListModel {
    public AListModel(int p0, int p1, IVisit p2) {
    }
    public String getConnName() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Properties getCtx() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public IEditOperation getEditOperationModel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public FindModel getFindCondition() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getKeyID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public ListField getListField(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public AListmultlModel getMultModel() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getSystemID() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getTitle() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public IVisit getVisit() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setAutoLoad(boolean p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setVisit(IVisit p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
