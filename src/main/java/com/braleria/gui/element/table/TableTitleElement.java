package com.braleria.gui.element.table;

import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class TableTitleElement extends TablePanelView implements ITableDisplay {
    public TableTitleElement() {
    }
    public void setModel(TableModel model, boolean isFill) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setIWindow(IWindow w) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setPopupMenu(JPopupMenu menu) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setCurDataSource(IRunDataSource ds) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void addTablePropertyListener(PropertyChangeListener l) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getRowSize() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
