// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which only talks to an installed WeChat app.
package com.tencent.mm.opensdk.modelbase;

/**
 * A request the app sends to WeChat; the transaction comes back in the answer.
 */
public abstract class BaseReq {
    public String transaction;

    /**
     * One of the ConstantsAPI.COMMAND_* values.
     */
    public abstract int getType();
}
