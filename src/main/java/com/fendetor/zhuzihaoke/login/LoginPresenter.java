/*
 * Logs in by sending phone, code and a fixed business type to registerWithMobile, with a loading
 * dialog. A response with a token is saved locally, a login event is posted, and then the activity
 * gets loginSuccess. Connection or network failures show the net_bad toast. Server error codes go
 * through HaokeRxCallBack. A response without user data or token shows a failure toast and leaves
 * the screen open.
 */
package com.fendetor.zhuzihaoke.login;

import android.text.TextUtils;

import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.events.LoginEvent;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.utils.SdToast;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.common.HaoKeRetro;
import com.fendetor.zhuzihaoke.common.HaokeRxCallBack;
import com.fendetor.zhuzihaoke.view.HaoKeLoadingDialog;

import java.util.HashMap;

public class LoginPresenter extends BasePresenter<LoginActivity> implements LoginContract.Presenter {


    @Override
    public void loginWithPhone(String phone, String verifyCode) {

        // With no attached view nothing is sent; the captured activity is what the callbacks use
        // later.
        final LoginActivity activity = getView();
        if (activity == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();

        map.put("mobile", phone); // 手机号
        map.put("verifyCode", verifyCode);// 验证码
        // The business type is the same on every request.
        map.put("bizType", "SDHZ");// 业务类型

        new RxTask.Builder<ResEntity<UserInfo>>()
                .setContext(getView().getContext())
                .setLoadingDialog(HaoKeLoadingDialog.class)
                .setObservable(HaoKeRetro.getDefService().registerWithMobile(map))
                .setRxCodeCallBack(new HaokeRxCallBack<ResEntity<UserInfo>>() {
                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        SdToast.showNormal(activity.getContext().getResources().getString(R.string.net_bad));
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        SdToast.showNormal(activity.getContext().getResources().getString(R.string.net_bad));
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<UserInfo> userInfoResEntity) {

                        UserInfo userInfo = userInfoResEntity.data;

                        // An empty token counts as failure even if the call itself succeeded, so
                        // loginSuccess is never called without one.
                        if (userInfo == null || TextUtils.isEmpty(userInfo.getSdToken())) {
                            SdToast.showNormal("登陆失败");
                            return;
                        }


                        // Saving first matters: onRspUserInfo later reads this stored user back to
                        // update it.
                        UserInfoUtils.savaLocal(userInfo);
                        LoginEvent.post(userInfo, LoginEvent.TYPE_LOGIN_IN);
                        activity.loginSuccess();

                    }
                }).create().excute();

    }


}
