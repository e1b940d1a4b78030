package com.braleria.model.iDataSource;

import com.braleria.model.lInterface.ITableEdit;
import com.braleria.model.refAndFind.FindModel;

import java.util.Vector;

/**
 * 可运行的数据源定义 (如报表): 标题, 字段, 工具条和菜单, 查询条件, 以及按定义生成的事务数据源.
 */
public interface IRunDataSource {
    /** 列模型 */
    ITableEdit getColModel();

    /** 字段个数 */
    int getColumnCount();

    /** 第i个字段 */
    IDataSourceField getField(int i);

    /** 所有字段 */
    Vector getFields();

    /** 查询条件模型, 没有时为null */
    FindModel getFindCondition();

    /** 查询字段个数 */
    int getFindCount();

    /** 查询条件的ID, 没有查询条件时为0 */
    int getFindID();

    /** 可分组 (分组1/分组2) 的字段 */
    Vector getGroupByVector();

    /** 菜单ID */
    int getMenuID();

    /** 系统ID */
    int getSystemID();

    /** 标题 */
    String getTitle();

    /** 工具条ID, 不大于0时用默认工具条 */
    int getToolbarID();

    /** 按定义生成的事务数据源 (同一个定义总是同一个对象) */
    ITransactDataSource getTransactDataSource();

    /** 初始化字段并交给事务数据源; isReload为真时按定义重读字段 */
    void initField(boolean isReload);

    /** 打开时是否自动查询 */
    boolean isAutoLoad();

    /** 是否可以高级查询 */
    boolean isCanAdvFind();

    /** 是否有查询面板的条件 */
    boolean isHaveFind();
}
