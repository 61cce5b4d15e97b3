/*
 * Shares to Weibo in two phases, switched by the isAuth flag. doShare checks for the Weibo app,
 * starts SSO authorization and sets isAuth. When authorization succeeds, the listener stores a
 * valid token, creates and registers the WbShareHandler, clears isAuth and loads the image.
 * executeShare then sends the image bytes with the title and link as one message. The activity
 * must forward its results to onActivityResultData, which routes them to the SSO handler during
 * authorization and to the share handler afterwards. A cancelled or failed authorization finishes
 * the activity.
 */
package com.zenvotia.business.share.presenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.utils.PackageInfoUtils;
import com.zenvotia.common.utils.SdToast;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;

public class SinaPresenter extends BaseSharePresenter {

    private WbShareHandler wbShareHandler;
    /**
     * True from the start of authorization until it succeeds; it decides which handler
     * onActivityResultData feeds.
     */
    private boolean isAuth = false;
    public AuthInfo authInfo;
    private SsoHandler ssoHandler;

    public SinaPresenter(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    @Override
    protected void onImageLoaded(byte[] resource) {
        executeShare(resource);
    }

    @Override
    public void init() {
        // Installs the Weibo SDK with authInfo on the view's activity, so a view must already be
        // attached.
        WbSdk.install(getView(), authInfo);
    }

    @Override
    protected void doShare() {
        if (!PackageInfoUtils.isAppExist("com.sina.weibo")) {
            String message = BaseApplication.getInstance().getString(com.zenvotia.business.R.string.social_wb_uninstall);
            SdToast.showNormal(message);
            return;
        }

        ssoHandler = new SsoHandler(getView());
        ssoHandler.authorize(new SinaWbAuthListener(this));
        isAuth = true;
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        // During authorization, results complete the SSO flow.
        if (ssoHandler != null && isAuth) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        // Once authorization has succeeded, the share handler exists and isAuth is false, so each
        // non-null result reports the share outcome to wbShareCallback.
        if (wbShareHandler != null && !isAuth && data != null) {
            wbShareHandler.doResultIntent(data, wbShareCallback);
        }
    }

    /**
     * A static nested class that holds the presenter explicitly. Each callback returns early when
     * the activity is gone or finishing.
     */
    private static class SinaWbAuthListener implements WbAuthListener {

        private SinaPresenter presenter;

        private SinaWbAuthListener(SinaPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
            Activity activity = presenter.getView();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // The token is saved only when its session is valid, but sharing goes ahead either
            // way.
            if (oauth2AccessToken.isSessionValid()) {
                AccessTokenKeeper.writeAccessToken(activity, oauth2AccessToken);
            }
            presenter.wbShareHandler = new WbShareHandler(activity);
            presenter.wbShareHandler.registerApp();
            // Cleared before the image loads so that later activity results reach the share
            // handler.
            presenter.isAuth = false;
            presenter.loadShareImage();
        }

        @Override
        public void cancel() {
            Activity activity = presenter.getView();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.finish();
        }

        @Override
        public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {
            Activity activity = presenter.getView();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            activity.finish();
        }
    }

    /**
     * Expects wbShareHandler to exist, which is only the case after a successful authorization;
     * before that the field is null.
     */
    public void doResultIntent(Intent intent) {
        wbShareHandler.doResultIntent(intent, wbShareCallback);
    }

    private WbShareCallback wbShareCallback = new WbShareCallback() {
        @Override
        public void onWbShareSuccess() {
            SdToast.showNormal("分享成功");
        }

        @Override
        public void onWbShareCancel() {
            SdToast.showNormal("取消分享");
        }

        @Override
        public void onWbShareFail() {
            SdToast.showNormal("分享失败");
        }
    };

    private void executeShare(byte[] resource) {
        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = shareBean.getTitle();
        textObject.actionUrl = shareBean.getWebUrl();
        multiMessage.textObject = textObject;
        ImageObject imageObject = new ImageObject();
        // The bytes come from loadShareImage and are decoded back into a bitmap for the image
        // object.
        imageObject.setImageObject(BitmapFactory.decodeByteArray(resource, 0, resource.length));
        multiMessage.imageObject = imageObject;
        wbShareHandler.shareMessage(multiMessage, true);
    }
}
