/*
 * Runtime method annotation that the cache interceptor reads to set how long a cached reply stays
 * valid and which parameters are left out of the cache key.
 */
package com.zenvotia.common.http.interceptor.cache;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.concurrent.TimeUnit;

/**
 * <p/>
 * <p>功能：cache参数设置，过期时间的默认值为 -1( 永远不会过期 )，过期时间的默认单位为 {@code TimeUnit.SECONDS}</p>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CacheConfig {

    public static final int DEFAULT_TIME = -1;

    long expiredTime() default DEFAULT_TIME;
    TimeUnit expiredTimeUnit() default TimeUnit.SECONDS;

    /**
     * Has no default, so every use must list it, even as an empty array.
     */
    String[] filterParams();
}
