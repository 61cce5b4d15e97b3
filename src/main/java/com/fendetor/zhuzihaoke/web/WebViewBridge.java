package com.fendetor.zhuzihaoke.web;

import android.webkit.JavascriptInterface;

import com.zenvotia.webview.model.ShareConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page's side of the web screen, registered as "JSBridge": the page hands over what it wants
 * shared, which the share button then sends.
 */
public class WebViewBridge {

    private HaoKeWebViewActivity mActivity;

    public WebViewBridge(HaoKeWebViewActivity activity) {
        mActivity = activity;
    }

    /**
     * @param json {"title", "desc", "link", "imgUrl", "custom"}; an unreadable one leaves the share
     *             content as it was
     */
    @JavascriptInterface
    public void setShareConfig(String json) {
        try {
            JSONObject object = new JSONObject(json);
            ShareConfig shareConfig = new ShareConfig();
            // optString turns a missing key into an empty string, never null. custom is null when
            // it is absent or not an object.
            shareConfig.title = object.optString("title");
            shareConfig.desc = object.optString("desc");
            shareConfig.link = object.optString("link");
            shareConfig.imgUrl = object.optString("imgUrl");
            shareConfig.custom = object.optJSONObject("custom");
            // The whole config is replaced, so fields the page leaves out do not carry over from
            // an earlier call.
            mActivity.presenter.shareConfig = shareConfig;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
