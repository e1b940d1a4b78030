/*
 * Looks up a setting first among the Java system properties, then in braleria.properties at the
 * classpath root. That file is read once, as UTF-8, on the first lookup that needs it, and is then
 * cached in a static field. getProperty is synchronized, so the lazy load happens on one thread at
 * a time.
 */
package com.braleria.model.mainModel;

import java.io.InputStream;
import java.util.Properties;

/**
 * 系统设置: 读取类路径上的 braleria.properties, 同名的 Java 系统属性优先.
 */
public class AhSystemInit {
    private static Properties settings;

    /** 取得一个设置值, 没有时返回 null */
    public static synchronized String getProperty(String key) {
        String sys = System.getProperty(key);
        if (sys != null) {
            return sys;
        }
        // settings is assigned before the file is read, so a missing resource or a read error
        // leaves a table that later calls reuse without trying the file again; such a table gives
        // null for any key.
        if (settings == null) {
            settings = new Properties();
            try (InputStream in = AhSystemInit.class.getResourceAsStream("/braleria.properties")) {
                if (in != null) {
                    settings.load(new java.io.InputStreamReader(in, "UTF-8"));
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("braleria.properties: " + e.getMessage(), e);
            }
        }
        return settings.getProperty(key);
    }

    /** 系统管理员的用户名 */
    public static String getAdminUser() {
        return getProperty("admin.user");
    }

    /** 流程管理员的用户名 */
    public static String getManageUser() {
        return getProperty("manage.user");
    }
}
