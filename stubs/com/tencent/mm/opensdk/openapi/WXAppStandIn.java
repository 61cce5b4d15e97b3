// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which only talks to an installed WeChat app.
// It plays that app: a request is answered by starting the calling app's <package>.wxapi.WXEntryActivity
// (WXPayEntryActivity for a payment, when the app has one) with the answer in the intent's extras.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public class WXAppStandIn implements IWXAPI {

    /** API level of the WeChat played here; high enough for sharing to Moments. */
    private static final int WX_APP_SUPPORT_API = 0x28000000;

    private static final String KEY_COMMAND = "_wxapi_standin_command";
    private static final String KEY_ERR_CODE = "_wxapi_standin_err_code";
    private static final String KEY_ERR_STR = "_wxapi_standin_err_str";
    private static final String KEY_TRANSACTION = "_wxapi_standin_transaction";
    private static final String KEY_AUTH_CODE = "_wxapi_standin_auth_code";
    private static final String KEY_AUTH_STATE = "_wxapi_standin_auth_state";
    private static final String KEY_PREPAY_ID = "_wxapi_standin_prepay_id";

    /** A payment is answered as not paid unless a test sets this. */
    private static volatile boolean paid = false;

    /** A share is answered as sent unless a test sets this. */
    private static volatile boolean shareCancelled = false;

    /** A sign-in is answered as granted unless a test sets this. */
    private static volatile boolean authCancelled = false;

    private final Context context;

    WXAppStandIn(Context context) {
        this.context = context;
    }

    /**
     * Test hook: whether the next payments are answered as paid (ERR_OK) or cancelled (ERR_USER_CANCEL).
     */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * Test hook: whether the next shares are answered as cancelled in WeChat (ERR_USER_CANCEL) or sent (ERR_OK).
     */
    public static void setShareCancelled(boolean isCancelled) {
        shareCancelled = isCancelled;
    }

    /**
     * Test hook: whether the next sign-ins are answered as cancelled in WeChat (ERR_USER_CANCEL) or granted (ERR_OK).
     */
    public static void setAuthCancelled(boolean isCancelled) {
        authCancelled = isCancelled;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // Always true here; the real SDK reports whether WeChat is actually installed.
        return true;
    }

    @Override
    public int getWXAppSupportAPI() {
        return WX_APP_SUPPORT_API;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null) {
            return false;
        }
        Bundle answer = new Bundle();
        answer.putInt(KEY_COMMAND, req.getType());
        answer.putString(KEY_TRANSACTION, req.transaction);
        String entry = "WXEntryActivity";
        if (req instanceof SendAuth.Req && authCancelled) {
            answer.putInt(KEY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            answer.putString(KEY_ERR_STR, "cancelled");
        } else if (req instanceof SendAuth.Req) {
            answer.putInt(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            answer.putString(KEY_AUTH_CODE, "wx-" + UUID.randomUUID().toString().replace("-", ""));
            answer.putString(KEY_AUTH_STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof SendMessageToWX.Req) {
            if (shareCancelled) {
                answer.putInt(KEY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                answer.putString(KEY_ERR_STR, "cancelled");
            } else {
                answer.putInt(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            }
        } else if (req instanceof PayReq) {
            if (paid) {
                answer.putInt(KEY_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            } else {
                answer.putInt(KEY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                answer.putString(KEY_ERR_STR, "cancelled");
            }
            answer.putString(KEY_PREPAY_ID, ((PayReq) req).prepayId);
            if (hasActivity("WXPayEntryActivity")) {
                entry = "WXPayEntryActivity";
            }
        } else if (req instanceof OpenWebview.Req) {
            // WeChat shows the page in its own browser; nothing comes back to the app.
            return true;
        } else {
            return false;
        }
        Intent intent = new Intent();
        intent.setComponent(entryActivity(entry));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(answer);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(KEY_COMMAND)) {
            return false;
        }
        BaseResp resp;
        switch (intent.getIntExtra(KEY_COMMAND, 0)) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                SendAuth.Resp authResp = new SendAuth.Resp();
                authResp.code = intent.getStringExtra(KEY_AUTH_CODE);
                authResp.state = intent.getStringExtra(KEY_AUTH_STATE);
                resp = authResp;
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                resp = new SendMessageToWX.Resp();
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX:
                PayResp payResp = new PayResp();
                payResp.prepayId = intent.getStringExtra(KEY_PREPAY_ID);
                resp = payResp;
                break;
            default:
                return false;
        }
        resp.errCode = intent.getIntExtra(KEY_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(KEY_ERR_STR);
        resp.transaction = intent.getStringExtra(KEY_TRANSACTION);
        handler.onResp(resp);
        return true;
    }

    private ComponentName entryActivity(String name) {
        return new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi." + name);
    }

    private boolean hasActivity(String name) {
        Intent intent = new Intent();
        intent.setComponent(entryActivity(name));
        return context.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
