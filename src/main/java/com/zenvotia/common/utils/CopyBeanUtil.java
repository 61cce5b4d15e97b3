/*
 * Copies values into a target object from source objects, pairing fields by their CopeField
 * unifyName rather than by field name. currentBeanCope walks the target's public fields. A field
 * that Utils.isRawClass accepts takes its value from the first source field with the same
 * unifyName. Any other field is created if null and then filled recursively from the same sources.
 * invokeSet writes each value directly and falls back to a public setter when the read-back
 * differs.
 */
package com.zenvotia.common.utils;

import android.text.TextUtils;

import com.zenvotia.common.annotation.CopeField;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 用于复制bean的工具
 * 配合@CopeField注解使用
 */
public class CopyBeanUtil {
    private static final String TAG = CopyBeanUtil.class.getSimpleName();

    private CopyBeanUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 通过注解的方式，将sources各个属性依次赋值到bean
     * @param bean    目标Bean
     * @param sources 数据源beans,至少一份
     * @param <E>     泛型
     *
     * 示例代码：
     *
     * CopyBeanUtil.copeBeanByAnnotation(mPresentPrice, saleCard, getSkuPriceBean);
     * 方法中通过遍历saleCard和getSkuPriceBean的所有field，获取到注解中的unityName，与摸板bean中的field进行对应赋值
     */
    public static <E> E copeBeanByAnnotation(E bean, Object... sources) {
        // A null target gives null; otherwise the result is whatever currentBeanCope returns.
        if (bean == null) {
            return null;
        }
        return currentBeanCope(bean, sources);
    }

    /**
     * 1.遍历当前bean中的所有非基本类型属性，如果有多级，就递归
     * 2.遍历当前bean中的基本类型属性，并且有CopeBean注解的，获取注解中的value值，用该值与sources中所有基本类型属性，进行对比：
     * 3.如果value一样，则将sources中当前项的值，赋给目标bean中的当前项
     */
    @SuppressWarnings("unchecked")
    private static <E> E currentBeanCope(E bean, Object... sources) {
        try {
            // getFields lists only public fields, inherited ones included. A target with no public
            // fields returns null, not the bean.
            Field[] currentFields = bean.getClass().getFields();
            if (currentFields == null || currentFields.length <= 0) {
                return null;
            }
            for (Field field : currentFields) {
                if (Utils.isRawClass(field.getType())) {
                    //基本类型
                    String currentName = getUnifyNameByCopeBeanAnnotation(field);
                    if (!TextUtils.isEmpty(currentName)) {
                        boolean isBreak = false;
                        // 一旦找到就打断
                        for (Object source : sources) {
                            // A null source throws here. The catch below ends the whole walk, so
                            // later target fields stay unfilled and the partly filled bean is
                            // returned.
                            Field[] classFields = source.getClass().getFields();
                            for (Field classField : classFields) {
                                if (Utils.isRawClass(classField.getType())) {
                                    //基本类型
                                    String classFieldUnityName = getUnifyNameByCopeBeanAnnotation(classField);
                                    if (!TextUtils.isEmpty(classFieldUnityName)) {
                                        if (TextUtils.equals(classFieldUnityName, currentName)) {
                                            //找到对应的属性,将源项的值，赋给目标bean的当前项
                                            invokeSet(classField.get(source), bean, field);
                                            isBreak = true;
                                            break;
                                        }
                                    }
                                    classField.setAccessible(false);
                                } else {
                                    // 非基本类型，暂时可能不会找到重名属性
                                    copeBeanByAnnotation(bean, classField.get(source));
                                }
                            }
                            if (isBreak) {
                                break;
                            }
                        }
                    }
                    field.setAccessible(false);
                } else {
                    //非基本类型,不会互相Copy
                    //field类型：除基本类型以外的类类型
                    Object currentObject = field.get(bean);
                    if(currentObject == null){
                        // A null nested object is created through its no-argument constructor and
                        // stored on the target before filling, so it exists even when nothing
                        // matches.
                        currentObject = field.getType().newInstance();
                        invokeSet(currentObject, bean, field);
                    }
                    // The nested object changes in place, so the returned value is not needed.
                    copeBeanByAnnotation(currentObject, sources);
                }
            }
        } catch (Exception e) {
            // A reflection failure only prints the stack trace; the bean is still returned with
            // whatever was copied before it.
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 获取Field的CopeBeanAnnotation的name属性值
     * @param field  ，支持public,protect, private
     */
    private static String getUnifyNameByCopeBeanAnnotation(Field field) {
        // Turning accessibility on is a side effect that the callers undo with
        // setAccessible(false).
        field.setAccessible(true);
        if (field.isAnnotationPresent(CopeField.class)) {
            CopeField copeField = field.getAnnotation(CopeField.class);
            // Without the annotation this returns null, which the callers treat like an empty
            // name.
            return copeField.unifyName();
        }
        return null;
    }

    /**
     * 反射set(Object obj, Object value)
     *
     * @param value  要赋的值
     * @param object 要更改的对象
     * @param field  要更改的Field
     * @param <E>    泛型
     */
    public static <E> void invokeSet(Object value, E object, Field field) {
        // A null value is never written, so a source field holding null leaves the target's
        // current value in place.
        if (value == null || object == null || field == null) {
            LogUtils.debug(TAG, "CopyBeanUtil.invokeSet反射字段或实例为null");
            return;
        }
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            // The direct write is read back, and nothing more is done when it equals the value.
            Object currentValue = field.get(object);
            if (currentValue != null && currentValue.equals(value)) {
                return;
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Method setter = null;
        try {
            // Otherwise a public setter named after the field is tried with the field's exact
            // type, so a String field price looks up setPrice(String). If none exists, the stack
            // trace is printed and the method returns.
            setter = object.getClass().getMethod("set" + StringUtils.upperFirstCase(field.getName()), field.getType());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (setter == null) {
            return;
        }
        try {
            setter.invoke(object, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
