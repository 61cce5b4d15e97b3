/*
 * Caches the signed-in user's profile, binding flag and tokens in the "cache_userinfo" preferences
 * file, and rebuilds a UserInfo from that file. savaLocal and getUserInfo use the same "user_"
 * keys, so a key renamed in one must be renamed in the other. The two tokens go through
 * TokenManager in both directions rather than through these keys. The generic set/get helpers read
 * and write arbitrary keys in the same file, so they share one namespace with the profile fields.
 */
package com.zenvotia.account.utils;

import android.text.TextUtils;

import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.utils.SpUtils;

/**
 * 用户信息的本地缓存工具类
 */


public class UserInfoUtils {
    /**
     * 保存@link{UserInfo}到本地
     */
    public static void savaLocal(UserInfo bean) {
        // putData skips an empty or null string, so such a field keeps the value stored before;
        // bean itself must not be null.
        SpUtils.getInstance().initSp("cache_userinfo")
                .putData("user_nickname", TextUtils.isEmpty(bean.getNickname()) ? "" : bean.getNickname())
                .putData("user_headImgUrl", TextUtils.isEmpty(bean.getHeadImgUrl()) ? "" : bean.getHeadImgUrl())
                .putData("user_uniqId", TextUtils.isEmpty(bean.getUniqId()) ? "" : bean.getUniqId())
                .putData("user_mobile", TextUtils.isEmpty(bean.getMobile()) ? "" : bean.getMobile())
                .putData("user_userId", TextUtils.isEmpty(bean.getUserId()) ? "" : bean.getUserId())
                .putData("user_cryptoUserId", TextUtils.isEmpty(bean.getCryptoUserId()) ? "" : bean.getCryptoUserId())
                .putData("user_bind_mobile", bean.isBindMobile());
        // TokenManager keeps the tokens in "cache_userinfo" too, and it also skips an empty
        // token.
        TokenManager.getInstance().saveToken(bean.getSdToken());
        TokenManager.getInstance().saveRefreshToken(bean.getRefreshToken());
    }

    /**
     * 删除数据
     */
    public static void clear() {
        // clearToken empties the whole "cache_userinfo" file, so the profile fields and flags go
        // with the tokens.
        TokenManager.getInstance().clearToken();
    }

    /**
     * Writes into the file that holds the profile, so passing a key such as "user_nickname"
     * overwrites that cached field.
     */
    public static void setStringData(String key, String value) {
        SpUtils.getInstance().initSp("cache_userinfo").putData(key, value);
    }

    public static String getStringData(String key) {
        // A key that was never stored reads as "".
        return SpUtils.getInstance().initSp("cache_userinfo").getStringData(key, "");
    }

    public static void setIntData(String key, int value) {
        SpUtils.getInstance().initSp("cache_userinfo").putData(key, value);
    }

    public static int getIntData(String key) {
        // The default is 1, not 0, so a missing key and a stored 1 read the same.
        return SpUtils.getInstance().initSp("cache_userinfo").getIntData(key, 1);
    }

    public static void setBooleanData(String key, boolean value) {
        SpUtils.getInstance().initSp("cache_userinfo").putData(key, value);
    }

    public static boolean getBooleanData(String key) {
        // A key that was never stored reads as false.
        return SpUtils.getInstance().initSp("cache_userinfo").getBooleanData(key, false);
    }

    /**
     * 获取@link{UserInfo}
     *
     * @return UserInfo
     */
    public static UserInfo getUserInfo() {
        SpUtils spUtils = SpUtils.getInstance().initSp("cache_userinfo");
        // A new object is built on each call; before any save it holds empty strings and false
        // rather than being null.
        UserInfo userInfo = new UserInfo();
        userInfo.setHeadImgUrl(spUtils.getStringData("user_headImgUrl", ""));
        userInfo.setNickname(spUtils.getStringData("user_nickname", ""));
        userInfo.setUniqId(spUtils.getStringData("user_uniqId", ""));
        userInfo.setUserId(spUtils.getStringData("user_userId", ""));
        userInfo.setMobile(spUtils.getStringData("user_mobile", ""));
        userInfo.setCryptoUserId(spUtils.getStringData("user_cryptoUserId", ""));
        userInfo.setBindMobile(spUtils.getBooleanData("user_bind_mobile", false));
        // The tokens come from TokenManager, which is where savaLocal put them, not from spUtils
        // keys.
        userInfo.setSdToken(TokenManager.getInstance().getToken());
        userInfo.setRefreshToken(TokenManager.getInstance().getRefreshToken());
        return userInfo;
    }
}
