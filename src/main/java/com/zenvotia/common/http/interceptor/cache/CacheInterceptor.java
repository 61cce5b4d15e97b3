/*
 * Intercepts OkHttp calls that carry a cache or Cache-Control header, stores each successful body
 * and serves the stored body when the network call throws. The key is the URL plus, for cache:true
 * POSTs, the kept form fields. The URL has either the parameters named in the Retrofit method's
 * CacheConfig removed or, for no_params, its whole query removed. A stored value is the body, a
 * separator and the save time in milliseconds, and on reading that time is checked against the
 * annotation's expiry. Requests with neither header pass straight through untouched.
 */
package com.zenvotia.common.http.interceptor.cache;

import android.text.TextUtils;

import com.zenvotia.common.http.interceptor.cache.manager.CacheManager;
import com.zenvotia.common.http.manager.RetrofitMethodManager;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.StringUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * <p/>
 * <p>功能：缓存拦截器，请求成功时缓存返回内容，缓存的 KEY 为 URL（按配置过滤参数）加上 POST 表单参数，
 * 缓存的VALUE 为 返回值加上时间戳；请求异常时读取缓存</p>
 */
public class CacheInterceptor implements Interceptor {

    /**
     * Set when the cache header is missing or unrecognised; caching then runs only if
     * Cache-Control is set, and POST fields never join the key.
     */
    private static final int FLAG_NO_CACHE = 1;

    /**
     * Set by cache:true; the only flag that adds POST form fields to the key.
     */
    private static final int FLAG_FORCE_CACHE = 2;

    //缓存KEY不包含URL参数
    private static final int FLAG_NO_PARAMS_CACHE = 3;

    /**
     * Separates the cached body from its save time; the last one in a cached value is the
     * separator, so a body may contain this text too.
     */
    private static final String PARAMS_DIVISION_FLAG = "_______";

    /**
     * Removes each query parameter whose name is in the method's filterParams; with no annotation
     * or no query parameters the URL is returned as it came.
     */
    private String filterUrlParams(String url) {
        String[] filterParams = getFilterParams(url);
        if (filterParams == null) {
            return url;
        }
        String[] urlParams = StringUtils.getUrlParams(url);
        if (urlParams == null) {
            return url;
        }
        int length = urlParams.length;
        for (int i = 0; i < length; i++) {
            String param = urlParams[i];
            // A parameter without '=' still yields its name as keyValue[0], so it can be filtered
            // too.
            String[] keyValue = param.split("=");
            String key;
            if (CollectionUtil.isArrayEmpty(keyValue)) {
                continue;
            }
            key = keyValue[0];
            for (String value : filterParams) {
                if (TextUtils.equals(key, value)) {
                    url = StringUtils.removeParamByUrl(url, value);
                    break;
                }
            }
        }
        return url;
    }

    /**
     * Finds the Retrofit interface method registered for this URL; null when none is found or it
     * lacks CacheConfig, which callers read as no expiry and no filtering.
     */
    private CacheConfig getAnnotation(String url) {

        Method method = RetrofitMethodManager.get().getRetrofitMethod(url);
        if (method != null && method.isAnnotationPresent(CacheConfig.class)) {
            return method.getAnnotation(CacheConfig.class);
        }
        return null;
    }

    /**
     * Returns null when nothing is stored or the entry has expired, else a built 200 reply holding
     * the stored body with no content type.
     */
    private Response getCacheResponse(Request request, String cacheKey) {
        String body = CacheManager.getInstance().getCache(cacheKey);
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        // 格式化Cached，检测是否含有有效期，有才处理，没有不处理
        if (body.contains(PARAMS_DIVISION_FLAG)) {
            // Splits at the last separator so matching text inside the body stays there:
            // "a_______b_______1700" gives body "a_______b" and time "1700".
            int division = body.lastIndexOf(PARAMS_DIVISION_FLAG);
            String[] parts = {body.substring(0, division), body.substring(division + PARAMS_DIVISION_FLAG.length())};
            if (!CollectionUtil.isArrayEmpty(parts)) {
                body = parts[0];
                if (parts.length > 1) {
                    long expiredTimeMillis = getExpiredTimeMilliSeconds(request.url().toString());
                    if (expiredTimeMillis != -1) {
                        // An entry is stale once its age reaches the limit: saved at 1000 with 60
                        // seconds (60000 ms), it is refused from time 61000 on.
                        if (System.currentTimeMillis() - Long.valueOf(parts[1]) >= expiredTimeMillis) {
                            return null;
                        }
                    }
                }
            }
        }

        return new Response.Builder()
                .code(HttpURLConnection.HTTP_OK)
                .body(ResponseBody.create(null, body))
                .request(request)
                .message("from disk cache")
                .protocol(Protocol.HTTP_1_0)
                .build();
    }

    /**
     * Converts expiredTime with its unit to milliseconds, e.g. 5 MINUTES gives 300000; the default
     * -1 or a missing annotation means no expiry.
     */
    private long getExpiredTimeMilliSeconds(String url) {
        long duration = -1;
        if (TextUtils.isEmpty(url)) {
            return duration;
        }
        CacheConfig config = getAnnotation(url);
        if (config != null) {
            TimeUnit unit = config.expiredTimeUnit();
            long time = config.expiredTime();
            if (time != -1) {
                duration = unit.toMillis(time);
            }
        }
        return duration;
    }

    /**
     * Null when the URL is empty or the method has no CacheConfig.
     */
    private String[] getFilterParams(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String[] filterParams = null;
        CacheConfig config = getAnnotation(url);
        if (config != null) {
            filterParams = config.filterParams();
        }
        return filterParams;
    }

    /**
     * Rebuilds the reply around the body string already read, since body.string() consumes the
     * original stream; code, headers, message, protocol and content type are carried over.
     */
    private Response getOnlineResponse(Response response, String body) {
        return new Response.Builder()
                .code(response.code())
                .headers(response.headers())
                .body(ResponseBody.create(
                        response.body() == null ? null : response.body().contentType(),
                        body))
                .request(response.request())
                .message(response.message())
                .protocol(response.protocol())
                .build();
    }

    /**
     * Joins form fields not in filterParams as encoded name=value pairs with commas, e.g. a=1 and
     * b=2 give "a=1,b=2"; non-form bodies or empty forms give "".
     */
    private String getPostParams(Request request) {
        String result = "";
        StringBuilder param = new StringBuilder();
        String[] filterParams = getFilterParams(request.url().toString());
        if (!(request.body() instanceof FormBody)) {
            return result;
        }
        FormBody body = (FormBody) request.body();
        if (body != null) {
            for (int i = 0; i < body.size(); i++) {
                String key = body.encodedName(i);
                boolean isCache = true;

                if (filterParams != null) {
                    for (String filterParam : filterParams) {
                        if (TextUtils.equals(key, filterParam)) {
                            isCache = false;
                        }
                    }
                }
                if (isCache) {
                    param.append(key);
                    param.append("=");
                    param.append(body.encodedValue(i));
                    param.append(",");
                }

            }

            // Drops the trailing comma the loop leaves after the last pair.
            if (param.length() > 0) {
                param.delete(param.length() - 1, param.length());
            }
        }

        result = param.toString();

        return result;
    }

    /**
     * Serves the stored reply if present and unexpired, else sends the request through the chain
     * once more; an IOException from that retry goes to the caller.
     */
    private Response readCache(Interceptor.Chain chain, Request request, String cacheKey) throws IOException {
        Response cacheResponse = getCacheResponse(request, cacheKey);
        if (cacheResponse == null) {
            return chain.proceed(request);
        } else {
            return cacheResponse;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        int cacheFlag = FLAG_NO_CACHE;
        String cacheHeader = request.header("cache");
        String headerCacheController = request.header("Cache-Control");


        // Only the exact values true and no_params change the flag.
        if (!TextUtils.isEmpty(cacheHeader)) {
            switch (cacheHeader) {
                case "true":
                    cacheFlag = FLAG_FORCE_CACHE;
                    break;
                case "no_params":
                    cacheFlag = FLAG_NO_PARAMS_CACHE;
                    break;
                default:
                    break;
            }
        }
        // 没有开启缓存，直接跳过
        if (cacheFlag != FLAG_FORCE_CACHE && cacheFlag != FLAG_NO_PARAMS_CACHE
                && TextUtils.isEmpty(headerCacheController)) {
            return chain.proceed(request);
        }

        String url = request.url().url().toString();
        String method = request.method();
        String postParams = "";
        String cacheKey = "";
        // no_params keys on the URL with its query removed, so requests differing only in query
        // share one entry.
        if (cacheFlag == FLAG_NO_PARAMS_CACHE) {
            cacheKey = StringUtils.removeUrlParams(url);
        } else {
            cacheKey = filterUrlParams(url);
        }
        // Form fields join the key only for cache:true POSTs, so posts to one URL with different
        // fields get separate entries.
        if (cacheFlag == FLAG_FORCE_CACHE && "POST".equals(method)) {
            postParams = getPostParams(request);
        }

        Response response;
        String result = null;
        try {
            response = chain.proceed(request);
            if (!response.isSuccessful()) {
                // A non-2xx reply is neither cached nor served from cache; it is passed on as it
                // is.
                return response;
            }
            ResponseBody body = response.body();
            if (body != null) {
                result = body.string();
                if (result == null) {
                    result = "";
                }
                // Stores body, separator and save time, e.g. "{}_______5000"; the catch block
                // rebuilds this same key to read it back.
                CacheManager.getInstance().setCache(cacheKey + postParams, result + PARAMS_DIVISION_FLAG + System.currentTimeMillis());
            }
            return getOnlineResponse(response, result);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, from the network, reading the body or the cache store, falls back to
            // the cache under the same key.
            return readCache(chain, request, cacheKey + postParams);
        }
    }
}
