package com.braleria.gui.element.commElement;

import com.braleria.model.Util.IEditor;
import com.braleria.model.iDataSource.IDataSourceField;
import com.braleria.model.panel.IWindow;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ComboxBoolean extends JPanel implements IEditor {
    public ComboxBoolean(IDataSourceField p0) {
    }
    public Object getValue() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setValue(Object v) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public void setIWindow(IWindow w) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
