package com.braleria.model.Util;

/**
 * 界面文字: 没有随程序发布的资源包, 所以一个键的文字就是键本身.
 */
public class BundleData {
    /** 键对应的显示文字 */
    public static String getString(String key) {
        // Returns the key unchanged, so a null key gives null.
        return key;
    }

    /** 设置类文字 (窗口标题, 页签) 的显示文字 */
    public static String getSetString(String key) {
        // Same as getString: the key is the text.
        return key;
    }
}
