/*
 * Keeps the session token current for whatever view is attached, and is registered under a route
 * path as an ITokenProvider. refreshToken sends the stored refresh token; isTokenExpired sends
 * both the token and the refresh token. In both, a reply whose user has a non-empty token is saved
 * locally. A connection error goes through requestWithRetry, with a Runnable that reissues the
 * same request and a fallback that reports failure. Every view call checks for null first, so both
 * requests run with or without an attached view.
 */
package com.zenvotia.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvotia.account.base.AccountRetro;
import com.zenvotia.account.base.AccountRxCallBack;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.base.BaseRequest;
import com.zenvotia.common.common.Constant;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.modular.business.TokenContract;
import com.zenvotia.common.modular.provider.iprovider.ITokenProvider;
import com.zenvotia.common.utils.SdToast;

@Route(path = "/token/provider/main")
public class TokenPresenter<P extends TokenContract.View>
        extends BasePresenter<P> implements TokenContract.Presenter, ITokenProvider {
    /**
     * No view is attached at construction; injectView attaches one later.
     */
    public TokenPresenter() {
    }

    @Override
    public void injectView(TokenContract.View view) {
        // The cast to P is unchecked, so attachView receives whatever TokenContract.View the
        // caller passes.
        this.attachView((P) view);
    }

    @Override
    public void refreshToken() {
        new RxTask.Builder<ResEntity<UserInfo>>()
                .setObservable(AccountRetro.getDefService().refreshToken(TokenManager.getInstance().getRefreshToken()))
                .setLoadingDialog(Constant.loadingLibraryClass)
                .setRxCodeCallBack(new AccountRxCallBack<ResEntity<UserInfo>>() {
                    @Override
                    public boolean onErrorCode(Context context, ResEntity result) {
                        // Any error code counts as a failed refresh; the code itself is not
                        // inspected.
                        refreshFailed();
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<UserInfo> entity) {
                        UserInfo userInfo = entity.data;
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getSdToken())) {
                            refreshFailed();
                        } else {
                            UserInfoUtils.savaLocal(userInfo);
                            if (getView() != null)
                                getView().refreshSucceed();
                        }
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        // The Runnable calls refreshToken again, which builds a new task. The
                        // FailedCallback runs refreshFailed. Whatever requestWithRetry returns
                        // becomes this handler's result.
                        return requestWithRetry(new Runnable() {
                            @Override
                            public void run() {
                                refreshToken();
                            }
                        }, new BaseRequest.FailedCallback() {
                            @Override
                            public boolean callback() {
                                refreshFailed();
                                return true;
                            }
                        });
                    }

                    // Unlike the helper of the same name in isTokenExpired, this one also clears
                    // the stored user and shows a fixed toast before telling the view.
                    private void refreshFailed() {
                        UserInfoUtils.clear();
                        SdToast.showNormal("登陆已失效");
                        if (getView() != null)
                            getView().refreshFailed();
                    }
                })
                .create()
                .excute();
    }

    @Override
    public void isTokenExpired() {
        new RxTask.Builder<ResEntity<UserInfo>>()
                .setObservable(AccountRetro.getDefService().isTokenExpired(TokenManager
                        .getInstance().getToken(), TokenManager.getInstance().getRefreshToken()))
                .setLoadingDialog(Constant.loadingLibraryClass)
                .setRxCodeCallBack(new AccountRxCallBack<ResEntity<UserInfo>>() {
                    @Override
                    public boolean onErrorCode(Context context, ResEntity entity) {
                        // 20203 and 10001 are reported as an expired token; 10301 and any other
                        // code as a failed refresh.
                        if (entity.code == 10301) {
                            refreshFailed();
                        } else if (entity.code == 20203 || entity.code == 10001) {
                            tokenExpired(true);
                        } else {
                            refreshFailed();
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<UserInfo> entity) {
                        UserInfo userInfo = entity.data;
                        // A success reply whose user lacks a token is reported as a failed
                        // refresh, not as an expired token.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getSdToken())) {
                            refreshFailed();
                        } else {
                            UserInfoUtils.savaLocal(userInfo);
                            // Once the returned user is saved, the view is told the token is not
                            // expired.
                            tokenExpired(false);
                        }
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        return requestWithRetry(new Runnable() {
                            @Override
                            public void run() {
                                isTokenExpired();
                            }
                        }, new BaseRequest.FailedCallback() {
                            @Override
                            public boolean callback() {
                                refreshFailed();
                                return true;
                            }
                        });
                    }

                    // This helper only notifies the view; unlike refreshToken's version, it leaves
                    // the stored user in place.
                    private void refreshFailed() {
                        if (getView() != null)
                            getView().refreshFailed();
                    }

                    private void tokenExpired(boolean isExpired) {
                        if (getView() != null)
                            getView().isTokenExpired(isExpired);
                    }
                })
                .create()
                .excute();
    }

    /**
     * Nothing is set up from the context.
     */
    @Override
    public void init(Context context) {
    }

}
