/*
 * Binds a mobile number to the current account. bindMobileReq posts the number and verification
 * code. A reply carrying a user with a non-empty token is stored locally, announced with a login
 * event and reported through bindSuccess; any other success reply goes to bindFail.
 */
package com.zenvotia.account.presenter;

import android.text.TextUtils;

import com.zenvotia.account.base.AccountRetro;
import com.zenvotia.account.base.AccountRxCallBack;
import com.zenvotia.account.contract.BindPhoneContract;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.events.LoginEvent;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.Constant;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {
    @Override
    public void bindMobileReq(String mobile, String verifyCode) {
        // The view is read once and the callback uses this reference; with no view attached, no
        // request is built.
        final BindPhoneContract.View view = getView();
        if (view == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("verifyCode",verifyCode);
        new RxTask.Builder<ResEntity<UserInfo>>()
                .setContext(getView().getContext())
                .setObservable(AccountRetro.getDefService().bindMobile(params))
                .setLoadingDialog(Constant.loadingLibraryClass)
                .setRxCodeCallBack(new AccountRxCallBack<ResEntity<UserInfo>>() {
                    @Override
                    public void onSuccess(ResEntity<UserInfo> entity) {
                        UserInfo userInfo = entity.data;
                        // A success reply still counts as a failed bind when its data is null or
                        // its token is empty, because only a user with a token is saved and
                        // announced.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getSdToken())) {
                            view.bindFail();
                            return;
                        }
                        // The user is stored before the login event is posted and before the view
                        // hears of success.
                        UserInfoUtils.savaLocal(userInfo);
                        LoginEvent.post(userInfo, LoginEvent.TYPE_LOGIN_IN);
                        view.bindSuccess();
                    }
                })
                .create()
                .excute();
    }
}
