package com.braleria.model.baseModel;

import static org.junit.Assert.assertEquals;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DbTestCase;
import com.braleria.model.refAndFind.FindModel;

import java.util.Vector;

import org.junit.Test;

public class ListDataSourceTest extends DbTestCase {

    /** Find values are parameters: a quote finds its row, an empty value is no condition. */
    @Test
    public void findValuesAreBoundAsParameters() throws Exception {
        DBUtil.update("CREATE TABLE T_PERSON (ID INT, NAME VARCHAR(50))");
        DBUtil.update("INSERT INTO T_PERSON VALUES (1, 'Smith'), (2, 'O''Brien'), (3, 'Lee')");
        DBUtil.update("INSERT INTO A_FIND_FIELD (ID, OWNER_TYPE, OWNER_ID, SEQ, NAME, TITLE, OPERATOR)"
                + " VALUES (900, 'L', 900, 1, 'NAME', '姓名', '=')");
        FindModel find = new FindModel("L", 900);
        Vector<AhField> fields = new Vector<AhField>();
        fields.add(new AhField("NAME", "姓名", 10));
        fields.add(new AhField("ID", "编号", 21));
        ListDataSource source = new ListDataSource("SELECT ID, NAME FROM T_PERSON ORDER BY ID", fields, find);

        find.getField("NAME").setValue("O'Brien");
        source.loadDataSource(true, null);
        assertEquals(1, source.getRowCount());
        assertEquals(2, source.getValue(0, "ID"));
        assertEquals("O'Brien", source.getParamters().get("NAME"));

        find.getField("NAME").setValue("");
        source.loadDataSource(true, null);
        assertEquals(3, source.getRowCount());
        assertEquals("Smith", source.getValueAt(0, 0));
    }
}
