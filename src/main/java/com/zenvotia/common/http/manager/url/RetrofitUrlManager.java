package com.zenvotia.common.http.manager.url;

import android.text.TextUtils;

import com.zenvotia.common.http.manager.url.parser.DomainUrlParser;
import com.zenvotia.common.http.manager.url.parser.UrlParser;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Switches the base URL of requests at run time, through UrlInterceptor. Once a global domain is
 * set, every request of a client that carries UrlInterceptor goes to that domain (its scheme, host,
 * port and path prefix), keeping its own path and query; until then requests go where they were
 * built to go.
 */
public class RetrofitUrlManager {

    private static volatile RetrofitUrlManager instance;

    private final UrlParser mUrlParser;
    /**
     * volatile so a domain set on one thread is seen by interceptors running on others.
     */
    private volatile HttpUrl mGlobalDomain;

    private RetrofitUrlManager() {
        mUrlParser = new DomainUrlParser();
        mUrlParser.init(this);
    }

    public static RetrofitUrlManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitUrlManager.class) {
                if (instance == null) {
                    instance = new RetrofitUrlManager();
                }
            }
        }
        return instance;
    }

    /**
     * True once a global domain is set; UrlInterceptor passes requests through unchanged before.
     */
    public boolean isRun() {
        return mGlobalDomain != null;
    }

    /**
     * Sends every request to this domain, e.g. "http://127.0.0.1:8089".
     */
    public void setGlobalDomain(String globalDomain) {
        // HttpUrl.parse returns null for text it can't parse or that isn't http or https, which is
        // rejected like an empty string.
        HttpUrl domain = TextUtils.isEmpty(globalDomain) ? null : HttpUrl.parse(globalDomain);
        if (domain == null) {
            // On failure the previous domain stays in effect.
            throw new InvalidUrlException(globalDomain);
        }
        mGlobalDomain = domain;
    }

    public Request processRequest(Request request) {
        // Read once, so one request never mixes two domains if setGlobalDomain runs meanwhile.
        HttpUrl domain = mGlobalDomain;
        if (domain == null) {
            return request;
        }
        return request.newBuilder()
                .url(mUrlParser.parseUrl(domain, request.url()))
                .build();
    }
}
