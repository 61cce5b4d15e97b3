package com.zenvotia.common.http.callback.rxjava;

import android.content.Context;
import android.content.DialogInterface;

import com.zenvotia.common.http.base.NetErrorDispose;

/**
 * 根据返回码回调：成功走onSuccess，接口错误码走onErrorCode
 */
public abstract class RxCodeCallBack<T> extends RxCallBack {

    public abstract void onSuccess(T response);

    /**
     * 错误码的预处理，返回null时直接走onErrorCode
     */
    public NetErrorDispose.DisposeType onPreErrorCode(T response) {
        return null;
    }

    /**
     * 接口返回错误码，页面自己的处理；返回false时交给错误码的统一处理
     *
     * @return 是否已处理
     */
    public boolean onErrorCode(Context context, T response) {
        return false;
    }

    /**
     * RxTask收到错误码时调用：先页面自己的处理，未处理的再走统一处理
     */
    public final boolean dispatchErrorCode(Context context, T response) {
        // Short-circuits: when the page's own onErrorCode returns true, the common handling never
        // runs.
        return onErrorCode(context, response) || onErrorCode(context, response, true);
    }

    /**
     * @param defaultDispose true: an unknown code is left unhandled so that its message is shown
     * @return 是否已处理
     */
    protected abstract boolean onErrorCode(Context context, T response, boolean defaultDispose);

    /**
     * 错误弹窗按钮的点击处理
     */
    public DialogInterface.OnClickListener onErrorCodeDispose(Context context, int code) {
        // The default button only dismisses the dialog; code is not used.
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
    }
}
