package com.braleria.model.Util;

import java.util.Vector;

/**
 * 编辑面板。
 */
public interface IEditPanel {
    /** 有显示条件的图片元素（ImageEditElement）。 */
    Vector getImageElementHaveCondition();
}
