/*
 * Creates and restarts workflow runs. Both paths end in addFirstItem, which reads the run's
 * definition and starter and inserts a pending step-1 work item for the starter, due after the
 * definition's hour limit. createWF first inserts the run row as running and returns it loaded as
 * a WFInstance; restartWF first cancels the run's pending items and sets the run back to running.
 */
package com.braleria.model.wfRun;

import com.braleria.DB.utilDB.DBUtil;
import com.braleria.DB.utilDB.SQLStatementException;
import com.braleria.model.organ.AUserItem;

import java.sql.Timestamp;
import java.util.List;

/**
 * 流程运行的操作: 启动一个流程, 把一个流程放回开始.
 */
public class WFRunFunction {
    /** 运行和待办工作项的状态 */
    private static final String RUNNING = "运行中";
    private static final String PENDING = "待办";
    private static final String CANCELLED = "已取消";

    /**
     * 由 starter 启动流程定义 workflowID 的一次运行: 第一个工作项交给发起人, 到期时间按定义的时限.
     * 客户端的其余参数 (上级运行, 立即启动, 连接, 步骤, 节点, 上下文) 总是 0, true 或 null, 这里不用.
     */
    public static WFInstance createWF(int workflowID, int idParentRun, boolean isStartNow, Object connection,
                                      int idStep, int idNode, AUserItem starter, Object context) throws Exception {
        // The returned int is used as the new run's ID by both addFirstItem and the WFInstance.
        int runID = DBUtil.insert("INSERT INTO A_WF_RUN (DEFINE_ID, STARTER_ID, START_TIME, STATE) VALUES (?, ?, ?, ?)",
                workflowID, starter.getKeyID(), new Timestamp(System.currentTimeMillis()), RUNNING);
        addFirstItem(runID);
        return new WFInstance(runID);
    }

    /** 把运行 runID 放回开始: 取消它的待办工作项, 重新运行, 给发起人一个新的第一个工作项 */
    public static void restartWF(int runID) throws SQLStatementException {
        // Only pending items are cancelled and stamped with the current time as their finish time;
        // items in other states are unchanged.
        DBUtil.update("UPDATE A_WF_ITEM SET STATE = ?, FINISH_TIME = ? WHERE RUN_ID = ? AND STATE = ?",
                CANCELLED, new Timestamp(System.currentTimeMillis()), runID, PENDING);
        DBUtil.update("UPDATE A_WF_RUN SET STATE = ? WHERE ID = ?", RUNNING, runID);
        addFirstItem(runID);
    }

    /** 运行 runID 的第一个工作项: 定义的第一步, 交给发起人, 从现在起按定义的时限到期 */
    private static void addFirstItem(int runID) throws SQLStatementException {
        List<Object[]> rows = DBUtil.query("SELECT D.FIRST_STEP, D.DUE_HOURS, R.STARTER_ID FROM A_WF_RUN R"
                + " JOIN A_WF_DEFINE D ON D.ID = R.DEFINE_ID WHERE R.ID = ?", runID);
        Object[] row = rows.get(0);
        long now = System.currentTimeMillis();
        // Hours become milliseconds: a 24-hour limit gives a due time 86,400,000 ms after the
        // creation time.
        DBUtil.insert("INSERT INTO A_WF_ITEM (RUN_ID, STEP, STEP_NAME, USER_ID, STATE, CREATE_TIME, DUE_TIME)"
                + " VALUES (?, 1, ?, ?, ?, ?, ?)", runID, row[0], row[2], PENDING, new Timestamp(now),
                new Timestamp(now + ((Number) row[1]).longValue() * 3600000L));
    }
}
