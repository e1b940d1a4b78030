package com.braleria.gui.element.editElement;

import com.braleria.model.Util.AEditor;
import com.braleria.model.billModel.EditField;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AEditorFactory {
    public static AEditor getEditor(EditField p0, boolean p1, Object p2, Window p3, int p4) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
