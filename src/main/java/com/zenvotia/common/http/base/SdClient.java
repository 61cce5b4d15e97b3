/*
 * Builds and caches clients, one per API type or per custom base URL, in a static map that both
 * lookups share. getInstance returns the cached client when its key exists. Otherwise the private
 * constructor makes sure the interceptor list holds a ParamsInterceptor. attachBaseUrlByApiType
 * then picks the base URL, the logging tag and, for custom URLs, the timeouts before SimpleClient
 * builds the OkHttpClient. clear() drops every cached client.
 */
package com.zenvotia.common.http.base;

import android.text.TextUtils;

import com.zenvotia.common.http.HConst;
import com.zenvotia.common.http.httpmodel.HttpConfig;
import com.zenvotia.common.http.interceptor.ParamsInterceptor;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.LogUtils;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class SdClient extends SimpleClient {

    /**
     * Keys are apiType.toString() for typed clients and the raw base URL for custom ones.
     */
    private static final ConcurrentHashMap<String, SdClient> ApiClientMap = new ConcurrentHashMap<>();

    public static SdClient getInstance(HConst.API_TYPE apiType) {
        return getInstance(apiType, new Interceptor[0]);
    }

    /**
     * interceptors only matter on the first call for an apiType. Later calls return the cached
     * client and ignore them.
     */
    public static SdClient getInstance(HConst.API_TYPE apiType, Interceptor... interceptors) {
        if (ApiClientMap.containsKey(apiType.toString())) {
            return ApiClientMap.get(apiType.toString());
        }
        SdClient client = new SdClient(apiType, interceptors);
        ApiClientMap.put(apiType.toString(), client);
        return client;
    }

    public static SdClient getInstance(String baseUrl, HttpConfig httpConfig) {
        return getInstance(baseUrl, httpConfig, new Interceptor[0]);
    }

    /**
     * Both httpConfig and interceptors are used only when no client exists yet for this exact
     * baseUrl string. A later call with different settings gets the first client.
     */
    public static SdClient getInstance(String baseUrl, HttpConfig httpConfig, Interceptor... interceptors) {
        if (ApiClientMap.containsKey(baseUrl)) {
            return ApiClientMap.get(baseUrl);
        }
        SdClient client = new SdClient(baseUrl, httpConfig, interceptors);
        ApiClientMap.put(baseUrl, client);
        return client;
    }

    /**
     * Implements HttpLoggingInterceptor.Logger by writing each non-empty line through
     * LogUtils.infoMemory. The tag is "HTTP_" plus the API type name, for example HTTP_WX.
     */
    public static class LogInterceptor implements HttpLoggingInterceptor.Logger {
        private String tag;

        LogInterceptor(HConst.API_TYPE apiType) {
            tag = "HTTP_" + apiType.name();
        }

        void logMessage(String message) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            LogUtils.infoMemory(tag, message);
        }

        @Override
        public void log(String message) {
            logMessage(message);
        }
    }

    private SdClient(HConst.API_TYPE apiType, Interceptor... interceptors) {
        super();

        // The typed path passes an empty baseUrl and a null config. The switch takes the URL for
        // each named type from HConst instead.
        attachBaseUrlByApiType(apiType, "", null, addInterceptor(interceptors));
    }

    private SdClient(String baseUrl, HttpConfig httpConfig, Interceptor... interceptors) {
        super();
        // Custom URLs always take the CUSTOM branch, the only branch that reads httpConfig.
        attachBaseUrlByApiType(HConst.API_TYPE.CUSTOM, baseUrl, httpConfig, addInterceptor(interceptors));
    }

    /**
     * Appends a ParamsInterceptor unless the caller passed one. For example, no interceptors gives
     * length 1 with result[0] as ParamsInterceptor. Two interceptors without one gives length 3,
     * with ParamsInterceptor at result[2]. If one is already present, the array is copied unchanged.
     */
    private Interceptor[] addInterceptor(Interceptor... interceptors) {
        int length = 0;
        int original = 0;
        // An empty array sets length to 1, reserving a slot only for ParamsInterceptor. original
        // stays 0, so that interceptor lands at result[0].
        if (CollectionUtil.isCollectionEmpty(Arrays.asList(interceptors))) {
            length = 1;
        } else {
            length = interceptors.length;
            original = length;
        }
        boolean isHaveParamsInterceptor = false;
        if (interceptors != null) {
            for (int i = 0; i < interceptors.length; i++) {
                if (interceptors[i] instanceof ParamsInterceptor) {
                    isHaveParamsInterceptor = true;
                    break;
                }
            }
        }

        // The array grows only for a non-empty input, because the empty case has already reserved
        // its slot.
        if (!isHaveParamsInterceptor) {
            //未找到添加参数拦截器,判断是否有必要
            if (!CollectionUtil.isCollectionEmpty(Arrays.asList(interceptors))) {
                //需要添加参数
                length += 1;
            }
        }
        Interceptor[] result = new Interceptor[length];

        if (interceptors != null) {
            for (int i = 0; i < interceptors.length; i++) {
                result[i] = interceptors[i];
            }
        }

        if (!isHaveParamsInterceptor) {
            // original equals the input length, so the added interceptor comes after every
            // interceptor the caller supplied.
            result[original] = new ParamsInterceptor();
        }

        return result;
    }

    /**
     * Only the CUSTOM case uses baseUrl and httpConfig. CHOU, HUZHU and WX take a fixed HConst URL
     * and the default timeouts.
     */
    private void attachBaseUrlByApiType(HConst.API_TYPE apiType, String baseUrl, HttpConfig httpConfig, Interceptor... interceptors) {

        switch (apiType) {
            case CHOU:
                attachBaseUrlWithInterceptors(
                        HConst.BASE_API_URL_CHOU,
                        new LogInterceptor(HConst.API_TYPE.CHOU),
                        interceptors);
                break;
            case HUZHU:
                attachBaseUrlWithInterceptors(
                        HConst.BASE_API_URL_HZ,
                        new LogInterceptor(HConst.API_TYPE.HUZHU),
                        interceptors);
                break;
            case WX:
                attachBaseUrlWithInterceptors(
                        HConst.BASE_WX_URL,
                        new LogInterceptor(HConst.API_TYPE.WX),
                        interceptors);
                break;
            case CUSTOM:
                if (httpConfig == null) {
                    attachBaseUrlWithInterceptors(baseUrl, new LogInterceptor(HConst.API_TYPE.CUSTOM), interceptors);
                } else {
                    // With a config, write and read timeouts come from it. A zero value or a null
                    // unit for either one still falls back to the default in SimpleClient.
                    attachBaseUrlWithTimeouts(baseUrl, new LogInterceptor(HConst.API_TYPE.CUSTOM), interceptors,
                            httpConfig.getWriteTimeout(), httpConfig.getWriteTimeoutUnit(),
                            httpConfig.getReadTimeout(), httpConfig.getReadTimeoutUnit());
                }
                break;
        }
    }


    /**
     * 清除所有已实例化的Client
     */
    public static void clear() {
        // Empties only this map. Service proxies cached in BaseRetro stay until BaseRetro.clear
        // runs.
        ApiClientMap.clear();
    }
}
