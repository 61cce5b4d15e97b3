// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which only talks to an installed Weibo app.
// It plays that app: an authorisation is granted at once, with a token it issues, through the listener on the
// main thread.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.UUID;

public class SsoHandler {

    /** How long an issued token stays valid. */
    private static final long TOKEN_LIFETIME_MS = 30L * 24 * 60 * 60 * 1000;

    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks Weibo for a token. The answer comes back after this returns, as Weibo's would when the user comes
     * back to the app.
     */
    public void authorize(final WbAuthListener listener) {
        final Oauth2AccessToken token = new Oauth2AccessToken("wb-" + UUID.randomUUID().toString().replace("-", ""),
                System.currentTimeMillis() + TOKEN_LIFETIME_MS);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(token);
            }
        });
    }

    /**
     * The answer of an authorisation was already given to the listener by authorize, so an activity result
     * holds none.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
