/*
 * Opens and shares one JDBC connection and runs parameter-bound queries, updates and inserts over
 * it. getConnection opens the connection from the jdbc.* settings and, when the PUBLIC schema has
 * no tables, loads the schema.sql and data.sql resources. Every other method prepares its
 * statement through getConnection, so the connection is reopened on first use or after it closes.
 * Driver errors are rethrown as SQLStatementException with the failing SQL or URL. bindContext
 * turns #NAME# markers into ? placeholders and collects their values for the same query methods.
 */
package com.braleria.DB.utilDB;

import com.braleria.model.mainModel.AhSystemInit;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 数据库连接: 按设置 jdbc.url 打开一个连接; 第一次连到没有表的库时执行 schema.sql 和 data.sql.
 * 所有值都作为参数绑定.
 */
public class DBUtil {
    /**
     * The one connection for the whole program, shared by every caller and only replaced when it
     * is null or closed.
     */
    private static Connection conn;
    /**
     * Matches a marker such as #USERID#; group 1 is the bare name, USERID.
     */
    private static final Pattern CONTEXT_NAME = Pattern.compile("#(\\w+)#");

    /** 取得连接, 需要时打开并初始化数据库 */
    public static synchronized Connection getConnection() throws SQLStatementException {
        String url = AhSystemInit.getProperty("jdbc.url");
        try {
            // The check and the open happen inside the synchronized method, so two threads cannot
            // open two connections.
            if (conn == null || conn.isClosed()) {
                String pwd = AhSystemInit.getProperty("jdbc.password");
                // A missing password is sent as an empty string.
                conn = DriverManager.getConnection(url, AhSystemInit.getProperty("jdbc.user"), pwd == null ? "" : pwd);
                // queryValue calls getConnection again; the lock is reentrant and conn is already
                // set, so that call returns at once without recursing. COUNT(*) yields exactly one
                // row, so the result is never null.
                if (((Number) queryValue("SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'")).intValue() == 0) {
                    // The schema runs before the data so the inserts find their tables.
                    runScript("/schema.sql");
                    runScript("/data.sql");
                }
            }
        } catch (SQLException e) {
            throw new SQLStatementException(url, e);
        }
        return conn;
    }

    private static void runScript(String name) throws SQLStatementException {
        InputStream in = DBUtil.class.getResourceAsStream(name);
        // A missing resource is skipped without error.
        if (in == null) {
            return;
        }
        String text;
        // The \A delimiter makes next() return the whole stream as one token; an empty resource
        // gives no token, hence the empty string.
        try (Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            text = s.hasNext() ? s.next() : "";
        }
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n")) {
            // Whole-line comments are dropped before splitting, so a ";" inside a comment line
            // cannot cut a statement.
            if (!line.trim().startsWith("--")) {
                sb.append(line).append('\n');
            }
        }
        // Statements end at a semicolon followed only by whitespace up to a line break: "CREATE
        // TABLE A(X INT);\nINSERT INTO A VALUES(1);\n" gives two statements. A semicolon in the
        // middle of a line does not split.
        for (String sql : sb.toString().split(";\\s*\n")) {
            if (sql.trim().length() > 0) {
                update(sql.trim());
            }
        }
    }

    private static PreparedStatement prepare(String sql, Object[] params, boolean keys) throws SQLException, SQLStatementException {
        // The generated-keys flag is set only for insert.
        PreparedStatement ps = keys ? getConnection().prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)
                : getConnection().prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            // JDBC parameters are 1-based, so params[0] binds to the first ?.
            ps.setObject(i + 1, params[i]);
        }
        return ps;
    }

    /** 查询, 返回每行一个数组 */
    public static List<Object[]> query(String sql, Object... params) throws SQLStatementException {
        List<Object[]> rows = new ArrayList<Object[]>();
        try (PreparedStatement ps = prepare(sql, params, false); ResultSet rs = ps.executeQuery()) {
            // Each row array has one slot per result column; a query with no rows returns an empty
            // list.
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] row = new Object[n];
                for (int i = 0; i < n; i++) {
                    row[i] = rs.getObject(i + 1);
                }
                rows.add(row);
            }
        } catch (SQLException e) {
            throw new SQLStatementException(sql, e);
        }
        return rows;
    }

    /** 查询的列名 (大写) */
    public static String[] columnNames(String sql, Object... params) throws SQLStatementException {
        try (PreparedStatement ps = prepare(sql, params, false)) {
            ResultSetMetaData md = ps.getMetaData();
            String[] names = new String[md.getColumnCount()];
            for (int i = 0; i < names.length; i++) {
                // Labels are taken from the prepared statement's metadata without running the
                // query, and upper-cased so callers can compare them with fixed names.
                names[i] = md.getColumnLabel(i + 1).toUpperCase();
            }
            return names;
        } catch (SQLException e) {
            throw new SQLStatementException(sql, e);
        }
    }

    /** 查询第一行第一列, 没有行时返回 null */
    public static Object queryValue(String sql, Object... params) throws SQLStatementException {
        List<Object[]> rows = query(sql, params);
        // Only the first column of the first row is read; any other rows are ignored.
        return rows.isEmpty() ? null : rows.get(0)[0];
    }

    /** 执行更新, 返回影响的行数 */
    public static int update(String sql, Object... params) throws SQLStatementException {
        try (PreparedStatement ps = prepare(sql, params, false)) {
            return ps.executeUpdate();
        } catch (SQLException e) {
            throw new SQLStatementException(sql, e);
        }
    }

    /** 执行插入, 返回生成的主键 */
    public static int insert(String sql, Object... params) throws SQLStatementException {
        try (PreparedStatement ps = prepare(sql, params, true)) {
            ps.executeUpdate();
            try (ResultSet rs = ps.getGeneratedKeys()) {
                // Returns the first generated key, or -1 when the driver reports none.
                return rs.next() ? rs.getInt(1) : -1;
            }
        } catch (SQLException e) {
            throw new SQLStatementException(sql, e);
        }
    }

    /**
     * 把定义中的 SQL 里的上下文名 #NAME# 换成 ?, 其值从 ctx 取, ctx 中没有时取当前用户的
     * (#USERID#, #USERNAME#, #COMPANYID#), 按顺序加到 params.
     */
    public static String bindContext(String sql, Properties ctx, List<Object> params) {
        // StringBuffer is what Matcher.appendReplacement accepts here.
        Matcher m = CONTEXT_NAME.matcher(sql);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // ctx is keyed with the hash signs included, e.g. "#USERID#", not "USERID".
            String key = "#" + m.group(1) + "#";
            // A null ctx or a missing key falls back to the current user's value.
            Object value = ctx == null ? null : ctx.get(key);
            if (value == null) {
                // A null value is still added below, so params stays aligned with the
                // placeholders.
                value = userValue(m.group(1));
            }
            // Values go in marker order: "A = #USERID# AND B = #COMPANYID#" becomes "A = ? AND B =
            // ?" with params [user id, company id].
            params.add(value);
            // "?" has no $ or backslash, so appendReplacement inserts it literally.
            m.appendReplacement(sb, "?");
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * Resolves the three built-in names against the logged-in user.
     */
    private static Object userValue(String name) {
        com.braleria.model.organ.AUserItem user = com.braleria.model.Util.SystemEnv.getUserItem();
        // With no logged-in user every name resolves to null.
        if (user == null) {
            return null;
        }
        if (name.equals("USERID")) {
            return user.getKeyID();
        }
        if (name.equals("USERNAME")) {
            return user.getName();
        }
        if (name.equals("COMPANYID")) {
            return user.getCompanyID();
        }
        // Other names have no user value and bind as null.
        return null;
    }
}
