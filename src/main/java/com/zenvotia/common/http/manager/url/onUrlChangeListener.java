package com.zenvotia.common.http.manager.url;

import okhttp3.HttpUrl;

/**
 * URL地址变化的回调
 */
public interface onUrlChangeListener {

    /**
     * URL 地址变化之前调用
     */
    void onUrlChangeBefore(HttpUrl oldUrl, String tag);

    /**
     * URL 地址变化之后调用
     */
    void onUrlChanged(HttpUrl oldUrl, HttpUrl newUrl);
}
