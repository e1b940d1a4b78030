/*
 * Opens PropertyEdit on an EditElement inside a shown EditSimple panel and checks that typing into
 * its text fields changes the element at once, not only when the dialog closes. The fields are
 * found by order: the assertions use 0 for the caption, 1 for x, 3 for width and 4 for height.
 * Each run block is a separate event-thread turn, so the updates made in one are checked in the
 * next.
 */
package com.braleria.gui.mainEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.braleria.DbTestCase;
import com.braleria.gui.element.editElement.EditElement;
import com.braleria.model.panel.EditSimple;

import java.awt.Rectangle;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

/** The README example's path: PropertyEdit on an EditElement of an EditSimple panel. */
public class PropertyEditTest extends DbTestCase {
    @Test
    public void changesApplyToTheElementAtOnce() throws Exception {
        EditSimple panel = new EditSimple();
        EditElement element = new EditElement("名称", true, false, 50);
        run(() -> {
            element.setBounds(20, 20, 200, 24);
            panel.add(element);
        });
        JFrame frame = show(panel);
        // Built on the event thread because PropertyEdit creates Swing components.
        PropertyEdit edit = edt(() -> new PropertyEdit(frame, false, element, panel));
        List<JTextField> fields = all(edit, JTextField.class);
        run(() -> {
            assertEquals("名称", fields.get(0).getText());
            assertEquals("200", fields.get(3).getText());
            fields.get(1).setText("35");
            fields.get(3).setText("");  // an empty number is not applied
            fields.get(3).setText("260");
            fields.get(4).setText("30");
        });
        run(() -> {
            // The bounds hold the new x, width and height before any button is pressed.
            assertEquals(new Rectangle(35, 20, 260, 30), element.getBounds());
            // laid out again: the field takes the new size
            JTextField field = all(element, JTextField.class).get(0);
            assertEquals(30, field.getHeight());
            assertEquals(260, field.getX() + field.getWidth());
            fields.get(0).setText("账户名称");
            assertEquals("账户名称", all(element, JLabel.class).get(0).getText());
            // The first button closes the dialog; the next block checks that the changes remain.
            all(edit, JButton.class).get(0).doClick();
        });
        run(() -> {
            assertFalse(edit.isDisplayable());
            assertEquals("账户名称", element.getCaption());
            assertEquals(new Rectangle(35, 20, 260, 30), element.getBounds());
        });
    }
}
