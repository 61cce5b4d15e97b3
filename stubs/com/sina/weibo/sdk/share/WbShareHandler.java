// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which only talks to an installed Weibo app.
// It plays that app: a share is taken and answered as done by starting the sharing activity again (single top,
// so it arrives through onNewIntent) with the answer in the intent's extras, which doResultIntent reads once.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private static final String KEY_ERR_CODE = "_weibo_standin_resp_errcode";
    private static final int ERR_OK = 0;
    private static final int ERR_CANCEL = 1;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    /**
     * @param clientOnly share through the Weibo app only (the only way here)
     */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        boolean empty = message == null || (message.textObject == null && message.imageObject == null);
        Intent intent = new Intent(activity, activity.getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KEY_ERR_CODE, empty ? ERR_CANCEL : ERR_OK);
        activity.startActivity(intent);
    }

    /**
     * Hands the answer the intent carries to the callback, once; an intent with no answer is left alone.
     */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(KEY_ERR_CODE)) {
            return;
        }
        int errCode = intent.getIntExtra(KEY_ERR_CODE, -1);
        intent.removeExtra(KEY_ERR_CODE);
        if (errCode == ERR_OK) {
            callback.onWbShareSuccess();
        } else if (errCode == ERR_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
