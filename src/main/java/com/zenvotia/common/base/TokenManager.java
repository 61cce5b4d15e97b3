package com.zenvotia.common.base;

import android.text.TextUtils;

import com.zenvotia.common.utils.SpUtils;

/**
 * token管理类
 */
public class TokenManager {

    // token字段
    private static final String TOKEN = "sdToken";
    private static final String REFRESHTOKEN = "refreshToken";
    private String token;
    private String refreshToken;
    private TokenManager() {
    }

    /**
     * This is volatile so the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    private volatile static TokenManager sTokenManager;

    public static TokenManager getInstance() {
        if (sTokenManager == null) {
            synchronized (TokenManager.class) {
                if (sTokenManager == null) {
                    sTokenManager = new TokenManager();
                }
            }
        }
        return sTokenManager;
    }

    /**
     * 判断是否已经存在登录的用户
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 获取token
     */
    public String getToken() {
        // The value is loaded lazily from the shared preferences file and cached; an empty cache
        // triggers a reread on every call.
        if (TextUtils.isEmpty(token)) {
            token = SpUtils.getInstance().initSp("zhuzihaoke_cache_userinfo").getStringData(TOKEN, "");
        }
        return token;
    }
    /**
     * 获取refreshToken
     */
    public String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = SpUtils.getInstance().initSp("zhuzihaoke_cache_userinfo").getStringData(REFRESHTOKEN, "");
        }
        return refreshToken;
    }
    /**
     * 清空token
     */
    public void clearToken() {
        token = null;
        refreshToken = null;
        // This clears every key in the user-info file, not just the token keys.
        SpUtils.getInstance().initSp("zhuzihaoke_cache_userinfo").clear();
    }

    /**
     * 保存token
     */
    public void saveToken(String t) {
        // Null or empty input is ignored, so saving cannot be used to blank out a stored token.
        if (!TextUtils.isEmpty(t)) {
            token = t;
            SpUtils.getInstance().initSp("zhuzihaoke_cache_userinfo").putData(TOKEN,t);
        }
    }
    /**
     * 保存refreshToken
     */
    public void saveRefreshToken(String t) {
        if (!TextUtils.isEmpty(t)) {
            refreshToken = t;
            SpUtils.getInstance().initSp("zhuzihaoke_cache_userinfo").putData(REFRESHTOKEN,t);
        }
    }
}
