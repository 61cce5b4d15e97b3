package com.zenvotia.common.http.base.contract;

import okhttp3.OkHttpClient;

/**
 * Retrofit客户端
 */
public interface IRetrofit {

    void attachBaseUrl(OkHttpClient client, String baseUrl);

    <T> T createService(Class<T> service);

    void destory();
}
