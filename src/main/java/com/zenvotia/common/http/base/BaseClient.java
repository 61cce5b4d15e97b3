/*
 * Holds one Retrofit instance, built from a caller-supplied OkHttpClient and base URL, and creates
 * service proxies from it. attachBaseUrl must run before createService. Each call to createService
 * registers that Retrofit with RetrofitMethodManager, and destory unregisters it and drops the
 * reference.
 */
package com.zenvotia.common.http.base;

import com.google.gson.Gson;
import com.zenvotia.common.http.base.contract.IRetrofit;
import com.zenvotia.common.http.converter.SdGsonConverterFactory;
import com.zenvotia.common.http.manager.RetrofitMethodManager;
import com.zenvotia.common.utils.JsonUtils;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class BaseClient implements IRetrofit {
    private Retrofit mRetrofit;

    /**
     * Subclasses can override this to change the Gson the converter uses. It is read once, when
     * attachBaseUrl builds the Retrofit.
     */
    protected Gson getGson() {
        return JsonUtils.getGson();
    }

    @Override
    public final void attachBaseUrl(OkHttpClient client, String baseUrl) {
        this.mRetrofit = new Retrofit
                .Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(SdGsonConverterFactory.create(getGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
    }

    @Override
    public <T> T createService(Class<T> service) {
        RetrofitMethodManager.get().addRetrofit(mRetrofit);
        return mRetrofit.create(service);
    }

    @Override
    public void destory() {
        // The null check makes a repeated call, or a call before attachBaseUrl, do nothing.
        if (mRetrofit != null) {
            RetrofitMethodManager.get().removeRetrofit(mRetrofit);
            mRetrofit = null;
        }
    }
}
