package com.braleria.model.lInterface;

/**
 * 表格的列模型: 报表的列定义 (IRunDataSource.getColModel() 的结果).
 */
public interface ITableEdit {
}
