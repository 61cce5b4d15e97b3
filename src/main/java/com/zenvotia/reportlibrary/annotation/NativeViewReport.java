/*
 * Runtime method annotation describing a page change: the page's name, path and source, and the
 * preference key of its start timestamp.
 */
package com.zenvotia.reportlibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 记录页面的切换
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface NativeViewReport {
    String pageName();// 当前页面名字

    String pageDv();// 当前页面的路径

    String fromPath();// 当前页面的来源

    /**
     * 在sp内记载的开始埋点的key.内容为时间戳的形式
     */
    String during();
}
