package com.braleria.model.iDataSource;

/**
 * 访问者标记: 求值表达式 (Env.execExpress) 或打开引用对象时随查询/表单模型一起传递的对象.
 */
public interface IVisit {
}
