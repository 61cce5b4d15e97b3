package com.zenvotia.common.http.callback.rxjava;

/**
 * 直接返回数据的回调
 */
public abstract class RxBaseCallBack<T> extends RxCallBack {

    /**
     * Receives the data as returned, with no split into success and error codes.
     */
    public abstract void onResponse(T response);
}
