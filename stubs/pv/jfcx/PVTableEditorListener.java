// Stand-in for ProtoView's pv.jfcx table library, written from its callers in this project.
package pv.jfcx;

public interface PVTableEditorListener extends java.util.EventListener {
    void editingStarted(JPVTable table, int row, int column);

    void editingEnded(JPVTable table, int row, int column, boolean saved);
}
