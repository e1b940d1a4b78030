/*
 * Table model whose shown rows map to real rows by index; getRealRow returns this same model's row
 * at that index.
 */
package com.braleria.model.baseModel;

import java.util.Vector;

/**
 * 显示另一个模型的部分行的模型 (只作为类型使用, 没有地方建立它).
 */
public class FilterTableModel extends AhTableModel {
    /**
     * 显示行对应的源模型的行
     */
    public Vector getRealRow(int row) {
        return getRow(row);
    }
}
