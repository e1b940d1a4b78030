package com.braleria.model.iDataSource;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public interface IDataSourceField {
    int getDisplayType();
    String getFormat();
    String getName();
}
