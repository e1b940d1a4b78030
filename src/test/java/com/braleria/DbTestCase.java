package com.braleria;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.gui.MainFrame;
import com.braleria.model.Util.SystemEnv;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;

/** Each test class gets a fresh in-memory database, seeded, with admin logged in. */
public abstract class DbTestCase {
    /**
     * Counter that gives each test class its own database name.
     */
    private static int count;

    @BeforeClass
    public static void freshDatabase() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database while the JVM runs; without it, closing
        // the last connection would drop the data.
        System.setProperty("jdbc.url", "jdbc:h2:mem:test" + (++count) + ";DB_CLOSE_DELAY=-1");
        // A separate look-and-feel file per class, so settings saved by one class do not reach the
        // next.
        System.setProperty("plaf.file", System.getProperty("java.io.tmpdir") + "/braleria-test-plaf" + count + ".dat");
        DBUtil.getConnection().close(); // the next connection opens the new URL
        SystemEnv.login("admin");
    }

    @After
    public void disposeWindows() throws Exception {
        // Windows are disposed on the event thread, and admin is logged in again so a test that
        // switched users does not affect the next one.
        run(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        SystemEnv.login("admin");
    }

    /** Runs call on the event thread and returns its result. */
    protected static <T> T edt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<T>(call);
        // FutureTask catches what call throws; get rethrows it wrapped in ExecutionException.
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    protected static void run(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /** Polls probe on the event thread until it gives a value other than null and false. */
    protected static <T> T waitFor(Callable<T> probe) throws Exception {
        // Up to 100 polls 100 ms apart, about 10 seconds plus probe time, then fails.
        for (int i = 0; i < 100; i++) {
            T value = edt(probe);
            // Boolean.FALSE counts as not ready, so boolean probes can be waited on.
            if (null != value && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }

    /** root and the components in it that are a type, depth first. */
    protected static <T> List<T> all(Component root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (Component c : ((Container) root).getComponents()) {
                found.addAll(all(c, type));
            }
        }
        return found;
    }

    /** The component named name in root. */
    @SuppressWarnings("unchecked")
    protected static <T> T find(Component root, String name) {
        // The first match in depth-first order, root included, or null; a wrong T fails only at
        // the caller's cast.
        return (T) all(root, Component.class).stream().filter(c -> name.equals(c.getName())).findFirst().orElse(null);
    }

    /** The visible button with text in root. */
    protected static AbstractButton button(Component root, String text) {
        // Invisible buttons are skipped; null when none matches.
        return all(root, AbstractButton.class).stream().filter(b -> b.isVisible() && text.equals(b.getText())).findFirst().orElse(null);
    }

    /** Presses the button later, so a modal window it opens does not block. */
    protected static void click(Component root, String text) {
        // Returns at once; a missing button throws NullPointerException on the event thread, not
        // in the test.
        SwingUtilities.invokeLater(() -> button(root, text).doClick());
    }

    protected static AbstractButton item(JPopupMenu menu, String text) {
        for (MenuElement e : menu.getSubElements()) {
            if (text.equals(((AbstractButton) e).getText())) {
                return (AbstractButton) e;
            }
        }
        throw new AssertionError(text);
    }

    /** Picks an item of the main window's first menu; its window stays open. */
    protected static void menu(String title) throws Exception {
        // A new MainFrame is built on the event thread each call, and the click is posted later so
        // a modal window it opens does not block run.
        run(() -> SwingUtilities.invokeLater(item(new MainFrame().getJMenuBar().getMenu(0).getPopupMenu(), title)::doClick));
    }

    /** The first component of type in a showing window, waited for. */
    protected static <T extends Component> T showing(Class<T> type) throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                List<T> found = all(w, type);
                // Windows that are not showing are skipped; returns the first match in the first
                // showing window that has one.
                if (w.isShowing() && !found.isEmpty()) {
                    return found.get(0);
                }
            }
            return null;
        });
    }

    /** The showing window whose title starts with title, waited for. */
    protected static Window window(String title) throws Exception {
        return waitFor(() -> {
            for (Window w : Window.getWindows()) {
                // Windows that are neither Dialog nor Frame get an empty title and match only an
                // empty prefix.
                String t = w instanceof Dialog ? ((Dialog) w).getTitle() : w instanceof Frame ? ((Frame) w).getTitle() : "";
                if (w.isShowing() && t.startsWith(title)) {
                    return w;
                }
            }
            return null;
        });
    }

    /** Closes the option pane that comes up and returns its message. */
    protected static Object closePane() throws Exception {
        JOptionPane pane = showing(JOptionPane.class);
        // Disposed on the event thread; the message is read from the pane afterwards.
        run(SwingUtilities.getWindowAncestor(pane)::dispose);
        return pane.getMessage();
    }

    /** Answers the option pane in d, choosing item in its combo first when item is not null. */
    protected static void answer(Window d, String item, int option) throws Exception {
        run(() -> {
            if (null != item) {
                JComboBox<?> combo = all(d, JComboBox.class).get(0);
                for (int i = 0; i < combo.getItemCount(); i++) {
                    // Items are compared as text; if several match, the last one is selected.
                    if (item.equals(String.valueOf(combo.getItemAt(i)))) {
                        combo.setSelectedIndex(i);
                    }
                }
            }
            // Setting the pane's value closes the dialog JOptionPane built for it; the wait below
            // returns once it is hidden.
            all(d, JOptionPane.class).get(0).setValue(option);
        });
        waitFor(() -> !d.isShowing());
    }

    /** Shows comp in a frame. */
    protected static JFrame show(Component comp) throws Exception {
        return edt(() -> {
            JFrame frame = new JFrame();
            frame.add(comp);
            frame.setSize(400, 300);
            frame.setVisible(true);
            return frame;
        });
    }

    /** The model values of a table column as text. */
    protected static List<String> column(JTable table, int col) throws Exception {
        return edt(() -> {
            List<String> values = new ArrayList<String>();
            for (int i = 0; i < table.getRowCount(); i++) {
                // Values come from the model by index, up to the table's row count.
                values.add(String.valueOf(table.getModel().getValueAt(i, col)));
            }
            return values;
        });
    }
}
