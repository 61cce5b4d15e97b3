/*
 * Handles third-party (WX) account requests. bindWithWX binds a third-party code to the account,
 * isbindWX asks whether a binding exists, and loginWithWX registers or logs in with the code. Each
 * method builds a parameter map, runs it as an RxTask with a loading dialog, and reports through
 * toasts and view calls. bindWithWX and loginWithWX call destroyView on every outcome, while
 * isbindWX leaves the view open. Connection errors show net_bad and network errors show net_no.
 */
package com.zenvotia.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.zenvotia.account.R;
import com.zenvotia.account.base.AccountRetro;
import com.zenvotia.account.base.AccountRxCallBack;
import com.zenvotia.account.contract.WXContract;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.events.LoginEvent;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.Constant;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.modular.provider.ProviderManager;
import com.zenvotia.common.utils.SdToast;

import java.util.HashMap;

public class WXPresenter extends BasePresenter<WXContract.View> implements WXContract.Presenter {

    @Override
    public void bindWithWX(String thirdCode, String thirdType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("thirdCode",thirdCode);
        params.put("thirdType",thirdType);
        // The reply data is typed Object; only whether it is null is used below.
        new RxTask.Builder<ResEntity<Object>>()
                .setContext(getView().getContext())
                .setObservable(AccountRetro.getDefService().bindWX(params))
                .setLoadingDialog(Constant.loadingLibraryClass)
                .setRxCodeCallBack(new AccountRxCallBack<ResEntity<Object>>() {
                    @Override
                    public boolean onErrorCode(Context context, ResEntity entity) {
                        // The server message is shown as sent, and the view is closed without
                        // bindWxResult being called.
                        SdToast.showNormal(entity.message);
                        getView().destroyView();
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<Object> objectResEntity) {
                        Object obj = objectResEntity.data;
                        // Any non-null data counts as a bound account; its type and value are not
                        // inspected.
                        if(obj != null){
                            SdToast.showNormal("绑定成功");
                            // The user_bind_wx flag is only ever set to true here; a failed bind
                            // leaves any earlier value as it was.
                            UserInfoUtils.setBooleanData("user_bind_wx",true);
                        }else{
                            SdToast.showNormal("绑定失败");
                        }
                        // bindWxResult is called before destroyView, so the result reaches the
                        // view before it is closed.
                        getView().bindWxResult(obj != null);
                        getView().destroyView();
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        SdToast.showNormal(getView().getContext().getResources().getString(R.string.net_bad));
                        getView().destroyView();
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        SdToast.showNormal(getView().getContext().getResources().getString(R.string.net_no));
                        getView().destroyView();
                        return true;
                    }
                })
                .create()
                .excute();
    }

    @Override
    public void isbindWX(String thirdType,String thirdCode) {
        HashMap<String, String> params = new HashMap<>();
        // This request sends its arguments under different keys from bindWithWX: the type as
        // userThirdType and the code as AuthorizationV2. The parameter order is also reversed,
        // with type first and code second.
        params.put("userThirdType",thirdType);
        params.put("AuthorizationV2",thirdCode);
        new RxTask.Builder<ResEntity<Boolean>>()
                .setContext(getView().getContext())
                .setObservable(AccountRetro.getDefService().isBindWX(params))
                .setLoadingDialog(Constant.loadingLibraryClass)
                .setRxCodeCallBack(new AccountRxCallBack<ResEntity<Boolean>>() {
                    @Override
                    public boolean onErrorCode(Context context, ResEntity entity) {
                        // Errors here only show a toast; the view is neither told nor closed.
                        SdToast.showNormal(entity.message);
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<Boolean> entity) {
                        // A null answer is dropped without notice, so the view hears only a
                        // definite true or false.
                        if(entity.data != null){
                            getView().inBindResult(entity.data);
                        }
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        SdToast.showNormal(getView().getContext().getResources().getString(R.string.net_bad));
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        SdToast.showNormal(getView().getContext().getResources().getString(R.string.net_no));
                        return true;
                    }
                })
                .create()
                .excute();
    }

    @Override
    public void loginWithWX(String thirdCode, String thirdType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("thirdCode",thirdCode);
        params.put("thirdType",thirdType);
        // The scope is fixed to USER_INFO for every login request.
        params.put("userThirdScope","USER_INFO");
        new RxTask.Builder<ResEntity<UserInfo>>()
                .setContext(getView().getContext())
                .setObservable(AccountRetro.getDefService().regWithWx(params))
                .setLoadingDialog(Constant.loadingLibraryClass)
                .setRxCodeCallBack(new AccountRxCallBack<ResEntity<UserInfo>>() {
                    @Override
                    public boolean onErrorCode(Context context, ResEntity entity) {
                        // A failed login code shows the server message, sends the login report and
                        // closes the view, in that order.
                        SdToast.showNormal(entity.message);
                        ProviderManager.getInstance().getReportProvider().loginReport();
                        getView().destroyView();
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<UserInfo> entity) {
                        UserInfo userInfo = entity.data;
                        String msg = "";
                        // Only a user with a non-empty token is saved and announced with a login
                        // event; otherwise a failure toast is shown and nothing is stored.
                        if(userInfo != null && !TextUtils.isEmpty(userInfo.getSdToken())){
                            UserInfoUtils.savaLocal(userInfo);
                            LoginEvent.post(userInfo, LoginEvent.TYPE_LOGIN_IN);
                            msg = "登录成功";
                        }else{
                            msg = "登陆失败";
                        }
                        SdToast.showNormal(msg);
                        // The login report and destroyView follow on both branches, so the view
                        // closes whether the login succeeded or not.
                        ProviderManager.getInstance().getReportProvider().loginReport();
                        getView().destroyView();
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        // Connection and network errors differ only in the text shown: net_bad
                        // versus net_no.
                        SdToast.showNormal(getView().getContext().getResources().getString(R.string.net_bad));
                        ProviderManager.getInstance().getReportProvider().loginReport();
                        getView().destroyView();
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        SdToast.showNormal(getView().getContext().getResources().getString(R.string.net_no));
                        ProviderManager.getInstance().getReportProvider().loginReport();
                        getView().destroyView();
                        return true;
                    }
                })
                .create()
                .excute();
    }

}
