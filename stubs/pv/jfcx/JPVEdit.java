// Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
package pv.jfcx;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import javax.swing.*;

public class JPVEdit extends JTextField {

    public Object getValue() { return getText(); }

    /** Numbers show in plain notation (1.0E7 as 10000000). */
    public void setValue(Object value) {
        String s = value == null ? "" : value.toString();
        if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            try {
                s = new BigDecimal(s).stripTrailingZeros().toPlainString();
            } catch (NumberFormatException e) { // NaN, Infinity
            }
        }
        setText(s);
    }

    boolean forwardKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        return processKeyBinding(ks, e, condition, pressed);
    }
}
