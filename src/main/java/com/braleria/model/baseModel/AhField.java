package com.braleria.model.baseModel;

import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.iDataSource.ITableColumn;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AhField implements IDataSourceField, ITableColumn {
    public void setWidth(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getName() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getDisplayType() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public String getFormat() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public int getAlign() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
