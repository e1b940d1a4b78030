/*
 * Checks Env's expression evaluation over a Properties context. Values are stored with setContext
 * and putValue, then execExpress evaluates comparisons on #NAME# tokens joined by && and ||.
 * Lower-case names given to putValue are read back as upper-case tokens.
 */
package com.braleria.model.Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braleria.DbTestCase;

import java.math.BigDecimal;
import java.util.Properties;

import org.junit.Test;

public class EnvTest extends DbTestCase {
    @Test
    public void expressionsOverTheContext() {
        Properties ctx = new Properties();
        Env.setContext(ctx, "#CURROW#", 2);
        Env.putValue(ctx, "status", "已审", 10);
        Env.putValue(ctx, "amount", new BigDecimal("10.00"), 20);
        Env.putValue(ctx, "#FLAG#", Boolean.TRUE, 40);
        // A Boolean stored under #FLAG# is kept as Integer 1.
        assertEquals(Integer.valueOf(1), ctx.get("#FLAG#"));

        // An empty expression counts as true.
        assertTrue(Env.execExpress("", ctx, null, ""));
        assertTrue(Env.execExpress("#CURROW# >= 0", ctx, null, ""));
        assertFalse(Env.execExpress("#CURROW#<2", ctx, null, ""));
        assertTrue(Env.execExpress("#AMOUNT# > 9.5 && #STATUS# = '已审'", ctx, null, ""));
        // The unquoted 已审 is expected to compare equal to the stored value, so != gives false.
        assertFalse(Env.execExpress("#STATUS# != 已审", ctx, null, ""));
        // #DATACHANGED# is never set, so "= 1" is false and "!= 1" is true.
        assertFalse(Env.execExpress("#CURROW# = 2 && #DATACHANGED# = 1", ctx, null, ""));
        assertTrue(Env.execExpress("#CURROW# = 5 || #DATACHANGED# != 1", ctx, null, ""));
        assertTrue(Env.execExpress("#FLAG# = 1 && #CURROW# <= 2", ctx, null, ""));
    }

    @Test(expected = IllegalArgumentException.class)
    public void malformedExpression() {
        // A bare token with no operator is expected to throw IllegalArgumentException.
        Env.execExpress("#CURROW#", new Properties(), null, "");
    }
}
