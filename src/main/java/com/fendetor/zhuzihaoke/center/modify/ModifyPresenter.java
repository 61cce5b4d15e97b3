/*
 * Loads user info and submits nickname or avatar changes through the passport service, then
 * reports each outcome to the view attached through BasePresenter. Both methods build the common
 * request parameter map and run the call in an RxTask that shows a loading dialog. Server error
 * codes, network failures and non-zero response codes all end in a failure callback that carries a
 * message.
 */
package com.fendetor.zhuzihaoke.center.modify;

import android.content.Context;
import android.text.TextUtils;

import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.fendetor.zhuzihaoke.api.ReqParamUtil;
import com.fendetor.zhuzihaoke.common.HaoKeRetro;
import com.fendetor.zhuzihaoke.common.HaokeRxCallBack;
import com.fendetor.zhuzihaoke.http.rsp.PUserInfoEntity;
import com.fendetor.zhuzihaoke.view.HaoKeLoadingDialog;

import java.util.HashMap;

public class ModifyPresenter extends BasePresenter<ModifyContract.CallBack> implements ModifyContract.Presenter {
    @Override
    public void reqUserInfo(Context context) {
        // The view is read once, when the request starts; the anonymous handlers use this captured
        // reference and skip reporting if it was null.
        final ModifyContract.CallBack callBack = getView();
        HashMap<String, String> map = ReqParamUtil.buildReqParamMap();
        new RxTask.Builder<ResEntity<PUserInfoEntity>>().setContext(context).setLoadingDialog(HaoKeLoadingDialog.class)
                .setObservable(HaoKeRetro.getPassPortService().getUserInfo(map))
                .setRxCodeCallBack(new HaokeRxCallBack<ResEntity<PUserInfoEntity>>() {
                    @Override
                    public boolean onErrorCode(Context context, ResEntity<PUserInfoEntity> response) {
                        if (null != callBack) {
                            callBack.onRspUserInfo(null, false, response.message);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (null != callBack) {
                            // A network failure has no response to read, so a fixed local message
                            // is passed in place of a server one.
                            callBack.onRspUserInfo(null, false, "连接网络失败");
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<PUserInfoEntity> response) {
                        if (null != callBack) {
                            // A response that reaches onSuccess can still carry a non-zero code;
                            // only code 0 counts as success, and any other code passes the server
                            // message with null data.
                            if (response.code == 0) {
                                callBack.onRspUserInfo(response.data, true, null);
                            } else {
                                callBack.onRspUserInfo(null, false, response.message);
                            }
                        }
                    }
                }).create().excute();

    }

    @Override
    public void updateMyInfo(Context context, String name, String head) {
        final ModifyContract.CallBack callBack = getView();
        HashMap<String, String> map = ReqParamUtil.buildReqParamMap();
        // Blank fields are left out of the map, so an empty name with a non-empty head updates
        // only the avatar URL; with both empty, the request carries only the common parameters.
        if (!TextUtils.isEmpty(name)) {
            map.put("nickname", name);
        }
        if (!TextUtils.isEmpty(head)) {
            map.put("headImgUrl", head);
        }
        // The raw ResEntity type is enough here because only the code and message of the reply are
        // read, never a data payload.
        new RxTask.Builder<ResEntity>().setContext(context).setLoadingDialog(HaoKeLoadingDialog.class)
                .setObservable(HaoKeRetro.getPassPortService().updateMyInfo(map))
                .setRxCodeCallBack(new HaokeRxCallBack<ResEntity>() {
                    @Override
                    public boolean onErrorCode(Context context, ResEntity response) {
                        if (null != callBack) {
                            callBack.onUpdateSucc(false, response.message);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        if (null != callBack) {
                            callBack.onUpdateSucc(false, "连接网络失败");
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity response) {
                        if (null != callBack) {
                            if (response.code == 0) {
                                // On success the message is null; failure paths pass the server
                                // message or the fixed network-failure text.
                                callBack.onUpdateSucc(true, null);
                            } else {
                                callBack.onUpdateSucc(false, response.message);
                            }
                        }
                    }
                }).create().excute();

    }
}
