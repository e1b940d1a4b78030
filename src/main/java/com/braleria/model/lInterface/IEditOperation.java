package com.braleria.model.lInterface;

import com.braleria.model.billModel.FormModel;
import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public interface IEditOperation {
    FormModel getEditModel();
}
