package com.braleria.gui.element.otherElement;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class ImageEditElement extends JPanel {
    public String getCondition() {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
