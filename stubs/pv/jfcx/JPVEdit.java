/*
 * Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
 * It is not ProtoView's code: only what this project calls is provided.
 */
package pv.jfcx;

import java.awt.event.KeyEvent;
import java.math.BigDecimal;

import javax.swing.JTextField;
import javax.swing.KeyStroke;

/** A one-line text editor whose value is its text. */
public class JPVEdit extends JTextField {

    public Object getValue() {
        return getText();
    }

    /** Shows the value as text (numbers in plain notation, so 1.0E7 shows as 10000000); null empties the field. */
    public void setValue(Object value) {
        setText(toText(value));
    }

    static String toText(Object value) {
        if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            try {
                return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
            } catch (NumberFormatException e) { // NaN, Infinity
                return value.toString();
            }
        }
        return value == null ? "" : value.toString();
    }

    /** Lets JPVChoice pass key strokes on to its field. */
    boolean forwardKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
        return processKeyBinding(ks, e, condition, pressed);
    }
}
