package com.braleria.model.other;

import com.braleria.model.iDataSource.IVisit;
import com.braleria.model.listModel.AListModel;

/**
 * 主从列表的模型部分 (页签和面板由界面子类建立).
 */
public class MultListModel {
    /**
     * 构造函数
     * @param listModel AListModel 主列表
     * @param visit IVisit
     */
    public MultListModel(AListModel listModel, IVisit visit) {
    }
}
