/*
 * Header strings for Retrofit method annotations; the interceptor acts only on the cache header
 * values true and no_params and on any non-empty Cache-Control header.
 */
package com.zenvotia.common.http.interceptor.cache;

/**
 * <p/>
 * <p>功能：cache标识配置，在{@link retrofit2.http.Headers}注解中使用， 使用例如
 * @Headers("key:value");
 * @Headers(CacheHeaders.NO_STORE);</p>
 */
public class CacheHeaders {

    /**
     * Caches under the filtered URL plus, for POST, the kept form fields.
     */
    public static final String NORMAL = "cache:true";
    //缓存KEY不包含URL参数
    public static final String NO_PARAMS = "cache:no_params";

    public static final String MAX_AGE = "Cache-Control:max-age=xxx";

    public static final String NO_CACHE = "Cache-Control:no-cache";

    public static final String NO_STORE = "Cache-Control:no-store";

    public static final String PRIVATE = "Cache-Control:private";

    public static final String PUBLIC = "Cache-Control:public";

}
