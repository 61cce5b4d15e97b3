// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which only talks to an installed WeChat app.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXAppStandIn(context);
    }
}
