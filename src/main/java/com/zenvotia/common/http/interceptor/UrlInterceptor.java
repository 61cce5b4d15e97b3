/*
 * Passes each request through unchanged unless RetrofitUrlManager reports it is running, in which
 * case the request that manager's processRequest returns is sent instead.
 */
package com.zenvotia.common.http.interceptor;

import com.zenvotia.common.http.manager.url.RetrofitUrlManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class UrlInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		if (!RetrofitUrlManager.getInstance().isRun()) {
			return chain.proceed(chain.request());
		}
		return chain.proceed(RetrofitUrlManager.getInstance().processRequest(chain.request()));
	}
}
