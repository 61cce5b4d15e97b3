/*
 * Saves part of a UserInfo into the preference store named zhuzihaoke_cache_userinfo and hands its
 * two tokens to TokenManager. The static getters read single values back from that same store,
 * with a default for missing keys.
 */
package com.fendetor.zhuzihaoke.login.utils;

import android.text.TextUtils;

import com.zenvotia.common.base.TokenManager;
import com.zenvotia.common.utils.SpUtils;
import com.fendetor.zhuzihaoke.login.entity.UserInfo;

public class UserInfoUtils {

    /**
     * Equals the key savaLocal uses for the bind flag, so getBooleanData(KEY_BINDMOBILE) reads
     * what savaLocal wrote.
     */
    public static final String KEY_BINDMOBILE = "bindMobile";
    public static final String KEY_REFRESHTOKEN = "refreshToken";



    /**
     * Null or empty strings are stored as "", so a read cannot tell an empty value from a missing
     * one. The tokens are not put in this store; they go to TokenManager.
     */
    public static void savaLocal(UserInfo userInfo) {

        SpUtils.getInstance()
                .initSp("zhuzihaoke_cache_userinfo")
                .putData("nickname", TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname())
                .putData("headImgUrl", TextUtils.isEmpty(userInfo.getHeadImgUrl()) ? "" : userInfo.getHeadImgUrl())
                .putData("uniqId", TextUtils.isEmpty(userInfo.getUniqId()) ? "" : userInfo.getUniqId())
                .putData("mobile", TextUtils.isEmpty(userInfo.getMobile()) ? "" : userInfo.getMobile())
                .putData("userId", TextUtils.isEmpty(userInfo.getUserId()) ? "" : userInfo.getUserId())
                .putData("cryptoUserId", TextUtils.isEmpty(userInfo.getCryptoUserId()) ? "" : userInfo.getCryptoUserId())
                .putData("bindMobile", userInfo.isBindMobile());
        TokenManager.getInstance()
                .saveToken(userInfo.getSdToken());
        TokenManager.getInstance()
                .saveRefreshToken(userInfo.getRefreshToken());
    }

    /**
     * 获取布尔值的数据
     */
    public static boolean getBooleanData(String key) {
        // A missing key reads as false.
        return SpUtils.getInstance().initSp("zhuzihaoke_cache_userinfo").getBooleanData(key, false);
    }

    /**
     * 获取String类型的数据
     */
    public static String getStringData(String key) {
        // A missing key reads as "", the same value savaLocal writes for null or empty fields.
        return SpUtils.getInstance().initSp("zhuzihaoke_cache_userinfo").getStringData(key, "");
    }

}
