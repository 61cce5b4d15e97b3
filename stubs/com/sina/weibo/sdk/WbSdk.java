// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which only talks to an installed Weibo app.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public final class WbSdk {

    private WbSdk() {
    }

    /**
     * Sets the app's Weibo registration; the Weibo played here takes any app, so nothing is kept.
     */
    public static void install(Context context, AuthInfo authInfo) {
    }
}
