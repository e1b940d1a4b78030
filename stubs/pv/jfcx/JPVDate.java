/*
 * Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
 * It is not ProtoView's code: only what this project calls is provided.
 */
package pv.jfcx;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A date (or time) field read and written with a SimpleDateFormat pattern, "yyyy-MM-dd" unless
 * another is given.
 */
public class JPVDate extends JPVEdit {

    private String m_pattern;

    public JPVDate() {
        this(null);
    }

    public JPVDate(String pattern) {
        setFormat(pattern);
    }

    /** Sets the pattern (null: "yyyy-MM-dd"); a date shown is re-shown in it. An invalid pattern throws. */
    public void setFormat(String pattern) {
        String p = pattern == null || pattern.trim().isEmpty() ? "yyyy-MM-dd" : pattern;
        new SimpleDateFormat(p); // throws IllegalArgumentException for an invalid pattern
        Object date = m_pattern == null ? null : getValue();
        m_pattern = p;
        if (date != null) setValue(date);
    }

    public String getFormat() {
        return m_pattern;
    }

    /** The Date in the field, or null when it is empty or does not hold a date in the pattern. */
    public Object getValue() {
        String text = getText().trim();
        SimpleDateFormat f = new SimpleDateFormat(m_pattern);
        f.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = text.isEmpty() ? null : f.parse(text, pos);
        return pos.getIndex() == text.length() ? d : null;
    }

    /** Shows a Date (or Long milliseconds) in the pattern, any other value as its text; null empties the field. */
    public void setValue(Object value) {
        Date d = toDate(value);
        if (d != null) {
            setText(new SimpleDateFormat(m_pattern).format(d));
        } else {
            super.setValue(value);
        }
    }

    /** True when the field is empty or holds a date in the pattern. */
    boolean isTextValid() {
        return getText().trim().isEmpty() || getValue() != null;
    }

    static Date toDate(Object value) {
        return value instanceof Date ? (Date) value : value instanceof Long ? new Date((Long) value) : null;
    }
}
