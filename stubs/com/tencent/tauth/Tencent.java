// Stand-in for the QQ open SDK (com.tencent.tauth), which only talks to an installed QQ app.
// It plays that app: a share is taken and answered as done, once, through the listener on the main thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Shares the page the params describe (title, targetUrl, summary, imageUrl; cflag 1 for Qzone). The answer
     * comes back after this returns, as QQ's would when the user comes back to the app.
     */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        final JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
            response.put("appid", appId);
            response.put("targetUrl", params.getString("targetUrl"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }

    /**
     * The answer of a share was already given to the listener by shareToQQ, so an activity result holds none.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // Always false here; the real SDK gives the share result to the listener through this
        // call.
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }
}
