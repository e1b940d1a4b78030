/*
 * An editable choice box for a search field that fills its drop-down list only when its button is
 * clicked. Values are cached in a static map shared by every instance and keyed by the field name.
 * The first click for a name asks the FindAdvancePanel given through setPara, and later clicks
 * reuse the cached Vector until clearMap empties the map. Without setPara and with no cached
 * entry, a click loads nothing.
 */
package com.braleria.gui.element.tableEditor;

import com.braleria.gui.element.editElement.ChoiceEdit;
import com.braleria.gui.find.FindAdvancePanel;
import com.braleria.model.Util.BundleData;
import com.braleria.model.iDataSource.IDataSourceField;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * 查找字符串元素
 */
public class FindStringElement extends ChoiceEdit {

    /**
     * Shared by all instances; maps a field name to the Vector of values last loaded for it.
     */
    private static Map dataMap = new HashMap(10);                    //存储相关数据
    private String fieldName = "";                    //字段名称
    private boolean m_isLoad = false;
    private IDataSourceField m_model = null;

    /**
     * 构造方法
     * @param model
     */
    public FindStringElement(IDataSourceField model) {
        super();
        m_model = model;
        fieldName = model.getName();
        oldFieldName = fieldName;
        setEditable(true);
        // The prefix is stripped so "ADV_NAME" and "NAME" share one cache entry.
        if (fieldName.indexOf("ADV_") == 0) {
            fieldName = fieldName.substring(4);
        }
        getButtonObject().addMouseListener(
                new MouseAdapter() {

                    public void mouseClicked(MouseEvent evt) {

                        loadData();
                    }
                });
    }

    /**
     * 清除数据
     */
    public static void clearMap() {

        dataMap.clear();
    }

    protected void finalize() throws Throwable {
        m_model = null;
        super.finalize();
    }

    /**
     * 装载数据
     */
    final void loadData() {
        Vector dataVector = null;
        if (dataMap.containsKey(fieldName)) {
            dataVector = (Vector) dataMap.get(fieldName);
        }
        // A cached null also triggers a reload; without a panel, nothing is stored and the list is
        // left hidden.
        if (dataVector == null || dataMap.containsKey(fieldName) == false) {                        //第1次装载基础设置
            if (null != m_panel) {
                dataVector = m_panel.getCurFieldData(m_row);
                dataMap.put(fieldName, dataVector);
            }
        }

        m_isLoad = true;
        // The list stays hidden while its items are replaced, and is shown again only once they
        // are in place.
        setListVisible(false);
        if (null != dataVector) {
            int size = dataVector.size();
            removeAllItems();
            for (int i = 0; i < size; i++) {
                addItem(dataVector.get(i));
            }
            setListVisible(true);
            // A size at or above FindAdvancePanel.MAX_DATA is taken to mean the values were cut
            // off, so an error dialog reports that only part was loaded.
            if (size >= FindAdvancePanel.MAX_DATA) {
                String errorString = BundleData.getString("数据太多,只装了部分数据!");
                JOptionPane.showMessageDialog
                        (null, errorString, BundleData.getString("数据装载失败"), JOptionPane.ERROR_MESSAGE);
            }
        }
    }
    private String oldFieldName = "";
    private boolean m_isChange = false;
    private FindAdvancePanel m_panel;
    private int m_row = 0;

    public void setPara(FindAdvancePanel panel, int row) {
        m_panel = panel;
        m_row = row;
    }
}
