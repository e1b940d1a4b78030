package com.braleria.model.iDataSource;

import com.braleria.model.panel.Waiting;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public interface ITransactDataSource extends ITableModel {
    void clearData();
    int getFix();
    Map getParamters();
    void loadDataSource(boolean p0, Waiting p1) throws Exception;
    void setFields(Vector p0);
}
