/*
 * An edit field that also holds the database ID of its process field row, set at construction.
 */
package com.braleria.model.process;

import com.braleria.model.billModel.EditField;

/**
 * 过程的一个输入或输出字段 (A_PROCESS_FIELD): 名称同过程SQL中的 #NAME# 或结果列名.
 */
public class ProcessField extends EditField {
    public ProcessField(int keyID, String name, String title, int displayType) {
        super(name, title, displayType);
        setKeyID(keyID);
    }
}
