/*
 * Reads the names of all workstations from A_MACHINE in name order; each NAME is cast to String,
 * so the column must hold text.
 */
package com.braleria.model.define;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;

import java.util.Vector;

/**
 * 工作站.
 */
public class MachineGather {

    /** 全部工作站的名称 */
    public static Vector<String> getAllMachines() throws SQLStatementException {
        Vector<String> names = new Vector<String>();
        for (Object[] row : DBUtil.query("SELECT NAME FROM A_MACHINE ORDER BY NAME")) {
            names.add((String) row[0]);
        }
        return names;
    }
}
