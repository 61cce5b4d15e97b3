// Stand-in for the Geetest captcha SDK, bind mode (com.geetest.sdk.Bind), whose dialog is served by Geetest.
package com.geetest.sdk.Bind;

import org.json.JSONObject;

import java.util.Map;

/**
 * What the app tells the captcha flow (the query of the first request, the form of the second) and hears from it.
 */
public interface GT3GeetestBindListener {

    /** Query parameters of the request for a challenge. */
    Map<String, String> gt3CaptchaApi1();

    /** The challenge the server gave. */
    void gt3FirstResult(JSONObject jsonObject);

    /** The captcha is shown. */
    void gt3DialogReady();

    /**
     * True when the app checks the answer with its server itself: it is then handed over through
     * gt3GetDialogResult instead of being posted to the second URL.
     */
    boolean gt3SetIsCustom();

    void gt3GetDialogResult(String result);

    void gt3GetDialogResult(boolean status, String result);

    /** Form fields posted with the answer to the second URL. */
    Map<String, String> gt3SecondResult();

    /** Body of the server's answer to the second request. */
    void gt3DialogSuccessResult(String result);

    /** The flow failed (network or HTTP error); the message says why. */
    void gt3DialogOnError(String error);

    void gt3CloseDialog(int num);

    void gt3GeetestStatisticsJson(JSONObject jsonObject);
}
