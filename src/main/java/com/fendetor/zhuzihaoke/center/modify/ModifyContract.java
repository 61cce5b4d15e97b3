/*
 * Pairs the profile-edit presenter with its view: the presenter sends requests to fetch user info
 * and to update the profile, and each result comes back through a callback method.
 */
package com.fendetor.zhuzihaoke.center.modify;

import android.content.Context;

import com.zenvotia.common.base.BaseViewContract;
import com.fendetor.zhuzihaoke.http.rsp.PUserInfoEntity;

public interface ModifyContract {
    interface CallBack extends BaseViewContract {
        void onRspUserInfo(PUserInfoEntity userInfoEntity, boolean isSucc, String msg);

        void onUpdateSucc(boolean isSucc, String msg);
    }

    interface Presenter {
        void reqUserInfo(Context context);

        void updateMyInfo(Context context, String name, String head);
    }
}
