/*
 * Declares what a table display part exposes: its JTable, name and row size, the data source,
 * window and popup menu attached to it, its locked columns, a model set with a fill flag, and
 * property listeners.
 */
package com.braleria.model.panel;

import com.braleria.model.iDataSource.IRunDataSource;

import java.beans.PropertyChangeListener;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * 显示数据的表格部件 (TableDisplayElement, TableTitleElement).
 */
public interface ITableDisplay {
    void addTablePropertyListener(PropertyChangeListener listener);

    String getName();

    int getRowSize();

    JTable getTable();

    void setCurDataSource(IRunDataSource dataSource);

    void setIWindow(IWindow window);

    void setLockedColumns(int count);

    void setModel(TableModel model, boolean isFill);

    void setName(String name);

    void setPopupMenu(JPopupMenu popup);
}
