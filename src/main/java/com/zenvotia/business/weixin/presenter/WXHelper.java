/*
 * Wraps the WeChat open SDK for login, payment, webpage sharing and opening a webpage inside
 * WeChat. The constructor registers the app with the SDK and subscribes the object to the default
 * EventBus, so onDestroy must be called to unsubscribe it and drop the share callback. share
 * builds a webpage message from the entity's Bundle through createMessage, addWeb and
 * addTitleSummaryAndThumb, then sends it. The outcome arrives later as a ShareEvent on the main
 * thread and goes to the callback stored by the latest share call.
 */
package com.zenvotia.business.weixin.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenvotia.business.R;
import com.zenvotia.business.common.BusinessConstant;
import com.zenvotia.business.share.contract.WXShareCallback;
import com.zenvotia.business.share.event.ShareEvent;
import com.zenvotia.business.share.model.ShareEntity;
import com.zenvotia.business.weixin.contract.IWXHelper;
import com.zenvotia.business.weixin.model.PayInfoEntity;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.utils.GlideUtils;
import com.zenvotia.common.utils.SdToast;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXHelper implements IWXHelper {

    private IWXAPI api;

    private SendAuth.Req req;

    /**
     * State string copied into every login request.
     */
    private String mReqstate;

    private WXShareCallback shareCallback;

    /**
     * mReqstate is assigned before the check. An empty appID throws before the SDK handle exists
     * or the EventBus registration happens, so a failed construction leaves nothing subscribed.
     */
    public WXHelper(String appID, String reqState) {
        this.mReqstate = reqState;
        if (TextUtils.isEmpty(appID)) {
            throw new RuntimeException("Wechat's appId or appSecret is empty!");
        }
        api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), appID, true);
        api.registerApp(appID);
        EventBus.getDefault().register(this);
    }

    /**
     * Copies the title and summary from the Bundle when they are present. A thumbnail from a local
     * file path takes priority over a resource id, and a raw byte array, being checked last,
     * replaces either one.
     */
    private boolean addTitleSummaryAndThumb(WXMediaMessage msg, Bundle params) {
        if (params.containsKey("key_wx_title")) {
            msg.title = params.getString("key_wx_title");
        }
        if (params.containsKey("key_wx_summary")) {
            msg.description = params.getString("key_wx_summary");
        }
        if (params.containsKey("key_wx_img_local")
                || params.containsKey("key_wx_img_res")) {

            Bitmap bitmap;
            if (params.containsKey("key_wx_img_local")) {
                bitmap = BitmapFactory.decodeFile(params.getString("key_wx_img_local"));
            } else {
                bitmap = BitmapFactory.decodeResource(BaseApplication.getInstance().getResources(),
                        params.getInt("key_wx_img_res"));
            }
            msg.thumbData = GlideUtils.bmpToByteArray(bitmap, true, BusinessConstant.DEFAULT_IMG_RESOURCE);
        }

        if (params.containsKey("key_wx_img_byte_array")) {
            msg.thumbData = params.getByteArray("key_wx_img_byte_array");
        }

        return false;
    }

    /**
     * Takes the page URL from key_wx_web_url, which is null when the key is absent. Title, summary
     * and thumbnail are filled before the transaction is stamped.
     */
    private boolean addWeb(SendMessageToWX.Req wxReq, WXMediaMessage msg, Bundle params) {
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = params.getString("key_wx_web_url");

        msg.mediaObject = webPage;
        if (addTitleSummaryAndThumb(msg, params)) {
            return false;
        }

        // The transaction is "webpage" followed by the current millis, for example
        // "webpage1700000000000".
        wxReq.transaction = "webpage" + System.currentTimeMillis();

        return true;
    }

    /**
     * Returns null when addWeb reports failure, and share then sends nothing.
     */
    private WXMediaMessage createMessage(SendMessageToWX.Req wxReq, Bundle params) {
        WXMediaMessage msg = new WXMediaMessage();

        if (!addWeb(wxReq, msg, params)) {
            return null;
        }

        return msg;

    }


    /**
     * 在微信内打开指定网页
     */
    public void entrustweb(String url) {
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = url;
        api.sendReq(req);
    }

    /**
     * Unlike share, which reports through the callback, this shows a toast when WeChat is missing.
     */
    public boolean isWXAppInstalled() {
        if (!api.isWXAppInstalled()) {
            SdToast.showNormal(BaseApplication.getInstance().getResources().getString(R.string.wx_no_install));
            return false;
        }
        return true;
    }


    /**
     * Requests authorization with the user-info scope and sends along the state given to the
     * constructor. The request object is kept in req.
     */
    @Override
    public void loginToWx() {
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = mReqstate;
        api.sendReq(req);
    }


    @Override
    public void onDestroy() {
        shareCallback = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ignores events when no callback is registered, for example after onDestroy, and ignores any
     * state other than succeeded or failed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(ShareEvent shareEvent) {
        if (shareCallback == null) {
            return;
        }

        if (shareEvent == null) {
            return;
        }

        if (shareEvent.shareState == ShareEvent.STATE_SHARE_SUCCEED) {
            shareCallback.shareSuccess();
        } else if (shareEvent.shareState == ShareEvent.STATE_SHARE_FAILED) {
            shareCallback.socialError("分享失败");
        }

    }


    /**
     * The callback is stored first, replacing any earlier one, so a ShareEvent that arrives from
     * an earlier share is delivered to this callback.
     */
    @Override
    public void share(WXShareCallback shareCallback, ShareEntity shareEntity) {
        this.shareCallback = shareCallback;

        if (!api.isWXAppInstalled()) {
            if (this.shareCallback != null) {
                this.shareCallback.socialError(BaseApplication.getInstance().getString(R.string.social_wx_uninstall));
            }
            return;
        }

        // TYPE_CIRCLE goes to the timeline and every other type goes to a chat session. For the
        // timeline, a WeChat API level below the constant is reported as too old and nothing is
        // sent.
        int scene = shareEntity.getType() == ShareEntity.TYPE_CIRCLE ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

        if (scene != SendMessageToWX.Req.WXSceneSession && api.getWXAppSupportAPI() < 0x21020001) {
            if (this.shareCallback != null) {
                this.shareCallback.socialError(BaseApplication.getInstance().getString(R.string.social_wx_version_low_error));
            }
            return;
        }


        SendMessageToWX.Req wxRequest = new SendMessageToWX.Req();

        wxRequest.message = createMessage(wxRequest, shareEntity.getParams());
        if (wxRequest.message == null) {
            return;
        }
        wxRequest.scene = scene;

        api.sendReq(wxRequest);
    }

    /**
     * All signing fields come ready-made from payInfo and are copied unchanged. A missing WeChat
     * shows a toast and sends nothing.
     */
    @Override
    public void wxPay(PayInfoEntity.PayInfoBean payInfo) {
        if (!api.isWXAppInstalled()) {
            SdToast.showNormal(BaseApplication.getInstance().getString(R.string.social_wx_uninstall));
            return;
        }

        PayReq req = new PayReq();
        req.appId = payInfo.getAppId();
        req.partnerId = payInfo.getPartnerId();
        req.prepayId = payInfo.getPrepayId();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimeStamp();
        req.packageValue = payInfo.getPackageValue();
        req.sign = payInfo.getSign();

        api.sendReq(req);
    }

}
