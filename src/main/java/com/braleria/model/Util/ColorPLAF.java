/*
 * Holds the UI colors and the table row height in one static map keyed by display name, filled
 * with defaults when the class loads. All reads and writes go through methods synchronized on the
 * class. getSettings hands out a shallow copy for saving, and setSettings merges a saved map back
 * in. It accepts a saved entry only where the name is already present and the value is the same
 * kind (Color or Integer), so saved data can never add new names.
 */
package com.braleria.model.Util;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

/**
 * 界面的颜色和表格行高设置. 每个颜色以名称存放, 有默认值; {@link #getSettings()} 给出可序列化的
 * 副本用于保存, {@link #setSettings(Object)} 把保存的副本读回.
 */
public class ColorPLAF {
    /**
     * The keys are the display names themselves, so renaming a constant makes older saved maps
     * stop matching, and setSettings then drops those values.
     */
    public static final String BACK_PANEL = "表头背景";
    public static final String FORE_FIELD_NORMAL = "表格普通行背景";
    public static final String TABLE_BACK2 = "表格间隔行背景";
    public static final String ROW_BACK_TOTAL = "合计行背景";
    public static final String ROW_FORE_TOTAL = "合计行文字";
    /**
     * The row height shares the map but is an Integer, so it is left out of COLOR_NAMES and
     * rejected by setColor.
     */
    public static final String TABLE_ROW_HEIGHT = "表格行高";

    /** 颜色的名称, 按设置对话框中的顺序 */
    public static final String[] COLOR_NAMES = {BACK_PANEL, FORE_FIELD_NORMAL, TABLE_BACK2, ROW_BACK_TOTAL, ROW_FORE_TOTAL};

    /**
     * The map object itself never changes; only its entries are replaced.
     */
    private static final HashMap<String, Object> settings = getDefaults();

    private static HashMap<String, Object> getDefaults() {
        HashMap<String, Object> values = new HashMap<String, Object>();
        values.put(BACK_PANEL, new Color(222, 228, 238));
        values.put(FORE_FIELD_NORMAL, Color.white);
        values.put(TABLE_BACK2, new Color(236, 243, 252));
        values.put(ROW_BACK_TOTAL, new Color(255, 248, 206));
        values.put(ROW_FORE_TOTAL, new Color(0, 0, 160));
        values.put(TABLE_ROW_HEIGHT, Integer.valueOf(20));
        return values;
    }

    /** 名为 name 的颜色 */
    public static synchronized Color getColor(String name) {
        // Returns null for an unknown name; the row-height key makes this cast throw
        // ClassCastException.
        return (Color) settings.get(name);
    }

    /** 设置名为 name 的颜色 */
    public static synchronized void setColor(String name, Color color) {
        // Only names whose current value is a Color are accepted, so unknown names and the
        // row-height key throw.
        if (!(settings.get(name) instanceof Color)) {
            throw new IllegalArgumentException(name);
        }
        settings.put(name, color);
    }

    /** 当前设置的副本 (可序列化) */
    public static synchronized HashMap<String, Object> getSettings() {
        // A shallow copy; the Color and Integer values are shared, and both classes are immutable.
        return new HashMap<String, Object>(settings);
    }

    /**
     * 读回保存的设置: saved 为 {@link #getSettings()} 的结果时, 其中已知名称且类型相符的值生效;
     * 其他值 (如读文件失败时的 null) 不改变设置.
     */
    public static synchronized void setSettings(Object saved) {
        if (!(saved instanceof Map)) {
            return;
        }
        for (Map.Entry<?, ?> e : ((Map<?, ?>) saved).entrySet()) {
            // The current value decides what a saved entry may replace; e.g. a saved Integer under
            // a color name is ignored, while a saved Color under 表格间隔行背景 replaces the default.
            Object old = settings.get(e.getKey());
            if (old instanceof Color && e.getValue() instanceof Color
                    || old instanceof Integer && e.getValue() instanceof Integer) {
                settings.put((String) e.getKey(), e.getValue());
            }
        }
    }

    public static Color getBackPanelColor() {
        return getColor(BACK_PANEL);
    }

    public static Color getForeField_Normal() {
        return getColor(FORE_FIELD_NORMAL);
    }

    public static Color getTableBack2() {
        return getColor(TABLE_BACK2);
    }

    public static Color getRowBackTotal() {
        return getColor(ROW_BACK_TOTAL);
    }

    public static Color getRowForeTotal() {
        return getColor(ROW_FORE_TOTAL);
    }

    public static synchronized int getTableRowHeight() {
        // This key only ever receives an Integer, from the defaults, setSettings or
        // setTableRowHeight, so the unboxing holds.
        return ((Integer) settings.get(TABLE_ROW_HEIGHT)).intValue();
    }

    public static synchronized void setTableRowHeight(int height) {
        // No range check: zero or negative heights are stored as given.
        settings.put(TABLE_ROW_HEIGHT, Integer.valueOf(height));
    }
}
