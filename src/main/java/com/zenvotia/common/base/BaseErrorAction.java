package com.zenvotia.common.base;

import android.text.TextUtils;

import com.zenvotia.common.http.base.NetErrorDispose;
import com.zenvotia.common.http.exception.ApiResEntityException;
import com.zenvotia.common.http.httpmodel.ResCodeEntity;
import com.zenvotia.common.utils.SdToast;

import io.reactivex.functions.Consumer;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 请求错误的分发：接口错误码、网络/连接错误、其他错误。
 * 每个方法返回是否已处理，未处理时提示默认文案
 */
public abstract class BaseErrorAction implements Consumer<Throwable> {

    public abstract void handleTokenError();

    /**
     * 接口返回了错误码
     */
    public abstract boolean handlerApiException(ResCodeEntity entity);

    /**
     * 网络或连接错误
     */
    public abstract boolean onError(Throwable e);

    /**
     * 错误处理结束
     */
    public abstract void onErrorDisposeComplete();

    public abstract boolean onOtherError(Throwable e);

    @Override
    public void accept(Throwable throwable) {
        try {
            if (throwable instanceof ApiResEntityException) {
                ApiResEntityException exception = (ApiResEntityException) throwable;
                // An expired ticket calls handleTokenError and still goes on to
                // handlerApiException. Both run.
                if (exception.isTicketExpried()) {
                    handleTokenError();
                }
                if (!handlerApiException(exception.getResEntity())) {
                    String message = exception.getMessage();
                    // An empty server message falls back to the generic service-retry text.
                    SdToast.showNormal(TextUtils.isEmpty(message) ? NetErrorDispose.Constants.ERROR_SERVICE_RETRY : message);
                }
            } else if (throwable instanceof IOException || throwable instanceof HttpException) {
                if (!onError(throwable)) {
                    SdToast.showNormal(NetErrorDispose.Constants.ERROR_REQUEST_RETRY);
                }
            } else {
                if (!onOtherError(throwable)) {
                    SdToast.showNormal(NetErrorDispose.Constants.ERROR_SERVICE_RETRY);
                }
            }
        } finally {
            // Runs even when a handler throws, and the exception then still propagates.
            onErrorDisposeComplete();
        }
    }
}
