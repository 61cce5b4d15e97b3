/*
 * Rewrites a request URL so it takes the scheme, host and port of a base URL, with the base URL's
 * path segments placed before the request's own path. Query and fragment come from the request
 * URL, because the builder starts from it. The rewritten path is cached under the two paths
 * joined, so repeated calls for the same pair set the path directly. init must run before
 * parseUrl, since it creates the cache.
 */
package com.zenvotia.common.http.manager.url.parser;

import android.text.TextUtils;

import com.zenvotia.common.http.manager.url.RetrofitUrlManager;
import com.zenvotia.common.http.manager.url.cache.Cache;
import com.zenvotia.common.http.manager.url.cache.LruCache;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

public class DomainUrlParser implements UrlParser {

    private Cache<String, String> mCache;

    /**
     * Joins the two encoded paths: base path /api with request path /users gives the key
     * /api/users.
     */
    private String getKey(HttpUrl baseUrl, HttpUrl url) {
        return new StringBuilder()
                .append(baseUrl.encodedPath())
                .append(url.encodedPath()).toString();
    }

    @Override
    public void init(RetrofitUrlManager manager) {
        mCache = new LruCache<>(100);
    }

    @Override
    public HttpUrl parseUrl(HttpUrl baseUrl, HttpUrl url) {
        // With no base URL there is nothing to merge, so the request URL is returned unchanged.
        if (baseUrl == null) return url;
        HttpUrl.Builder builder = url.newBuilder();
        if (TextUtils.isEmpty(mCache.get(getKey(baseUrl, url)))) {
            // Always removing index 0, pathSize times, clears every existing segment before the
            // merged list is added.
            for (int i = 0; i < url.pathSize(); i++) {
                builder.removePathSegment(0);
            }
            List<String> newSegments = new ArrayList<>();
            newSegments.addAll(baseUrl.encodedPathSegments());
            newSegments.addAll(url.encodedPathSegments());
            for (String segment : newSegments) {
                builder.addEncodedPathSegment(segment);
            }
        } else {
            // On a cache hit the stored encoded path is used as a whole, skipping the segment
            // merge.
            builder.encodedPath(mCache.get(getKey(baseUrl, url)));
        }
        HttpUrl newUrl = builder.scheme(baseUrl.scheme())
                .host(baseUrl.host())
                .port(baseUrl.port())
                .build();
        // Only an uncached pair is stored, so a cached path is never overwritten.
        if (TextUtils.isEmpty(mCache.get(getKey(baseUrl, url)))) {
            mCache.put(getKey(baseUrl, url), newUrl.encodedPath());
        }
        return newUrl;

    }
}
