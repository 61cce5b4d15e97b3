/*
 * Runtime method annotation whose during value names the preference key holding a start timestamp.
 */
package com.zenvotia.reportlibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AppRuntimeReport {
    /**
     * 在sp内记载的开始埋点的key.内容为时间戳的形式
     */
    String during();
}
