package com.braleria.model.panel;

import com.braleria.model.iDataSource.IRunDataSource;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public interface ITableDisplay {
    void addTablePropertyListener(PropertyChangeListener p0);
    String getName();
    int getRowSize();
    JTable getTable();
    void setCurDataSource(IRunDataSource p0);
    void setIWindow(IWindow p0);
    void setLockedColumns(int p0);
    void setModel(TableModel p0, boolean p1);
    void setName(String p0);
    void setPopupMenu(JPopupMenu p0);
}
