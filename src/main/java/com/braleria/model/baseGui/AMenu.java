package com.braleria.model.baseGui;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class AMenu extends JMenu {
    public AMenu() {
    }
}
