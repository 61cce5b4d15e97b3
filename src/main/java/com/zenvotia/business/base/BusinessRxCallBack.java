/*
 * Base callback for business API calls that decides how a server error code is handled.
 * Login-expiry codes trigger a logout. Codes that BusinessErrorEnum maps are passed to
 * NetErrorDispose with the constant's settings and the subclass's own handling. onPreErrorCode
 * gives the constant's DisposeType ahead of that step. Both methods are final, so subclasses
 * cannot change this routing.
 */
package com.zenvotia.business.base;

import android.content.Context;

import com.zenvotia.common.common.CommonOperation;
import com.zenvotia.common.common.ServerCode;
import com.zenvotia.common.http.base.NetErrorDispose;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.utils.SdToast;

public abstract class BusinessRxCallBack<T> extends RxCodeCallBack<T> {
    @Override
    public final boolean onErrorCode(Context context, T response, boolean defaultDo) {
        // T must be ResEntity or a subclass of it; any other response type throws
        // ClassCastException here.
        ResEntity bodyData = (ResEntity) response;
        // 20102 / 20205: token or login state invalid
        if (bodyData.code == ServerCode.UNLOGIN || bodyData.code == ServerCode.TOKEN_PAST) {
            CommonOperation.logoutOperate(bodyData.code);
            return true;
        } else {
            BusinessErrorEnum errorEnum = BusinessErrorEnum.get(bodyData.code);
            if (errorEnum != null) {
                boolean isDisposed = NetErrorDispose.getInstance().errorDispose(context, bodyData.code,
                        errorEnum.errorName, errorEnum.type, errorEnum.title,
                        onErrorCodeDispose(context, bodyData.code), defaultDo);
                if (isDisposed) {
                    return true;
                }
            }
            // Example: an unmapped code with defaultDo true returns false. An unmapped code with
            // defaultDo false returns true, as does a mapped code that errorDispose did not
            // handle.
            if (errorEnum == null && defaultDo) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final NetErrorDispose.DisposeType onPreErrorCode(T response) {
        ResEntity bodyData = (ResEntity) response;
        BusinessErrorEnum errorEnum = BusinessErrorEnum.get(bodyData.code);
        if (errorEnum != null) {
            // This is null for unmapped codes and for constants built without a DisposeType.
            return errorEnum.disposeType;
        }
        return null;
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
