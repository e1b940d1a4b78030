package com.braleria.model.Util;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;

/**
 * 按窗体键登记打开的窗口, 使同一窗体只打开一次.
 */
public class WindowManager {
    private static final Map<String, Window> windows = new HashMap<String, Window>();

    /** 以 key 登记窗口 (替换已登记的) */
    public static synchronized void register(String key, Window window) {
        // Any window already registered under key is dropped from the map but not closed.
        windows.put(key, window);
    }

    /** 取消 key 的登记 */
    public static synchronized void remove(String key) {
        windows.remove(key);
    }

    /** 以 key 登记的窗口, 没有时为 null */
    public static synchronized Window getWindow(String key) {
        return windows.get(key);
    }

    /** key 是否登记了窗口 */
    public static synchronized boolean isExist(String key) {
        // True even when null was registered, while getWindow then returns null.
        return windows.containsKey(key);
    }
}
