/*
 * Contract for rebuilding a request URL against a base URL.
 */
package com.zenvotia.common.http.manager.url.parser;

import com.zenvotia.common.http.manager.url.RetrofitUrlManager;

import okhttp3.HttpUrl;

public interface UrlParser {

    void init(RetrofitUrlManager manager);

    HttpUrl parseUrl(HttpUrl baseUrl, HttpUrl url);
}
