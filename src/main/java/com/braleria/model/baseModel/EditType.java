/*
 * Defines display type codes as integer ranges and turns values into display text by type and
 * field format. The range tests group related codes, while isDate, isTime and isBoolean each match
 * a single code. Number display parses the value as BigDecimal, maps the field format to a
 * DecimalFormat pattern with type-based fallbacks and rounds half up. Date display picks a
 * SimpleDateFormat pattern in the same way. Values that don't parse, or aren't Dates, come back as
 * their own toString.
 */
package com.braleria.model.baseModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 显示类型：字段的显示类型代码及其格式化。
 * <p>
 * 10–19 文本（12 备注），20–29 数字（21 整数，23 金额），30–39 日期（30 日期，32 时间，
 * 33 日期时间），40 布尔，60 按钮，80 参照。
 */
public class EditType {
    /**
     * BOOLEAN (40) and REFERENCE (80) lie outside every range below, so they count as neither
     * string, number nor date.
     */
    public static final int STRING = 10;
    public static final int INTEGER = 21;
    public static final int CURRENCY = 23;
    public static final int DATE = 30;
    public static final int TIME = 32;
    public static final int DATETIME = 33;
    public static final int BOOLEAN = 40;
    public static final int REFERENCE = 80;

    public static boolean isString(int displayType) {
        return displayType >= 10 && displayType <= 19;
    }

    public static boolean isNumericType(int displayType) {
        return displayType >= 20 && displayType <= 29;
    }

    public static boolean isDateType(int displayType) {
        return displayType >= 30 && displayType <= 39;
    }

    /** 只有日期的类型（不含时间、日期时间）。 */
    public static boolean isDate(int displayType) {
        return displayType == DATE;
    }

    public static boolean isTime(int displayType) {
        return displayType == TIME;
    }

    public static boolean isBoolean(int displayType) {
        return displayType == BOOLEAN;
    }

    /**
     * 字段格式转为 DecimalFormat 模式：空格式为 "#,##0.##"，一个数字 n 表示 n 位小数
     * （"2" 为 "#,##0.00"），其他原样作为模式。
     */
    public static String getNumberFormat(String format) {
        if (null == format || format.trim().length() == 0) {
            return "#,##0.##";
        }
        format = format.trim();
        // Only a single digit counts as a number of decimals, so "12" is used as a literal
        // pattern; e.g. "3" gives "#,##0.000" and "0" gives "#,##0".
        if (format.matches("\\d")) {
            int digits = Integer.parseInt(format);
            return digits == 0 ? "#,##0" : "#,##0." + "0".repeat(digits);
        }
        return format;
    }

    /**
     * 按显示类型和格式显示数值；值可以是数字或数字文本（可带千分位）。
     * 空格式时整数为 "#,##0"，金额为 "#,##0.00"；四舍五入。不是数字的值原样显示。
     */
    public static String getNumberFormat(int displayType, Object value, String format) {
        if (null == value) {
            return "";
        }
        BigDecimal number;
        try {
            // Commas are removed before parsing, so "1,234.5" parses; text such as "abc" is
            // returned unchanged.
            number = new BigDecimal(value.toString().trim().replace(",", ""));
        } catch (NumberFormatException ex) {
            return value.toString();
        }
        String pattern = getNumberFormat(format);
        // The type fallbacks apply only when the format is empty; e.g. INTEGER 1234.6 shows
        // "1,235", CURRENCY 2.005 shows "2.01", and other numeric types show up to two decimals.
        if (null == format || format.trim().length() == 0) {
            if (displayType == INTEGER) {
                pattern = "#,##0";
            } else if (displayType == CURRENCY) {
                pattern = "#,##0.00";
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        // HALF_UP replaces DecimalFormat's default HALF_EVEN, so 0.125 with format "2" shows 0.13
        // rather than 0.12.
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(number);
    }

    /** 字段格式转为 SimpleDateFormat 模式，空格式为 "yyyy-MM-dd"。 */
    public static String getDateFormat(String format) {
        if (null == format || format.trim().length() == 0) {
            return "yyyy-MM-dd";
        }
        return format.trim();
    }

    /**
     * 显示类型的 SimpleDateFormat 模式：有格式用格式，否则时间为 "HH:mm:ss"，
     * 日期时间为 "yyyy-MM-dd HH:mm:ss"，其他为 "yyyy-MM-dd"。
     */
    public static String getDateFormat(int displayType, String format) {
        // An explicit format wins for every type; DATE and all other types with an empty format
        // fall back to "yyyy-MM-dd".
        if (null == format || format.trim().length() == 0) {
            if (displayType == TIME) {
                return "HH:mm:ss";
            } else if (displayType == DATETIME) {
                return "yyyy-MM-dd HH:mm:ss";
            }
        }
        return getDateFormat(format);
    }

    /** 按显示类型和格式（见 getDateFormat(int, String)）显示日期，不是日期的值原样显示。 */
    public static String getDateDisplayValue(int displayType, Object value, String format) {
        if (null == value) {
            return "";
        }
        // Strings and other non-Date values are not parsed and are shown as text.
        if (!(value instanceof Date)) {
            return value.toString();
        }
        return new SimpleDateFormat(getDateFormat(displayType, format)).format((Date) value);
    }

    /**
     * 值的文本形式（作为缺省值）：数字不带多余的零和指数（2.50 为 "2.5"，1.0E7 为 "10000000"），
     * 日期为 "yyyy-MM-dd"，有时刻时为 "yyyy-MM-dd HH:mm:ss"，空值为 ""。
     */
    public static String getDisplayValue(Object value) {
        if (null == value) {
            return "";
        }
        if (value instanceof Number) {
            try {
                // Going through toString turns Double 1.0E7 into 10000000. stripTrailingZeros
                // drops ".0", and toPlainString keeps 100 as "100" instead of "1E+2".
                return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
            } catch (NumberFormatException ex) {
                // Double NaN or Infinity don't parse and are shown as "NaN" or "Infinity".
                return value.toString();
            }
        }
        if (value instanceof Date) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime((Date) value);
            // Uses the default time zone and ignores milliseconds; a value at exactly 00:00:00
            // prints as a date only, and any nonzero hour, minute or second adds the time.
            boolean isDay = calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0
                    && calendar.get(Calendar.SECOND) == 0;
            return new SimpleDateFormat(isDay ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").format((Date) value);
        }
        // Any other value is shown as its trimmed text.
        return value.toString().trim();
    }
}
