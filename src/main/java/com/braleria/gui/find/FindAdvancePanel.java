package com.braleria.gui.find;

import com.braleria.gui.element.tableEditor.ITableValueEdit;
import com.braleria.model.baseGui.FPanel;
import com.braleria.model.iDataSource.IDataSourceField;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class FindAdvancePanel extends FPanel implements ITableValueEdit {
    public IDataSourceField getCurField(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public Vector getCurFieldData(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public IDataSourceField getCurField() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
