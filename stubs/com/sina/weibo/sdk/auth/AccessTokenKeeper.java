// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which only talks to an installed Weibo app.
package com.sina.weibo.sdk.auth;

import android.content.Context;

/**
 * Keeps the last access token in the app's shared preferences.
 */
public final class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_weibo_sdk_android";

    private AccessTokenKeeper() {
    }

    /**
     * The SDK also keeps the uid and the refresh token, but this stub does not.
     */
    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        if (context == null || token == null) {
            return;
        }
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("access_token", token.getToken())
                .putLong("expires_in", token.getExpiresTime())
                .apply();
    }
}
