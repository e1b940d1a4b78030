/*
 * Read-only table view in three parts (header, data and totals) bound to a threeModelDataSource,
 * which reports selection, double-click and row-count changes to registered listeners as property
 * change events. setModel moves its listener from the old data source to the new one and rebuilds
 * all three parts. After that, every TableModelEvent from the source triggers the same rebuild
 * through tableChanged. When a window is set, selection changes also update its status panel, and
 * a right click opens the popup menu if one was given.
 */
package com.braleria.gui.element.table;

import com.braleria.model.baseModel.threeModelDataSource;
import com.braleria.model.iDataSource.IRunDataSource;
import com.braleria.model.panel.ITableDisplay;
import com.braleria.model.panel.IWindow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.TableModel;

/**
 * 汇总报表的表格: 表头, 数据和合计三部分 (TablePanelView), 显示一个 threeModelDataSource.
 * 数据表的选择和双击以 "#TABLESELECT#", "#TABLEDCLICK#" 通知听众, 换模型或重新汇总时发出 "#MODELDATASIZE#".
 * 数据源重新汇总 (列或行改变) 时表头, 合计和列宽随之更新.
 */
public class TableTitleElement extends TablePanelView implements ITableDisplay {
    private static final long serialVersionUID = 1L;

    private PropertyChangeSupport m_propertyTable = new PropertyChangeSupport(this);
    private threeModelDataSource m_dataSource;
    private boolean m_isFill;
    private IWindow m_iWindow;
    private JPopupMenu m_popup;

    public TableTitleElement() {
        getTable().setEditable(false);
        getTable().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Waits for the final event of a drag selection, so listeners are notified once.
                if (!e.getValueIsAdjusting()) {
                    // The old value -2 never equals a row index (-1 means no selection), so
                    // PropertyChangeSupport always delivers the event, even when the same row is
                    // selected again.
                    m_propertyTable.firePropertyChange("#TABLESELECT#", -2, getTable().getSelectedRow());
                    if (null != m_iWindow) {
                        // The status panel receives the number of selected rows, not their index.
                        m_iWindow.getStatusPanel().setSelectedRow(getTable().getSelectedRowCount());
                    }
                }
            }
        });
        getTable().addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent evt) {
                // Shown on the press of mouse button 3, and only when a popup was set.
                if (MouseEvent.BUTTON3 == evt.getButton() && null != m_popup) {
                    m_popup.show(getTable(), evt.getX(), evt.getY());
                }
            }

            public void mouseClicked(MouseEvent evt) {
                // Any click count above one, so double and triple clicks alike, reports the
                // selected row.
                if (evt.getClickCount() > 1) {
                    m_propertyTable.firePropertyChange("#TABLEDCLICK#", -2, getTable().getSelectedRow());
                }
            }
        });
    }

    public void addTablePropertyListener(PropertyChangeListener l) {
        m_propertyTable.addPropertyChangeListener(l);
    }

    public int getRowSize() {
        return getTable().getRowCount();
    }

    /** 数据只来自 setModel, 这里没有要记住的 */
    public void setCurDataSource(IRunDataSource dataSource) {
    }

    public void setIWindow(IWindow window) {
        m_iWindow = window;
    }

    public void setPopupMenu(JPopupMenu popup) {
        m_popup = popup;
    }

    /** 显示汇总数据源 model 的表头, 数据和合计 */
    public void setModel(TableModel model, boolean isFill) {
        // Stored so that later rebuilds from tableChanged use the same fill setting.
        m_isFill = isFill;
        // With the same model again, the listener stays registered once and only the display is
        // rebuilt.
        if (model != m_dataSource) {
            if (null != m_dataSource) {
                m_dataSource.removeTableModelListener(this);
            }
            // The model must be a threeModelDataSource; any other TableModel fails this cast.
            m_dataSource = (threeModelDataSource) model;
            // 在数据表之前登记, 模型的事件 (后登记的先收到) 就在数据表处理之后才到这里
            m_dataSource.addTableModelListener(this);
        }
        showModels();
    }

    private void showModels() {
        setTableModel(m_dataSource.getHeaderModel(), m_dataSource.getTotalModel(), m_dataSource, m_isFill);
        // The old value -1 never equals a row count, so this event fires after every rebuild, even
        // for 0 rows.
        m_propertyTable.firePropertyChange("#MODELDATASIZE#", -1, getRowSize());
    }

    /** 数据源改变 (重新汇总) 后重新显示三部分 */
    public void tableChanged(TableModelEvent e) {
        // Any event, even a single-cell update, rebuilds all three parts.
        showModels();
    }
}
