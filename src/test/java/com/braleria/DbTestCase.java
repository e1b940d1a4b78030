package com.braleria;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.model.Util.SystemEnv;

import org.junit.BeforeClass;

/** Each test class gets a fresh in-memory database, seeded, with admin logged in. */
public abstract class DbTestCase {
    private static int count;

    @BeforeClass
    public static void freshDatabase() throws Exception {
        DBUtil.close();
        System.setProperty("jdbc.url", "jdbc:h2:mem:test" + (++count) + ";DB_CLOSE_DELAY=-1");
        System.setProperty("plaf.file", System.getProperty("java.io.tmpdir") + "/braleria-test-plaf" + count + ".dat");
        SystemEnv.login("admin");
    }
}
