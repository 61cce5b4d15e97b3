/*
 * Requests a verification code for a mobile number and business type, and maps each outcome to the
 * view. A success reply calls verifySuccess. Code 200001 hands the crypto mobile from the reply
 * data to getJiYan. Any other error code, a connection error or a network error calls verifyFail.
 */
package com.zenvotia.account.presenter;

import android.content.Context;

import com.zenvotia.account.base.AccountRetro;
import com.zenvotia.account.base.AccountRxCallBack;
import com.zenvotia.account.contract.CodeContract;
import com.zenvotia.account.entity.SendCodeInfo;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.Constant;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.httpmodel.ResEntity;

import java.util.HashMap;

public class CodePrsenter extends BasePresenter<CodeContract.View> implements CodeContract.Presenter {

    @Override
    public void getVerifyRequest(String bizType,String mobile) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",mobile);
        params.put("bizType",bizType);
        new RxTask.Builder<ResEntity<SendCodeInfo>>()
                .setContext(getView().getContext())
                .setObservable(AccountRetro.getDefService().sendVerifyCode(params))
                .setLoadingDialog(Constant.loadingLibraryClass)
                .setRxCodeCallBack(new AccountRxCallBack<ResEntity<SendCodeInfo>>() {
                    @Override
                    public boolean onErrorCode(Context context, ResEntity entity) {
                        // Only code 200001 is read as carrying SendCodeInfo data, and its crypto
                        // mobile is passed on instead of the mobile given by the caller.
                        if(entity.code == 200001){
                            // The raw ResEntity exposes data as Object, so it is cast back to
                            // SendCodeInfo here.
                            SendCodeInfo info = (SendCodeInfo) entity.data;
                            getView().getJiYan(info.getCryptoMobile());
                        }else{
                            getView().verifyFail();
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity entity) {
                        // No field of the reply is read on success; reaching this callback is
                        // enough to report it.
                        getView().verifySuccess();
                    }

                    @Override
                    public boolean onErrorConnect(Throwable throwable) {
                        getView().verifyFail();
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        getView().verifyFail();
                        return true;
                    }
                })
                .create()
                .excute();
    }
}
