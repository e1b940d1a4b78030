// Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
package pv.jfcx;

import java.text.*;
import java.util.Date;

public class JPVDate extends JPVEdit {

    private final String m_pattern;

    public JPVDate(String pattern) {
        new SimpleDateFormat(pattern); // throws for an invalid pattern
        m_pattern = pattern;
    }

    /** null unless the field holds a date in the pattern. */
    public Object getValue() {
        String text = getText().trim();
        SimpleDateFormat f = new SimpleDateFormat(m_pattern);
        f.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = text.isEmpty() ? null : f.parse(text, pos);
        return pos.getIndex() == text.length() ? d : null;
    }

    public void setValue(Object value) {
        Date d = toDate(value);
        if (d != null) {
            setText(new SimpleDateFormat(m_pattern).format(d));
        } else {
            super.setValue(value);
        }
    }

    boolean isTextValid() { return getText().trim().isEmpty() || getValue() != null; }

    static Date toDate(Object value) {
        return value instanceof Date ? (Date) value : value instanceof Long ? new Date((Long) value) : null;
    }
}
