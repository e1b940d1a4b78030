/*
 * Picks an error text for the user, falling back to the exception's class name when the message is
 * null or blank.
 */
package com.braleria.model.Util;

/**
 * 杂项工具.
 */
public class Misc {
    /** 给用户看的出错信息: 异常的信息, 没有信息时为异常的类名 */
    public static String message(Exception ex) {
        String text = ex.getMessage();
        if (text == null || text.trim().length() == 0) {
            return ex.getClass().getName();
        }
        return text;
    }
}
