package com.braleria.gui.mainEdit;

import com.braleria.model.panel.EditSimple;
import com.braleria.model.panel.IEditElement;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class GeneralEdit extends JPanel {
    public GeneralEdit(IEditElement p0, EditSimple p1) {
    }
}
