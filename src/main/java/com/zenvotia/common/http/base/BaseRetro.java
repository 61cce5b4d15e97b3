/*
 * Static helpers that hand out Retrofit service proxies and cache one proxy per service interface
 * in a shared map. A proxy comes either from the SdClient for an API type or from the SdClient for
 * a custom base URL. The client is fetched only when the interface has no cached proxy. clear()
 * empties the cache, so the next request builds a fresh proxy.
 */
package com.zenvotia.common.http.base;

import android.text.TextUtils;

import com.zenvotia.common.http.HConst;
import com.zenvotia.common.http.httpmodel.HttpConfig;
import com.zenvotia.common.utils.LogUtils;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;

public class BaseRetro {

    /**
     * The key is the interface class alone. Once a class is cached, later calls get that proxy
     * whatever apiType, url or interceptors they pass.
     */
    private static final ConcurrentHashMap<Class, Object> ApiServiceMap = new ConcurrentHashMap<>();

    protected static SdClient getSdClient(String baseUrl, HttpConfig httpConfig, Interceptor... interceptors) {
        return SdClient.getInstance(baseUrl, httpConfig, interceptors);
    }

    protected static <T> T getService(HConst.API_TYPE apiType, Class<T> clazz) {
        return BaseRetro.getServiceWithInterceptors(apiType, clazz);
    }

    protected static <T> T getServiceWithInterceptors(HConst.API_TYPE apiType, Class<T> clazz, Interceptor... interceptors) {
        // A proxy is built through SdClient.getInstance and createService only on the first
        // request for clazz. Later requests only read the map.
        if (ApiServiceMap.get(clazz) == null) {
            ApiServiceMap.put(clazz, getClient(apiType, interceptors).createService(clazz));
        }
        return (T) ApiServiceMap.get(clazz);
    }

    protected static <T> T getServiceByUrl(String url, Class<T> clazz) {
        return BaseRetro.getServiceByUrlWithInterceptors(url, clazz);
    }

    protected static <T> T getServiceByUrlWithInterceptors(String url, Class<T> clazz, Interceptor... interceptors) {
        // A null or empty url logs an error and returns null instead of building a client or a
        // proxy.
        if (checkBaseUrlNull(url)) {
            return null;
        }
        if (ApiServiceMap.get(clazz) == null) {
            // A null httpConfig makes SdClient build the client with the default write and read
            // timeouts.
            ApiServiceMap.put(clazz, getSdClient(url, null, interceptors).createService(clazz));
        }
        return (T) ApiServiceMap.get(clazz);
    }

    private static boolean checkBaseUrlNull(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.errorMemory(null, "API_TYPE.CUSTOM 不允许url为空");
            return true;
        }
        return false;
    }


    /**
     * 清除所有已实例化的Service
     */
    public static void clear() {
        ApiServiceMap.clear();
    }


    private static SdClient getClient(HConst.API_TYPE apiType) {
        return SdClient.getInstance(apiType);
    }

    private static SdClient getClient(HConst.API_TYPE apiType, Interceptor... interceptors) {
        return SdClient.getInstance(apiType, interceptors);
    }
}
