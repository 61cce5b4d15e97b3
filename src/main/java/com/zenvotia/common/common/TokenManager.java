/*
 * Keeps the access token and refresh token in memory, backed by the "cache_userinfo" preference
 * store so they survive restarts. Getters reload from the store whenever the in-memory copy is
 * empty, savers write to both but ignore empty input, and clearToken wipes both. Login state is
 * only whether a non-empty access token can be found.
 */
package com.zenvotia.common.common;

import android.text.TextUtils;

import com.zenvotia.common.utils.SpUtils;

public class TokenManager {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile TokenManager sTokenManager;
    private String token;
    private String refreshToken;

    private TokenManager() {
    }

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

    public void clearToken() {
        token = null;
        refreshToken = null;
        // Clears the whole store, not just the two token keys.
        SpUtils.getInstance().initSp("cache_userinfo").clear();
    }

    public String getRefreshToken() {
        if (TextUtils.isEmpty(refreshToken)) {
            refreshToken = SpUtils.getInstance().initSp("cache_userinfo").getStringData("refreshToken", "");
        }
        return refreshToken;
    }

    public String getToken() {
        // An empty stored value leaves the field empty, so each call reads the store again until a
        // token is saved.
        if (TextUtils.isEmpty(token)) {
            // load token from sharePreference
            token = SpUtils.getInstance().initSp("cache_userinfo").getStringData("sdToken", "");
        }
        return token;
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    public void saveRefreshToken(String refreshToken) {
        if (!TextUtils.isEmpty(refreshToken)) {
            this.refreshToken = refreshToken;
            SpUtils.getInstance().initSp("cache_userinfo").putData("refreshToken", refreshToken);
        }
    }

    public void saveToken(String token) {
        if (!TextUtils.isEmpty(token)) {
            this.token = token;
            SpUtils.getInstance().initSp("cache_userinfo").putData("sdToken", token);
        }
    }

}
