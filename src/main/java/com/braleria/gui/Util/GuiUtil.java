/*
 * Static Swing helpers shared by the GUI. They size and format table columns from a table model,
 * build table cell editors from field definitions, turn stored color and font settings into AWT
 * objects, place windows on the screen, and write objects to files and read them back. Most
 * helpers stand alone. The three table initializers pass each column to one of the private
 * renderer selectors. getTableEditCell pairs AEditorFactory with the private type mapper. The
 * window helpers delegate to placement helpers in the inherited Util class, and showCenterWindow
 * places a window before showing it.
 */
package com.braleria.gui.Util;

import com.braleria.gui.element.editElement.AEditorFactory;
import com.braleria.gui.element.editElement.CurrencyLineEdit;
import com.braleria.gui.element.editElement.TextFieldRef;
import com.braleria.gui.element.otherElement.ImageEditElement;
import com.braleria.gui.element.tableEditor.ATableRenderer;
import com.braleria.gui.element.tableEditor.EditCellRenderer;
import com.braleria.model.Util.AEditor;
import com.braleria.model.Util.ColorPLAF;
import com.braleria.model.Util.Env;
import com.braleria.model.Util.IEditPanel;
import com.braleria.model.Util.Log;
import com.braleria.model.baseModel.AhTableModel;
import com.braleria.model.baseModel.EditType;
import com.braleria.model.billModel.EditField;
import com.braleria.model.billModel.FormModel;
import com.braleria.model.iDataSource.ITableColumn;
import com.braleria.model.iDataSource.ITableModel;
import com.braleria.model.panel.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.beans.VetoableChangeListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

import pv.jfcx.JPVTable;
import pv.jfcx.PVTableEditor;
import pv.jfcx.PVTableRenderer;

public class GuiUtil extends Util{
    public static int barcodeFocus=-999;

    /**
     * Serializes saveData into strFileName, replacing the file. It returns false and prints the
     * stack trace on any IOException; the stream is closed on every path.
     */
    public static boolean SaveData(String strFileName, Object saveData) {
        try (FileOutputStream file = new FileOutputStream(strFileName);
             ObjectOutputStream out = new ObjectOutputStream(file)) {
            out.writeObject(saveData);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Applies each column's preferred width from the model and returns their sum; for example,
     * model widths 80, 120 and 50 give 250. The column count comes from the table, so the model
     * must answer getWidth for every index below it.
     */
    public static int TableChangeWidth(JTable table, ITableModel model) {
        int size = table.getColumnCount();
        int width = 0;
        int allWidth = 0;
        TableColumn col = null;
        for(int i = 0; i < size; i++) {
            col = table.getColumnModel().getColumn(i);
            // Dropping the minimum to zero lets a model width smaller than Swing's default minimum
            // take effect.
            col.setMinWidth(0);
            width = model.getWidth(i);
            col.setPreferredWidth(width);
            allWidth += width;
        }
        return allWidth;
    }


    /**
     * Splits one row into a label part and an editor part. With x=10, width=200 and labWidth=60,
     * the label gets (10, y, 60, height) and the editor gets (70, y, 140, height).
     */
    public static Rectangle getBounds(int x, int y, int width, int height, int labWidth, boolean islab) {
        Rectangle rectangle = null;
        if (islab) {
            rectangle = new Rectangle(x, y, labWidth, height);
        } else {
            rectangle = new Rectangle(x + labWidth, y, width - labWidth, height);
        }
        return rectangle;
    }

    public static Rectangle getBounds(int x, int y, int width, int height) {
        return new Rectangle(x, y, width, height);
    }


    /**
     * Parses a "#rrggbb" style string: the first character is skipped and the next three hex pairs
     * become red, green and blue, so "#FF8000" gives (255, 128, 0). Null, blank or the text "null"
     * falls back to white for backgrounds and black otherwise. A shorter string or non-hex digits
     * throw.
     */
    public static Color getColor(String color, boolean isBg) {
        if (null == color || color.trim().length() == 0 ||
            color.equalsIgnoreCase("null")) {
            if (isBg) {
                return Color.white;
            } else {
                return Color.BLACK;
            }
        }
        return new Color(Integer.parseInt(color.substring(1, 3), 16),
                                Integer.parseInt(color.substring(3, 5), 16),
                                Integer.parseInt(color.substring(5, 7), 16));
    }

    /**
     * Reads back one object written by SaveData. It returns null when the file can't be read or
     * when it holds a class that can't be loaded.
     */
    public static Object getData(String strFileName) {
        try (FileInputStream file = new FileInputStream(strFileName);
             ObjectInputStream input = new ObjectInputStream(file)) {
            return input.readObject();
        } catch (IOException e) {
            return null;
        } catch (ClassNotFoundException cnfe) {
            new JOptionPane();
            return null;
        }
    }

    /**
     * Style codes 0 to 3 map to plain, bold, italic and bold italic; any other code stays plain.
     * Sizes below 4 are raised to 9, and a missing name or the text "null" falls back to a fixed
     * default font name.
     */
    public static Font getFont(String fontName, int style, int size) {
        if (fontName == null || fontName.trim().length() == 0 ||
            fontName.equalsIgnoreCase("null")) {
            fontName = "宋体";
        }
        if (size < 4) {
            size = 9;
        }
        int fontStyle = Font.PLAIN;
        switch (style) {
        case 0:
            fontStyle = Font.PLAIN;
            break;
        case 1:
            fontStyle = Font.BOLD;
            break;
        case 2:
            fontStyle = Font.ITALIC;
            break;
        case 3:
            fontStyle = Font.BOLD | Font.ITALIC;
            break;
        }
        return new Font(fontName, fontStyle, size);
    }


     /**
       获得编辑框Tab键的最大值
     */
    public static int getMaxTabIndex(Map tabIndexComps)
    {
        return getMaxTabIndex(tabIndexComps,0);
    }

    public static int getMaxTabIndex(Vector tabIndexComps)
    {
        return getMaxTabIndex(tabIndexComps,0);
    }

    /**
     * Returns the highest tab index among the AEditor entries in the given group, skipping nulls
     * and other objects. With no match, or only non-positive indexes, the result is 0. For editors
     * with indexes 3, 7 and 5, where the 7 belongs to another group, the result is 5.
     */
    public static int getMaxTabIndex(Vector tabIndexComps, int groupID)
    {
        int maxTabIndex = 0;
        int size = tabIndexComps.size();
        for (int i = 0; i < size; i++) {
            Object obj = tabIndexComps.get(i);
            if (obj != null && obj instanceof AEditor) {
                AEditor editor =(AEditor) obj;
                if (editor.getTabIndex() > maxTabIndex &&
                    editor.getLngGroup() == groupID) {
                    maxTabIndex =editor.getTabIndex() ;
                }
            }
        }
        return maxTabIndex;
    }

    /**
     * Works like the Vector overload but scans a snapshot of the map's values, so the keys play no
     * part.
     */
    public static int getMaxTabIndex(Map tabIndexComps,int groupID)
    {
        int maxTabIndex = 0;
        Object objs[] = tabIndexComps.values().toArray();
        int size = objs.length;
        for (int i = 0; i < size; i++) {
            Object obj = objs[i];
            if (obj != null && obj instanceof AEditor) {
                AEditor editor =(AEditor) obj;
                if (editor.getTabIndex() > maxTabIndex &&
                    editor.getLngGroup() == groupID) {
                    maxTabIndex =editor.getTabIndex() ;
                }
            }
        }
        return maxTabIndex;
    }



    /**
     * Builds the editor through AEditorFactory and hooks the optional veto listener so edits can
     * be rejected. It then wraps the editor in an EditCellRenderer whose type code comes from
     * getType. For reference fields, an editor that is a TextFieldRef is also given the table it
     * edits in.
     */
    public static PVTableEditor getTableEditCell(EditField field,VetoableChangeListener listener,Window window,JPVTable table)
    {
        EditCellRenderer editCell = null;
            AEditor editor = AEditorFactory.getEditor( field, false, null, window,field.getlngRefGroup());
            if (null != listener) {
                editor.addVetoableChangeListener(listener);
            }
            editCell = new EditCellRenderer( (Component)editor,getType(field.getDisplayType()));
          if (EditType.REFERENCE == field.getDisplayType()) {
             if (editor instanceof TextFieldRef) {
               ( (TextFieldRef) editor).setJPVTable(table);
            }
        }
        return editCell;
    }

    /**
     * Marks text that looks like a number by swapping its first character for the full-width form.
     * "(1.5)" becomes "（1.5)" and "E1,234.5" becomes "Ｅ1,234.5"; commas are stripped only for the
     * test. For "(" only the character after it is parsed, and in both cases a dot must appear
     * after the first following character. The result is trimmed, and empty text becomes one
     * space. text must not be null.
     */
    public static String getText2(String text) {
      if (text.startsWith("(")) {
        String temp = text.substring(1);
        String temp2 = temp.substring(0, 1);
        boolean isNumForm = false;
        try {
          // Only whether parsing succeeds matters here; a failure leaves isNumForm false.
          new Double(temp2);
          if (temp.indexOf(".") > 0)
            isNumForm = true;
        }
        catch (Exception ex) {
        }

        if (isNumForm)
          text = "（" + text.substring(1);
      }
      if (text.startsWith("E")) {
        String temp = text.substring(1);
        temp = temp.replaceAll(",", "");
        boolean isNumForm = false;
        try {
          new Double(temp);
          if (temp.indexOf(".") > 0)
            isNumForm = true;
        }
        catch (Exception ex) {
        }

        if (isNumForm)
          text = "Ｅ" + text.substring(1);
      }

      text = text.trim();
      if (text.length() == 0)
        text = " ";
      return text;
    }

     /**
      * Maps a display type to the renderer type code passed to EditCellRenderer. Strings give 1,
      * or 4 for display type 12. Numbers give 8 for INTEGER and 15 otherwise. Dates give 20 for
      * TIME, 18 for DATETIME and 19 otherwise. Booleans give 21, and anything unmatched keeps 1.
      */
     private static int getType(int displayType){
        int returnType=1;
        if(EditType.isString(displayType)){
            if(12==displayType){
                returnType=4;
            }else{
               returnType=1;
            }

        }else if(EditType.isNumericType(displayType)){
            if(EditType.INTEGER==displayType){
                returnType=8;
            }else{
                returnType=15;
            }

        }else if(EditType.isDateType(displayType)){
            if(EditType.TIME==displayType){
                returnType=20;
            }else if(EditType.DATETIME==displayType){
                returnType=18;
            }else{
                returnType=19;
            }
        }else if(EditType.isBoolean(displayType)){
            returnType=21;
        }
        // This check runs after the category branches, so display type 60 and REFERENCE end at 26
        // whatever category they fell into.
        if(60==displayType){
            returnType=26;
        }else if(EditType.REFERENCE==displayType){
            returnType=26;
        }
        return returnType;
    }


    /**
     * Sizes every column from the model and picks its renderer from the column's field metadata.
     * initTable2 picks the renderer by column class instead, and initTableHeader uses the header
     * style.
     */
    public static void initTable(JTable table, ITableModel model) {
        int size = table.getColumnCount();
        TableColumn col = null;
        for(int i = 0; i < size; i++) {
            col = table.getColumnModel().getColumn(i);
            col.setMinWidth(0);
            col.setPreferredWidth(model.getWidth(i));
            setColumnDisplayFormat(col, model.getTableColumn(i), false);
        }
    }

    /**
     * Columns whose class isn't Boolean, Date, Integer or Double keep the table's default
     * renderer.
     */
    public static void initTable2(JTable table, ITableModel model) {
        int size = table.getColumnCount();
        TableColumn col = null;
        for(int i = 0; i < size; i++) {
            col = table.getColumnModel().getColumn(i);
            col.setMinWidth(0);
            col.setPreferredWidth(model.getWidth(i));
            setColumnFormat(col, model.getColumnClass(i));
        }
    }
    /**
     * Passing true gives every column the same centered renderer on the panel background, whatever
     * its field type.
     */
    public static void initTableHeader(JPVTable table, ITableModel model) {
        int size = table.getColumnCount();
        TableColumn col = null;
        for(int i = 0; i < size; i++) {
            col = table.getColumnModel().getColumn(i);
            col.setMinWidth(0);
            col.setPreferredWidth(model.getWidth(i));
            setColumnDisplayFormat(col, model.getTableColumn(i), true);
        }
    }

    /**
     * Tells whether two values differ by comparing their trimmed text without case, so "a" and "
     * A" are equal. When exactly one side is null, a Double zero or an empty string on the other
     * side still counts as unchanged. So isNew(null, 0.0) and isNew("", null) are false, while
     * isNew(null, "x") is true.
     */
    public static boolean isNew(Object value, Object value2) {
        boolean isNew = true;
        if (value == null && value2 == null) {
            isNew = false;
        } else if (value != null && value2 != null) {
            if (value.toString().trim().equalsIgnoreCase(value2.toString().trim())) {
                isNew = false;
            }
        } else {
            isNew = true;
            if (value!= null && value instanceof Double) {
                if (value.toString().equalsIgnoreCase("0.0")) {
                    isNew = false;
                }
            } else if (value2!=null && value2 instanceof Double) {
                if (value2.toString().equalsIgnoreCase("0.0")) {
                    isNew = false;
                }
            } else if (value != null && value.toString().length() == 0) {
                isNew = false;
            } else if (value2 != null && value2.toString().length() == 0) {
                isNew = false;
            }

        }
        return isNew;
    }



    /*
     *窗口最大化显示
     */
    public static void maxShowScreen(Window window) {
        // The window is sized to the whole screen before the inherited Util.positionCenterScreen
        // places it, and only then is it shown and raised.
        Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
        window.setSize(sSize);
        Util.positionCenterScreen(window);
        window.setVisible(true);
        window.toFront();
    }

    public static void positionCenterWindow(Window parent, Window window) {
        // Without a parent the window is only handed to Util.positionCenterScreen; it is not
        // packed or resized here.
        if (parent == null) {
            Util.positionCenterScreen(window);
            return;
        }
        // Packing first gives the window its preferred size, which is then capped at the screen
        // height and at 97% of the screen width.
        window.pack();
        //整屏
        Dimension sSize = Toolkit.getDefaultToolkit().getScreenSize();
        //子窗口
        Dimension wSize = window.getSize();
        int maxWidth = (int) (sSize.width *
                              0.97);
        int maxHeight = sSize.height;
        if (wSize.height >= maxHeight){
            wSize.height = maxHeight;
        }
        if (wSize.width > maxWidth){
            wSize.width = maxWidth;
        }
        window.setSize(wSize);

        Rectangle pBounds = parent.getBounds();
        // A parent at (0, 0) is treated like no parent, and the window is centered on the screen
        // instead.
        if (pBounds.x == pBounds.y && pBounds.x == 0) {
            Util.positionCenterScreen(window);
            return;
        }

        //居中，相对于父窗口的位置
        int x = pBounds.x + (pBounds.width - wSize.width) / 2;
        // x and y center the window over the parent; for example, a parent at (100, 100) sized
        // 800x600 and a 400x300 window give (300, 250). Negative results are clamped to 0.
        if (x < 0) {
            x = 0;
        }
        int y = pBounds.y + (pBounds.height - wSize.height) / 2;
        if (y < 0) {
            y = 0;
        }
        //大小，能在整屏中显示出来
        if (x + wSize.width > sSize.width) {
            // A window that runs past the right or bottom screen edge is pulled back so that edge
            // lines up with the screen. Because the size was capped earlier, this never gives a
            // negative position.
            x = sSize.width - wSize.width;
        }
        if (y + wSize.height > sSize.height) {
            y = sSize.height - wSize.height;
        }

        window.setLocation(x, y);
    }

    /**
     * Copies the widths currently shown back into the model, finding each field by the column's
     * header text. If two columns share a header, the later width wins. Every header must match a
     * field title the model knows.
     */
    public static void saveTableWidth(JTable table, AhTableModel model) {
        String title = "";
        int size= table.getColumnCount();
        TableColumn col = null;
        for(int i = 0; i < size; i++) {
            col = table.getColumnModel().getColumn(i);
            title = String.valueOf(col.getHeaderValue());
            model.getFieldTitle(title).setWidth(col.getWidth());
        }
    }

    /**
     * A null field leaves the column's renderer unchanged. Dates and plain numbers get renderers
     * carrying the format built from the field's format string. Currency uses CurrencyLineEdit,
     * which keeps its own alignment, because only ATableRenderer instances get the field's
     * alignment or the header styling.
     */
    private static void setColumnDisplayFormat(TableColumn tc, ITableColumn field, boolean isHead) {
        TableCellRenderer rend = null;
        if (null == field) {return;}
        if (isHead) {
            rend = new ATableRenderer(1);
        } else {
            if (EditType.isDateType(field.getDisplayType())) {
                rend = new ATableRenderer(17);
                ((ATableRenderer) rend).setFormat(EditType.getDateFormat(field.
                    getFormat()));
            } else if (EditType.isNumericType(field.getDisplayType())) {
                if(EditType.CURRENCY==field.getDisplayType()){
                    rend = new CurrencyLineEdit();
                }else{
                    rend = new ATableRenderer(15);
                    ((ATableRenderer) rend).setFormat(EditType.getNumberFormat(field.getFormat()));
                }
            }else if (EditType.isBoolean(field.getDisplayType())) {
            rend = new ATableRenderer(21);
            } else {
                rend = new ATableRenderer(1);
            }
        }
        if (null != rend) {
            if (rend instanceof ATableRenderer){
                ATableRenderer render = (ATableRenderer) rend;
                if (isHead) {
                    render.setBackground(
                        ColorPLAF.getBackPanelColor());
                    render.setHorizontalAlignment(SwingConstants.CENTER);
                } else {
                    render.setHorizontalAlignment(field.getAlign());
                }
            }
            tc.setCellRenderer(rend);
        }
    }

    /**
     * Matching uses class identity, so subclasses such as java.sql.Timestamp don't count as Date
     * and keep the default renderer. Integer and Double share one renderer code.
     */
    private static void setColumnFormat(TableColumn tc, Class classfield) {
        PVTableRenderer rend = null;
        if (null == classfield) {return;}
        if(classfield ==  Boolean.class)
        {
            rend = new ATableRenderer(21);
        }else if(classfield ==  Date.class){
            rend = new ATableRenderer(17);
        }else  if(classfield ==  Integer.class ||
            classfield ==  Double.class){
            rend = new ATableRenderer(14);
        }
        if (null != rend) {
            tc.setCellRenderer(rend);
        }
    }




    /**
     * 设置图片是否显示属性
     * @param ctx Properties
     * @param formModel FormModel
     * @param panel IEditPanel
     */
    public static void setImageVisible(Properties ctx, FormModel formModel, IEditPanel panel){
         // Each image element with a condition is shown or hidden by evaluating its trimmed
         // condition against ctx and the form's visit. Any exception, including a non-image
         // element failing the cast, is logged and ends the loop, so later images keep their
         // current visibility.
         Vector images = null;
        try {
            images = panel.getImageElementHaveCondition();
            if(null == images|| null == ctx || images.size()==0){return;}
            int size = images.size();
            boolean isVisible = true;
            String condition = "";
            for(int i = 0; i < size; i++){
                ImageEditElement imageE = (ImageEditElement) images.get(i);
                condition = imageE.getCondition().trim();
                isVisible = Env.execExpress(condition, ctx, formModel.getVisit(),"");
                imageE.setVisible(isVisible);
            }
        } catch (Exception ex) {
            Log.error("setImageVisible",ex);
        }finally{
            images=null;
        }

    }

     /**
      * Positions the window before showing it, so it appears in its final place;
      * positionCenterWindow holds the placement rules.
      */
     public static void showCenterWindow(Window parent, Window window) {
        GuiUtil.positionCenterWindow(parent, window);
        window.setVisible(true);
        window.toFront();
    }
}
