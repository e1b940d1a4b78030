/*
 * Name, display type and format of a data source field, getters only.
 */
package com.braleria.model.iDataSource;

/**
 * 数据源字段: 名称, 显示类型和格式
 */
public interface IDataSourceField {
    int getDisplayType();

    String getFormat();

    String getName();
}
