/*
 * Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
 * It is not ProtoView's code: only what this project calls is provided.
 */
package pv.jfcx;

import java.util.EventListener;

/**
 * Told by a {@link JPVTable} when one of its cells starts and stops being edited. Register it with
 * {@link JPVTable#editorListener(PVTableEditorListener, boolean)}.
 */
public interface PVTableEditorListener extends EventListener {

    /** A cell editor has been installed on the cell (view row and column) and started. */
    void editingStarted(JPVTable table, int row, int column);

    /**
     * Editing of the cell has ended; {@code saved} is true when the value was written to the model
     * and false when the edit was cancelled.
     */
    void editingEnded(JPVTable table, int row, int column, boolean saved);
}
