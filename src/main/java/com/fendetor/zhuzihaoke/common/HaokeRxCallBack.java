/*
 * Turns server error codes into client handling for callbacks built on RxCodeCallBack. The
 * response is cast to ResEntity, so T must be a ResEntity type or both overrides throw
 * ClassCastException. onPreErrorCode looks the code up in HaokeErrorEnum to pick a dispose type,
 * and onErrorCode handles the code itself. An expired token starts a refresh whose success copies
 * the new tokens into web cookies. Codes the enum knows go to NetErrorDispose with the enum's
 * name, type and title.
 */
package com.fendetor.zhuzihaoke.common;

import android.content.Context;

import com.zenvotia.account.presenter.TokenPresenter;
import com.zenvotia.common.common.ServerCode;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.base.NetErrorDispose;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.modular.business.TokenContract;
import com.zenvotia.common.utils.CookieUtils;
import com.zenvotia.common.utils.SdToast;

import java.util.HashMap;
import java.util.Map;

public abstract class HaokeRxCallBack<T> extends RxCodeCallBack<T> {

    private NetErrorDispose.DirectDisposeWayCallback onDirectErrorCodeDispose() {
        return new NetErrorDispose.DirectDisposeWayCallback() {
            @Override
            public void specialDispose() {
                SdToast.showNormal("未登录");
            }
        };
    }

    @Override
    public final boolean onErrorCode(Context context, T rsp, boolean fromPage) {

        ResEntity resEntity = (ResEntity) rsp;


        // An expired token is counted as handled at once, before the refresh finishes; its outcome
        // arrives later through RefreshTokenCallBack.
        if (resEntity.code == ServerCode.TOKEN_PAST) {
            TokenPresenter tokenPresenter = new TokenPresenter<>();
            tokenPresenter.refreshToken();
            tokenPresenter.attachView(new RefreshTokenCallBack());
            return true;
        }
        HaokeErrorEnum haokeErrorEnum = HaokeErrorEnum.get(resEntity.code);
        if (haokeErrorEnum != null) {
            if (NetErrorDispose.getInstance().errorDispose(context,
                    resEntity.code,
                    haokeErrorEnum.errorName,
                    haokeErrorEnum.type,
                    haokeErrorEnum.title,
                    onErrorCodeDispose(context, resEntity.code),
                    fromPage)) {
                return true;
            }
        }

        // A code the enum knows counts as handled even when errorDispose returned false.
        if (haokeErrorEnum != null) {
            return true;
        }

        // For a code the enum does not know, the result depends only on fromPage: true when the
        // call did not come from a page, false when it did.
        return !fromPage;
    }


    @Override
    public final NetErrorDispose.DisposeType onPreErrorCode(T t) {
        // Returns null when the code has no HaokeErrorEnum entry.
        HaokeErrorEnum haokeErrorEnum = HaokeErrorEnum.get(((ResEntity) t).code);
        if (haokeErrorEnum != null)
            return haokeErrorEnum.disposeType;
        return null;
    }

    /**
     * Token-refresh view with no context; only a successful refresh does anything here.
     */
    private static class RefreshTokenCallBack implements TokenContract.View {


        @Override
        public Context getContext() {
            return null;
        }

        @Override
        public void isTokenExpired(boolean isExpired) {

        }

        @Override
        public void refreshSucceed() {
            // The same map is registered under both cookie domains, so the token, refresh token
            // and millisecond timestamp match on each.
            Map<String, String> cookie = new HashMap<>();
            cookie.put("token", TokenManager.getInstance().getToken());
            cookie.put("refreshToken", TokenManager.getInstance().getRefreshToken());
            cookie.put("timeStamp", String.valueOf(System.currentTimeMillis()));
            Map<String, Map<String, String>> cookies = new HashMap<>();
            cookies.put(".fendetor.com", cookie);
            cookies.put(".zhuzihaoke.com", cookie);
            CookieUtils.syncWebCookie(cookies);
        }

        @Override
        public void refreshFailed() {

        }
    }

}
