/*
 * Logs each HTTP exchange through LogUtils.infoMemory. It logs the request URL and body before
 * passing the request down the chain. Once the response returns, it logs the elapsed time and a
 * peeked copy of the response body. The response itself is returned as is.
 */
package com.zenvotia.common.http.interceptor;

import com.zenvotia.common.utils.JsonUtils;
import com.zenvotia.common.utils.LogUtils;
import com.zenvotia.common.utils.StringUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

/**
 * 自动打印Http请求的url参数和data
 */
public class LoggerInterceptor implements Interceptor {

    /**
     * Writes the body of a rebuilt copy into an okio Buffer and reads it back as UTF-8. It returns
     * an empty string when there is no body, and "did not work" when writing throws an
     * IOException.
     */
    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            if (copy == null | copy.body() == null)
                return "";
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // Timing starts before the request body is serialised, so the logged duration also covers
        // that step, not only the network call.
        long t1 = System.nanoTime();
        String requestBody = bodyToString(request);
        LogUtils.infoMemory(null, String.format("send request %s: body=   %s", request.url(), requestBody));
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        String msg;
        if (response.body() != null) {
            // peekBody copies at most 1 MiB without consuming the body, so later readers still get
            // the full response.
            String data = response.peekBody(1024 * 1024L).string();
            data = StringUtils.ascii2Str(JsonUtils.Gson2String(data));
            // The duration divides nanoseconds by 1e6 into milliseconds, for example 12,345,678 ns
            // prints as 12.3ms.
            msg = String.format(Locale.getDefault(), "Received response for %s in %.1fms%n data=  %s", response.request().url(), (t2 - t1) / 1e6d, data);
        } else {
            msg = "body null";
        }
        LogUtils.infoMemory(null, msg);
        return response;
    }
}
