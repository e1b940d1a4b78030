package com.braleria.model.billModel;

import com.braleria.DB.utilDB.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * 编辑字段的工具.
 */
public class EditUtil {
    /**
     * 值为空的字段取它的缺省值; 缺省值写成 #NAME# 时取上下文的值 (没有时取当前用户的, 如 #USERNAME#).
     * @param fields Vector EditField 的集合
     * @param ctx Properties 上下文
     * @param connName String 数据连接名 (程序只有一个数据库)
     */
    public static void setInitDefaultValue(Vector fields, Properties ctx, String connName) {
        for (Object obj : fields) {
            EditField field = (EditField) obj;
            Object value = field.getValue();
            Object defaultValue = field.getDefalut();
            // A value of only spaces counts as empty and is replaced. A field with no default is
            // left as it is.
            if ((value != null && value.toString().trim().length() > 0) || defaultValue == null) {
                continue;
            }
            String text = defaultValue.toString().trim();
            // Only a text that is wholly #NAME# of word characters is resolved, through
            // bindContext, taking its first bound parameter. Any other default is used literally.
            if (text.matches("#\\w+#")) {
                List<Object> params = new ArrayList<Object>();
                DBUtil.bindContext(text, ctx, params);
                defaultValue = params.get(0);
            }
            field.setValue(defaultValue);
        }
    }
}
