package com.braleria.gui.right;

import com.braleria.DbTestCase;
import com.braleria.gui.MainFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Opens the rights windows from the main window's menu and drives them on the event thread. */
abstract class RightsTestCase extends DbTestCase {

    static <T> T edt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<T>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    static void run(Runnable r) throws Exception {
        edt(() -> { r.run(); return null; });
    }

    /** Picks a menu item of the main window; its window stays open. */
    static void menu(String title) throws Exception {
        run(() -> {
            MainFrame frame = new MainFrame();
            for (Component c : frame.getJMenuBar().getMenu(0).getMenuComponents()) {
                if (c instanceof JMenuItem && title.equals(((JMenuItem) c).getText())) {
                    SwingUtilities.invokeLater(((JMenuItem) c)::doClick);
                }
            }
        });
    }

    /** The showing dialog whose title is title, waited for. */
    static Dialog dialog(String title) throws Exception {
        for (int i = 0; i < 100; i++) {
            Dialog found = edt(() -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof Dialog && w.isShowing() && title.equals(((Dialog) w).getTitle())) {
                        return (Dialog) w;
                    }
                }
                return null;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + title);
    }

    static void waitClosed(Window w) throws Exception {
        for (int i = 0; i < 100 && edt(w::isShowing); i++) {
            Thread.sleep(100);
        }
    }

    static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    static <T extends Component> T named(Container root, Class<T> type, String name) {
        for (T c : all(root, type)) {
            if (name.equals(c.getName()) || c instanceof AbstractButton && name.equals(((AbstractButton) c).getText())) {
                return c;
            }
        }
        throw new AssertionError("no " + name);
    }

    /** Answers an option pane dialog, choosing item in its combo first when item is not null. */
    static void answer(Dialog d, String item, int option) throws Exception {
        run(() -> {
            if (item != null) {
                JComboBox<?> combo = all(d, JComboBox.class).get(0);
                for (int i = 0; i < combo.getItemCount(); i++) {
                    if (item.equals(String.valueOf(combo.getItemAt(i)))) {
                        combo.setSelectedIndex(i);
                    }
                }
            }
            all(d, JOptionPane.class).get(0).setValue(option);
        });
        waitClosed(d);
    }
}
