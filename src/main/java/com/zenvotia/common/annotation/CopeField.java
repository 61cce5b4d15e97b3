package com.zenvotia.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段拷贝注解：CopyBeanUtil 按 unifyName 在不同 bean 之间对应字段并赋值
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CopeField {
    /**
     * Fields in different beans that share a unifyName are paired, whatever their names. RUNTIME
     * retention lets it be read by reflection.
     */
    String unifyName();
}
