/*
 * Shares to QQ through the Tencent SDK. init creates the Tencent instance from qqID, so it must
 * run before share. doShare stops with a toast when the QQ package is missing. Otherwise it sends
 * the title, link, summary and image URL straight to the SDK, so no image bytes are loaded and
 * onImageLoaded does nothing. Results come back only through onActivityResultData, which the
 * activity must forward, and every outcome is shown only as a toast.
 */
package com.zenvotia.business.share.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.utils.PackageInfoUtils;
import com.zenvotia.common.utils.SdToast;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QQPresenter extends BaseSharePresenter {

    private Tencent qq;
    public String qqID;

    public QQPresenter(String qqID) {
        this.qqID = qqID;
    }

    @Override
    public void init() {
        qq = Tencent.createInstance(qqID, BaseApplication.getInstance());
    }


    @Override
    protected void doShare() {
        if (!PackageInfoUtils.isAppExist("com.tencent.mobileqq")) {
            String message = BaseApplication.getInstance().getString(com.zenvotia.business.R.string.social_qq_uninstall);
            SdToast.showNormal(message);
            return;
        }
        executeShare();
    }

    private void executeShare() {
        Bundle bundle = new Bundle();
        bundle.putString("title", shareBean.getTitle());
        bundle.putString("targetUrl", shareBean.getWebUrl());
        bundle.putString("summary", shareBean.getDescription());
        bundle.putString("imageUrl", shareBean.getImgUrl());
        // The cflag entry is added only for zone shares; other shares send the bundle without it.
        if (shareBean.isZone) {
            bundle.putInt("cflag", 1);
        }
        qq.shareToQQ(getView(), bundle, qqShareListener);
    }

    private IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            SdToast.showNormal("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            SdToast.showNormal("分享错误");
        }

        @Override
        public void onCancel() {
            SdToast.showNormal("分享取消");
        }
    };

    @Override
    protected void onImageLoaded(byte[] resource) {
        // 不需要
    }

    public void onActivityResultData(int requestCode, int resultCode, Intent intent) {
        // Only this request code reaches the SDK. It is passed to both onActivityResultData and
        // handleResultData with the same listener.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, intent, qqShareListener);
            Tencent.handleResultData(intent, qqShareListener);
        }
    }
}
