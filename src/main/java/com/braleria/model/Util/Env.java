/*
 * Keeps window context values in a Properties object under "#NAME#" keys and evaluates short
 * condition strings against them. putValue normalizes the key and turns booleans into 1 or 0, so a
 * condition such as "#ACTIVE# = 1" can test them as numbers. execExpress splits on || first and
 * then on &&, which gives && the higher precedence; parentheses are not supported. Each comparison
 * is parsed by one regular expression and compared as decimals when both sides parse, otherwise as
 * strings.
 */
package com.braleria.model.Util;

import com.braleria.model.baseModel.EditType;
import com.braleria.model.iDataSource.IVisit;

import java.math.BigDecimal;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 窗口上下文: 上下文值以 "#名称#" 为键存放 (数值为 Integer), 工具条等的可用表达式按上下文求值.
 */
public class Env {
    /**
     * Group 1 is the key, group 2 the operator and group 3 the trimmed rest. Two-character
     * operators come first in the alternation so that ">=" is not read as ">" with "=5" as the
     * value.
     */
    private static final Pattern COMPARE = Pattern.compile("\\s*(\\S+?)\\s*(>=|<=|!=|=|>|<)\\s*(.*?)\\s*");

    /** 把一个整数值按给定的键放入上下文 */
    public static void setContext(Properties ctx, String key, int value) {
        ctx.put(key, Integer.valueOf(value));
    }

    /**
     * 把一行数据中字段 name 的值放入上下文, 键为 "#NAME#" (已带 # 的名称原样使用).
     * 布尔类型的值存为 1 或 0, 以便表达式与数值比较; null 值去掉该键.
     */
    public static void putValue(Properties ctx, String name, Object value, int displayType) {
        // E.g. "qty" becomes "#QTY#" while "#Qty#" is kept as it is; a lone "#" fails the length
        // test and becomes "###".
        String key = name.startsWith("#") && name.endsWith("#") && name.length() > 1 ? name
                : "#" + name.toUpperCase() + "#";
        if (value == null) {
            // The key is removed rather than given null, since Properties, a Hashtable, rejects
            // null values; later comparisons then treat the key as missing.
            ctx.remove(key);
            return;
        }
        if (EditType.isBoolean(displayType)) {
            String text = value.toString().trim();
            // Only "true" in any case or "1" count as 1; e.g. "Y" or "yes" become 0.
            value = Integer.valueOf(text.equalsIgnoreCase("true") || text.equals("1") ? 1 : 0);
        }
        ctx.put(key, value);
    }

    /**
     * 按上下文求表达式的值. 表达式是若干比较 "键 运算符 值" (运算符 =, !=, >, >=, <, <=; 值为数值,
     * 或文字, 文字可加单引号或双引号), 以 && 和 || 连接 (&& 优先). 空表达式为真.
     * 上下文中没有的键只满足 !=. visit 和 name 不参与求值.
     */
    public static boolean execExpress(String express, Properties ctx, IVisit visit, String name) {
        if (express == null || express.trim().length() == 0) {
            return true;
        }
        // E.g. "a=1 && b=2 || c=3" is true whenever c is 3, whatever a and b are.
        for (String or : express.split("\\|\\|")) {
            boolean all = true;
            for (String and : or.split("&&")) {
                // Stops at the first false comparison, so later parts are not parsed and a
                // malformed later part throws only when it is reached.
                if (!compare(and, ctx)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean compare(String part, Properties ctx) {
        Matcher m = COMPARE.matcher(part);
        if (!m.matches()) {
            throw new IllegalArgumentException("expression: " + part);
        }
        String op = m.group(2);
        // A null context makes every key count as missing.
        Object left = ctx == null ? null : ctx.get(m.group(1));
        String right = m.group(3);
        if (right.length() > 1 && (right.startsWith("'") && right.endsWith("'")
                || right.startsWith("\"") && right.endsWith("\""))) {
            // Quotes are stripped only when both ends match, e.g. 'abc' becomes abc, but 'abc is
            // kept as it is.
            right = right.substring(1, right.length() - 1);
        }
        // For a missing key only != holds, e.g. "#X# != 0" is true and "#X# = 0" is false.
        if (left == null) {
            return op.equals("!=");
        }
        int cmp;
        BigDecimal a = number(left.toString());
        BigDecimal b = number(right);
        // Numeric comparison makes "10 > 9" true and "2.0 = 2" true; under string order "10" would
        // sort before "9".
        if (a != null && b != null) {
            cmp = a.compareTo(b);
        } else {
            cmp = left.toString().compareTo(right);
        }
        switch (op) {
        case "=":
            return cmp == 0;
        case "!=":
            return cmp != 0;
        case ">":
            return cmp > 0;
        case ">=":
            return cmp >= 0;
        case "<":
            return cmp < 0;
        // Only <= can reach this branch, since the regex admits just the six operators.
        default:
            return cmp <= 0;
        }
    }

    private static BigDecimal number(String text) {
        try {
            // Trimmed here because the left side comes from the context untrimmed.
            return new BigDecimal(text.trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
