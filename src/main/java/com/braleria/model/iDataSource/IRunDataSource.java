package com.braleria.model.iDataSource;

import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.refAndFind.FindModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public interface IRunDataSource {
    ITableEdit getColModel();
    int getColumnCount();
    IDataSourceField getField(int p0);
    Vector getFields();
    FindModel getFindCondition();
    int getFindCount();
    int getFindID();
    Vector getGroupByVector();
    int getMenuID();
    int getSystemID();
    String getTitle();
    int getToolbarID();
    ITransactDataSource getTransactDataSource();
    void initField(boolean p0);
    boolean isAutoLoad();
    boolean isCanAdvFind();
    boolean isHaveFind();
}
