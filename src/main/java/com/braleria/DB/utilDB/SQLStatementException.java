package com.braleria.DB.utilDB;

/**
 * 执行 SQL 出错: 消息中带出错的 SQL 和驱动的消息.
 */
public class SQLStatementException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * The message reads "<sql> : <driver message>". The cause is kept for its stack trace.
     */
    public SQLStatementException(String sql, Exception cause) {
        super(sql + " : " + cause.getMessage(), cause);
    }
}
