package com.braleria.model.baseModel;

import java.awt.*;
import java.beans.*;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.*;
import javax.swing.border.*;

// GAP-SKELETON
public class EditType {
    public static String getDateDisplayValue(int p0, Object p1, String p2) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static String getDateFormat(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static String getDisplayValue(Object p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static String getNumberFormat(String p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static String getNumberFormat(int p0, Object p1, String p2) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static boolean isBoolean(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static boolean isDate(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static boolean isDateType(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static boolean isNumericType(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static boolean isString(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
    public static boolean isTime(int p0) {
        throw new UnsupportedOperationException("GAP-TODO");
    }
}
