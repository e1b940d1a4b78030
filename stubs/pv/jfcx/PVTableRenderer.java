// Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
package pv.jfcx;

import java.awt.*;
import java.math.RoundingMode;
import java.text.*;
import javax.swing.*;
import javax.swing.table.DefaultTableCellRenderer;

/** Types: 8 integer, 14 number, 15 formatted number; 16, 17, 19 date, 18 date-time, 20 time; 21 check box. */
public class PVTableRenderer extends DefaultTableCellRenderer {

    private final int m_type;
    private String m_format;
    private Format m_formatter;
    private JCheckBox m_check;
    private Color m_ownBackground, m_ownForeground;
    /** Set by JPVTable while it prepares a cell; colours set then apply to that cell only. */
    boolean m_inTable;

    public PVTableRenderer(int type) {
        m_type = type;
        if (isNumberType(type)) setHorizontalAlignment(RIGHT);
        if (type == 21) setHorizontalAlignment(CENTER);
    }

    public void setFormat(String pattern) {
        m_format = pattern;
        m_formatter = null;
    }

    public void setBackground(Color c) {
        super.setBackground(c);
        if (!m_inTable) m_ownBackground = c;
    }

    public void setForeground(Color c) {
        super.setForeground(c);
        if (!m_inTable) m_ownForeground = c;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        if (m_inTable) { // drop colours the previous cell set
            super.setBackground(m_ownBackground);
            super.setForeground(m_ownForeground);
        }
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (m_type != 21) return c;
        if (m_check == null) {
            m_check = new JCheckBox();
            m_check.setOpaque(true);
            m_check.setBorderPainted(true);
        }
        m_check.setSelected(toBoolean(value));
        m_check.setHorizontalAlignment(getHorizontalAlignment());
        m_check.setBackground(getBackground());
        m_check.setForeground(getForeground());
        m_check.setBorder(getBorder());
        m_check.setEnabled(table == null || table.isEnabled());
        return m_check;
    }

    protected void setValue(Object value) {
        Object shown = value;
        if (value == null || m_type == 21) {
            shown = "";
        } else if (isNumberType(m_type)) {
            Number n = value instanceof Number ? (Number) value : parseNumber(value.toString(), m_type);
            if (n != null) shown = formatter().format(n);
        } else if (isDateType(m_type) && JPVDate.toDate(value) != null) {
            shown = formatter().format(JPVDate.toDate(value));
        }
        setText(shown.toString());
    }

    private Format formatter() {
        if (m_formatter == null) {
            boolean dates = isDateType(m_type);
            String def = dates ? defaultDatePattern(m_type) : m_type == 8 ? "0" : m_type == 15 ? "#,##0.00" : "0.##########";
            String pattern = m_format == null || m_format.trim().isEmpty() ? def : m_format;
            try {
                m_formatter = dates ? new SimpleDateFormat(pattern) : new DecimalFormat(pattern);
            } catch (IllegalArgumentException e) {
                m_formatter = dates ? new SimpleDateFormat(def) : new DecimalFormat(def);
            }
            if (!dates) ((DecimalFormat) m_formatter).setRoundingMode(RoundingMode.HALF_UP);
        }
        return m_formatter;
    }

    static boolean isNumberType(int type) { return type == 8 || type == 14 || type == 15; }
    static boolean isDateType(int type) { return type >= 16 && type <= 20; }

    static String defaultDatePattern(int type) {
        return type == 18 ? "yyyy-MM-dd HH:mm:ss" : type == 20 ? "HH:mm:ss" : "yyyy-MM-dd";
    }

    static Number parseNumber(String text, int type) {
        String s = text.replace(",", "").trim();
        try {
            if (type != 8) return Double.valueOf(s);
            long v = Long.parseLong(s);
            if (v == (int) v) return Integer.valueOf((int) v); // not ?: (that would box both as Long)
            return Long.valueOf(v);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** True for Boolean.TRUE, a non-zero number, or the texts true, 1, y, yes, 是. */
    static boolean toBoolean(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).doubleValue() != 0;
        String s = value == null ? "" : value.toString().trim();
        return s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("y") || s.equalsIgnoreCase("yes") || s.equals("是");
    }
}
