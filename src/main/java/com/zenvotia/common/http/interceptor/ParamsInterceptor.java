/*
 * Adds shared headers and parameters to every outgoing request. intercept hands the request to
 * handlerRequest, which sets fixed and device-derived headers on a new builder, builds a map of
 * global parameters and passes both to buildRequestWithParams. That method merges in the request's
 * own parameters from parseParams. It then rewrites the URL query for GET or the body for a
 * form-encoded POST; other requests keep their body and gain only headers. A null result makes
 * intercept throw instead of proceeding.
 */
package com.zenvotia.common.http.interceptor;

import android.text.TextUtils;

import com.zenvotia.common.common.Constant;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.utils.CollectionUtil;
import com.zenvotia.common.utils.DeviceUtils;
import com.zenvotia.common.utils.NetworkInfoUtils;
import com.zenvotia.common.utils.PackageInfoUtils;
import com.zenvotia.common.utils.StringUtils;
import com.zenvotia.common.utils.Utils;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 请求前添加全局参数(自动加入到url中，如果是get的话；自动加入到post的参数中，如果是post的话)..
 */
public class ParamsInterceptor implements Interceptor {

    /**
     * builder.header replaces any existing value for the key rather than adding a second one; a
     * null builder is ignored.
     */
    protected void addHeader(Request.Builder builder, String key, String value) {
        if (builder != null) {
            builder.header(key, value);
        }
    }

    /**
     * True only for a POST whose body has a content type with subtype x-www-form-urlencoded; a
     * missing request, body or media type gives false.
     */
    protected boolean isFormPost(Request request) {
        if (request == null) {
            return false;
        } else {
            if (!TextUtils.equals(request.method(), "POST")) {
                return false;
            } else {
                RequestBody requestBody = request.body();
                if (requestBody == null) {
                    return false;
                } else {
                    MediaType mediaType = requestBody.contentType();
                    if (mediaType == null) {
                        return false;
                    } else {
                        return TextUtils.equals(mediaType.subtype(), "x-www-form-urlencoded");
                    }
                }
            }
        }
    }

    /**
     * Returns null when the URL has no query, otherwise a map of each distinct name to its first
     * value. Names whose value is empty are dropped, so "?a=1&a=2&b=" yields {a=1}.
     */
    protected Map<String, String> parseQueryParams(Request request) {
        HttpUrl httpUrl = request.url();
        Map<String, String> params = null;
        Set<String> queryNames = httpUrl.queryParameterNames();
        if (!CollectionUtil.isCollectionEmpty(queryNames)) {
            Iterator<String> iterator = queryNames.iterator();
            params = new HashMap<>();

            String queryName;
            for (int index = 0; iterator.hasNext(); ++index) {
                queryName = iterator.next();
                String queryValue = httpUrl.queryParameter(queryName);
                if (!TextUtils.isEmpty(queryValue)) {
                    params.put(queryName, queryValue);
                }
            }
        }
        return params;
    }

    /**
     * Serialises a body to a UTF-8 string; a null body gives an empty string and any exception
     * gives "did not work".
     */
    protected String readRequestBody(RequestBody request) {
        try {
            final Buffer buffer = new Buffer();
            String body;
            if (request != null) {
                request.writeTo(buffer);
                body = buffer.readUtf8();
            } else {
                body = "";
            }
            return body;
        } catch (final Exception e) {
            return "did not work";
        }
    }

    /**
     * A body that is not a FormBody fails the cast, so the result is null. Pairs with empty values
     * are skipped, and a repeated name keeps its last value because later puts overwrite earlier
     * ones.
     */
    protected Map<String, String> parseFormBodyParams(Request request) {
        FormBody formBody = null;
        try {
            formBody = (FormBody) request.body();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> params = null;
        if (formBody != null) {
            int bodySize = formBody.size();
            if (bodySize > 0) {
                params = new HashMap<>();
                for (int index = 0; index < bodySize; ++index) {
                    String value = formBody.value(index);
                    if (!TextUtils.isEmpty(value)) {
                        params.put(formBody.name(index), formBody.value(index));
                    }
                }
            }
        }
        return params;
    }

    /**
     * GET reads the URL query. POST, PUT, DELETE and PATCH read parameters only from a FormBody.
     * Any other method, or any other body type, gives null.
     */
    public Map<String, String> parseParams(Request request) {
        String method = request.method();
        if ("GET".equals(method)) {
            return parseQueryParams(request);
        } else if (!"POST".equals(method) && !"PUT".equals(method) && !"DELETE".equals(method) && !"PATCH".equals(method)) {
            return null;
        } else {
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                if (requestBody instanceof FormBody) {
                    return parseFormBodyParams(request);
                }
            }
            return null;
        }
    }

    /**
     * Rebuilds the URL from the base without its query, then appends every entry of params.
     * Because the original query was already merged into params, its values are not lost. It
     * returns null when params is empty.
     */
    protected Request buildUrlWithParams(HttpUrl httpUrl, Request.Builder builder, Map<String, String> params) {
        HttpUrl.Builder urlBuilder = null;
        String tempUrl = httpUrl.toString();

        //去除url的参数
        try {
            if (tempUrl.contains("?")) {
                tempUrl = tempUrl.substring(0, tempUrl.indexOf("?"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        urlBuilder = httpUrl.newBuilder(tempUrl);

        if (!CollectionUtil.isMapEmpty(params)) {
            Iterator<Map.Entry<String, String>> entryIterator = params.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, String> entry = entryIterator.next();
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            builder.url(urlBuilder.build());
            return builder.build();
        } else {
            return null;
        }


    }

    /**
     * Merging with putAll lets a parameter already in the request override a global one with the
     * same key. For example, a request version=9 replaces the app version.
     */
    protected Request buildRequestWithParams(Request request, Request.Builder requestBuilder, Map<String, String> params) {
        Map<String, String> requestParams = parseParams(request);
        // The request's own parameters are merged into the global map before the request is
        // rebuilt.
        if (!CollectionUtil.isMapEmpty(requestParams)) {
            //此处请求参数(GET参数在url里面，POST的在InputStream的流里面）
            //合并原请求中已有的参数
            params.putAll(requestParams);
        }
        if ("GET".equals(request.method())) {
            return buildUrlWithParams(request.url(), requestBuilder, params);
        } else {
            // Only form-encoded POSTs get a rewritten body. A form-encoded PUT, DELETE or PATCH,
            // or a POST with any other body type such as JSON, keeps its original body.
            if (isFormPost(request)) {
                if (!CollectionUtil.isMapEmpty(params)) {
                    FormBody.Builder formBuilder = new FormBody.Builder();
                    Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, String> entry = iterator.next();
                        // Entries with an empty key or value are left out of the new form.
                        if (!StringUtils.isEmpty(entry.getKey()) && !StringUtils.isEmpty(entry.getValue())) {
                            formBuilder.add(entry.getKey(), entry.getValue());
                        }
                    }
                    RequestBody requestBody = formBuilder.build();
                    // The form is serialised and re-created with an explicit UTF-8 form content
                    // type. post() keeps the method as POST, since only POSTs reach this line.
                    requestBuilder.post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), readRequestBody(requestBody)));
                }
            }
            return requestBuilder.build();
        }
    }

    /**
     * Builds "[network;model;Android;osVersion;screen;channel;language]", where network is None,
     * Wifi or, for any other type, Mobile.
     */
    private String getUserAgent(String channel) {
        NetworkInfoUtils.NETWORK_TYPE network = NetworkInfoUtils.getAPNType();
        String networkType = network == NetworkInfoUtils.NETWORK_TYPE.NONE ? "None" : (network == NetworkInfoUtils.NETWORK_TYPE.WIFI ? "Wifi" : "Mobile");
        return String.format("[%s;%s;%s;%s;%s;%s;%s]", networkType, DeviceUtils.getModel(), "Android", DeviceUtils.getOSVersion(), DeviceUtils.getScreenString(), channel, DeviceUtils.getLanguage());
    }

    /**
     * Value sent as the app-id header; subclasses can override it.
     */
    public String getAppNetId() {
        return "android";
    }

    /**
     * The token and device ID go both into headers and into parameters; the channel and version
     * each appear under two parameter names.
     */
    public Request handlerRequest(Request originalRequest) {
        //请求前回调，在这加入公共header和参数
        Request.Builder builder = originalRequest.newBuilder();
        //添加header
        String token = TokenManager.getInstance().getToken();
        String channel = Utils.getChannel();

        addHeader(builder, "app-id", getAppNetId());
        // getTimeInMillis returns epoch milliseconds, so the GMT+08 zone does not change the value
        // sent.
        addHeader(builder, "app-time", String.valueOf(Calendar.getInstance(TimeZone.getTimeZone("GMT+08")).getTimeInMillis()));

        addHeader(builder, "user-agent", getUserAgent(channel));
        addHeader(builder, Constant.PLATFORM_KEY, Constant.PLATFORM_VALUE);
        addHeader(builder, "api-version", "2");
        addHeader(builder, "channelType", channel);
        String deviceID = DeviceUtils.getDeviceId();
        addHeader(builder, "uniqueId", deviceID);

        addHeader(builder, "AuthorizationV2", token);


        //添加URL公共参数
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("channelType", channel);
        params.put("channel", channel);
        String version = PackageInfoUtils.getVersionName();
        params.put("version", version);
        params.put("appVersion", version);
        params.put(Constant.PLATFORM_KEY, Constant.PLATFORM_VALUE);
        params.put("AuthorizationV2", token);
        params.put("appUniqueId", deviceID);

        return buildRequestWithParams(originalRequest, builder, params);
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        // A null request means buildUrlWithParams found no parameters, and that is turned into a
        // RuntimeException rather than a call that proceeds without them.
        Request realRequest = handlerRequest(chain.request());
        if (realRequest != null) {
            return chain.proceed(realRequest);
        } else {
            throw new RuntimeException("Request返回值不能为空");
        }
    }
}
