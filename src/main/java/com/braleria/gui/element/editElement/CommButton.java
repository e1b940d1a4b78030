package com.braleria.gui.element.editElement;

import com.braleria.model.panel.IWindow;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class CommButton extends JButton {
    public CommButton(String p0, String p1, char p2) {
    }
    public void setIWindow(IWindow p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
