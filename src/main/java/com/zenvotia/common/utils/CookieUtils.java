/*
 * Writes cookie key-value pairs into the WebView CookieManager per domain, and can clear them all.
 * syncWebCookie walks a map from domain to cookies and passes each named domain to
 * setDomainCookie, which sets each non-empty pair and then persists the cookie store.
 */
package com.zenvotia.common.utils;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.zenvotia.common.base.BaseApplication;

import java.util.Iterator;
import java.util.Map;

/**
 * 描述:Cookie,Token同步工具类
 *
 */
@SuppressWarnings("deprecation")
public class CookieUtils {

    private CookieUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 删除所有cookie，一般是logout时调用
     */
    public static void destroyWebCookie() {
        CookieManager cookieManager = CookieManager.getInstance();
        // Clears cookies for every domain at once; no flush or sync follows.
        cookieManager.removeAllCookie();
    }

    /**
     * 设置某个域名的cookieMap
     *
     * @param domain  域名
     * @param cookies 保存需要同步的键值对
     */
    public static void setDomainCookie(String domain, Map<String, String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Each entry becomes one "key=value" cookie, and pairs with an empty key or value are
        // skipped, so {token=abc, uid=} writes only token=abc.
        if (!CollectionUtil.isMapEmpty(cookies)) {
            Iterator<Map.Entry<String, String>> iter = cookies.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                if (!TextUtils.isEmpty(entry.getKey())
                        && !TextUtils.isEmpty(entry.getValue())) {
                    String cookie = entry.getKey() + "=" + entry.getValue();
                    cookieManager.setCookie(domain, cookie);
                }
            }
        }
        // Persisting runs even when the map was empty. Below API 21 the older CookieSyncManager,
        // created on the application context, does the sync.
        if (Build.VERSION.SDK_INT < 21) {
            CookieSyncManager.createInstance(BaseApplication.getInstance().getApplicationContext()).sync();
        } else {
            cookieManager.flush();
        }
    }

    /**
     * 同步用户信息token到WebView
     */
    public static void syncWebCookie(Map<String, Map<String, String>> map) {
        // Returns before touching the CookieManager when CollectionUtil reports the map empty.
        if (CollectionUtil.isMapEmpty(map)) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        //noinspection deprecation
        cookieManager.setAcceptCookie(true);
        Iterator<Map.Entry<String, Map<String, String>>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Map<String, String>> entry = iter.next();
            // Entries without a domain are skipped. Every other entry persists its own cookies, so
            // one sync or flush happens per domain.
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            setDomainCookie(entry.getKey(), entry.getValue());
        }
    }
}
