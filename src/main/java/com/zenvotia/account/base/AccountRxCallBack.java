/*
 * Base RxJava callback for account requests that handles server error codes before subclasses see
 * them. onErrorCode first sends not-logged-in and expired-token codes to a logout, then looks the
 * code up in AccountErrorEnum and passes that entry's fields to NetErrorDispose. onPreErrorCode
 * returns the same entry's disposeType. Both methods are final and cast the response to ResEntity,
 * so T must be ResEntity or a subclass.
 */
package com.zenvotia.account.base;

import android.content.Context;

import com.zenvotia.common.common.CommonOperation;
import com.zenvotia.common.common.ServerCode;
import com.zenvotia.common.http.base.NetErrorDispose;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.utils.SdToast;

/**
 * 账号接口的 Rxjava 回调基类
 */
public abstract class AccountRxCallBack<T> extends RxCodeCallBack<T> {

    @Override
    public final boolean onErrorCode(Context context, T response, boolean toastError) {
        ResEntity entity = (ResEntity) response;
        // Session codes are checked before the enum lookup, so they always lead to a logout even
        // if an enum entry matches them.
        if (entity.code == ServerCode.UNLOGIN || entity.code == ServerCode.TOKEN_PAST) {
            CommonOperation.logoutOperate(entity.code);
            return true;
        }
        AccountErrorEnum errorEnum = AccountErrorEnum.get(entity.code);
        if (errorEnum != null) {
            NetErrorDispose.getInstance().errorDispose(context,
                    entity.code,
                    errorEnum.errorName,
                    errorEnum.type,
                    errorEnum.title,
                    onErrorCodeDispose(context, entity.code),
                    toastError);
            return true;
        }
        if (toastError) {
            return false;
        }
        return true;
    }

    @Override
    public final NetErrorDispose.DisposeType onPreErrorCode(T response) {
        AccountErrorEnum errorEnum = AccountErrorEnum.get(((ResEntity) response).code);
        // null when the code has no enum entry, and also for entries built without a DisposeType.
        return errorEnum != null ? errorEnum.disposeType : null;
    }

    private NetErrorDispose.DirectDisposeWayCallback onDirectErrorCodeDispose() {
        return new NetErrorDispose.DirectDisposeWayCallback() {

            @Override
            public void specialDispose() {
                SdToast.showNormal("未登录");
            }
        };
    }
}
