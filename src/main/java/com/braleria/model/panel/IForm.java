package com.braleria.model.panel;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public interface IForm {
    void setFormID(String p0, boolean p1);
    void setHelpCtxID(String p0);
}
