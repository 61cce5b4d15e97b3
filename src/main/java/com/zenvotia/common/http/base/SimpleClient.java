/*
 * Assembles the OkHttpClient behind a BaseClient. It adds fixed interceptors around the caller's
 * ones, sets a fixed connect timeout, and sets write and read timeouts that fall back to ApiConfig
 * defaults. It enables retry on connection failure, then hands the built client and base URL to
 * attachBaseUrl.
 */
package com.zenvotia.common.http.base;

import com.zenvotia.common.http.interceptor.LoggerInterceptor;
import com.zenvotia.common.http.interceptor.UrlInterceptor;
import com.zenvotia.common.http.interceptor.cache.CacheInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class SimpleClient extends BaseClient {

    /**
     * Zero timeouts with null units select the defaults: a 2000 ms write timeout and a 5 second
     * read timeout.
     */
    protected void attachBaseUrlWithInterceptors(String baseUrl, HttpLoggingInterceptor.Logger logger,
                                                 Interceptor... interceptors) {
        attachBaseUrlWithTimeouts(baseUrl, logger, interceptors, 0, null, 0, null);
    }

    protected void attachBaseUrlWithTimeouts(String baseUrl, HttpLoggingInterceptor.Logger logger,
                                             Interceptor[] interceptors,
                                             int writeTimeout, TimeUnit writeTimeoutUnits,
                                             int readTimeout, TimeUnit readTimeoutUnits) {

        // Interceptor order matters. CacheInterceptor runs first, then the caller's interceptors,
        // then UrlInterceptor (RetrofitUrlManager's domain switch), then LoggerInterceptor last, so
        // logging sees the request as the earlier interceptors left it.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        //interceptors
        builder.addInterceptor(new CacheInterceptor());
        // Caller interceptors are added in array order, so they run in the order they were given.
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        builder.addInterceptor(new UrlInterceptor());
        builder.addInterceptor(new LoggerInterceptor());

        //connection 固定超时
        builder.connectTimeout(ApiConfig.DEFAULT_SOCKET_CONNECT_TIME_OUT_SECONDS, TimeUnit.SECONDS);

        //读写超时使用传递过去的参数，未传时使用默认值
        if (writeTimeout == 0 || writeTimeoutUnits == null) {
            // A zero value or a null unit discards both and uses 2 * 1000 = 2000 milliseconds. For
            // example, writeTimeout 10 with a null unit still gives 2000 ms.
            writeTimeout = ApiConfig.DEFAULT_SOCKET_WRITE_TIME_OUT_MILLISECONDS;
            writeTimeoutUnits = TimeUnit.MILLISECONDS;
        }
        builder.writeTimeout(writeTimeout, writeTimeoutUnits);


        // Same rule as the write timeout, with a default of 5 seconds. The connect timeout set
        // above stays 3 seconds whatever the caller passes.
        if (readTimeout == 0 || readTimeoutUnits == null) {
            builder.readTimeout(ApiConfig.DEFAULT_SOCKET_READ_TIME_OUT_SECONDS, TimeUnit.SECONDS);
        } else {
            builder.readTimeout(readTimeout, readTimeoutUnits);
        }
        //重试
        builder.retryOnConnectionFailure(true);

        //build
        super.attachBaseUrl(builder.build(), baseUrl);
    }
}
