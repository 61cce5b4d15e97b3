/*
 * Logs in or registers with a mobile number and verification code. loginWithPhone records the
 * login type in the cache_userinfo preferences, then sends the request. A reply whose user has a
 * non-empty token is stored and reported through loginSuccess. Error codes show the server message
 * as a toast when there is one, otherwise they call loginFailed. Connection and network errors
 * show the net_bad text and call loginFailed. Each outcome triggers loginReport on the report
 * provider once.
 */
package com.zenvotia.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zenvotia.account.R;
import com.zenvotia.account.base.AccountRetro;
import com.zenvotia.account.base.AccountRxCallBack;
import com.zenvotia.account.contract.LoginContract;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.Constant;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.modular.provider.ProviderManager;
import com.zenvotia.common.utils.SdToast;
import com.zenvotia.common.utils.SpUtils;
import com.zenvotia.common.utils.StringUtils;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void loginWithPhone(String bizType,String mobile,String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("verifyCode",code);
        params.put("bizType",bizType);
        // The type is written as the string "2" before the request goes out, so it is stored
        // whether or not the login then succeeds.
        SpUtils.getInstance().initSp("cache_userinfo").putData("user_login_type",2+"");
        new RxTask.Builder<ResEntity<UserInfo>>()
                .setContext(getView().getContext())
                .setObservable(AccountRetro.getDefService().registerWithMobile(params))
                .setLoadingDialog(Constant.loadingLibraryClass)
                .setRxCodeCallBack(new AccountRxCallBack<ResEntity<UserInfo>>() {
                    @Override
                    public boolean onErrorCode(Context context, ResEntity<UserInfo> entity) {
                        // The report is sent before the message check, so it happens on both
                        // branches below.
                        ProviderManager.getInstance().getReportProvider().loginReport();
                        String msg = entity.message;
                        // A non-empty server message replaces the loginFailed call, so on that
                        // path the view is not told of the failure.
                        if (entity != null && !StringUtils.isEmpty(msg)) {
                            SdToast.showNormal(msg);
                        } else {
                            getView().loginFailed();
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<UserInfo> entity) {
                        UserInfo userInfo = entity.data;
                        // A success reply with no user or an empty token is treated as a failed
                        // login. A fixed toast is shown, nothing is saved and loginSuccess is not
                        // called.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getSdToken())) {
                            SdToast.showNormal("登陆失败");
                        } else {
                            UserInfoUtils.savaLocal(userInfo);
                            getView().loginSuccess();
                        }
                        // Every reply reports the login attempt once, as each error path does.
                        ProviderManager.getInstance().getReportProvider().loginReport();
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        // Connection and network errors take the same path, both showing the
                        // net_bad text.
                        SdToast.showNormal(getView().getContext().getResources().getString(R.string.net_bad));
                        ProviderManager.getInstance().getReportProvider().loginReport();
                        getView().loginFailed();
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        SdToast.showNormal(getView().getContext().getResources().getString(R.string.net_bad));
                        ProviderManager.getInstance().getReportProvider().loginReport();
                        getView().loginFailed();
                        return true;
                    }
                })
                .create()
                .excute();
    }
}
