package com.zenvotia.common.http.callback.rxjava;

import com.zenvotia.common.base.BaseRequest;

/**
 * 请求回调基类，错误回调返回是否已处理，未处理时提示默认文案
 */
public abstract class RxCallBack extends BaseRequest {

    /**
     * 没有网络
     */
    public boolean onErrorNetwork() {
        // Returning false leaves the error unhandled, so the default message is shown.
        return false;
    }

    /**
     * 连接错误（超时、HTTP错误等）
     */
    public boolean onErrorConnect(Throwable e) {
        return false;
    }

    /**
     * 其他错误（数据解析等）
     */
    public boolean onErrorOther(Throwable e) {
        return false;
    }
}
