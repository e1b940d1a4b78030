package com.braleria.model.panel;

/**
 * 以窗体键登记的窗口.
 */
public interface IForm {
    /** 以 key 登记窗口, show 为真时显示 */
    void setFormID(String key, boolean show);

    /** 帮助上下文 */
    void setHelpCtxID(String helpCtx);
}
