/*
 * Runtime method annotation for a custom report, carrying its event name and extra fields as plain
 * strings.
 */
package com.zenvotia.reportlibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自定义埋点.请放到用户点击的地方
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CustomReport {
    String eventName();// 事件名字
    String extraParams();// 附属字段
}
