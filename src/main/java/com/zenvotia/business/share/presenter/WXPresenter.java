/*
 * Shares a web page to WeChat through WXHelper. doShare builds the helper from wxInfo on first use
 * and reuses it until detachView destroys it. If WeChat is installed, doShare loads the share
 * image; onImageLoaded then turns the bytes into a ShareEntity with createWebPageInfo and hands it
 * to the helper. On success, the callback either passes a logged-in share that has a case ID to
 * the WeChat share provider, or sets an activity result and finishes.
 */
package com.zenvotia.business.share.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.zenvotia.business.common.BusinessConstant;
import com.zenvotia.business.share.contract.WXShareCallback;
import com.zenvotia.business.share.model.ShareEntity;
import com.zenvotia.business.share.model.WxInfo;
import com.zenvotia.business.weixin.presenter.WXHelper;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.common.Constant;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.modular.provider.ProviderManager;
import com.zenvotia.common.utils.SdToast;

public class WXPresenter extends BaseSharePresenter {

    private WXHelper wxHelper;
    private WxInfo wxInfo;

    public WXPresenter(WxInfo wxInfo) {
        this.wxInfo = wxInfo;
    }

    /**
     * Nothing to set up here, because the helper is built on the first share.
     */
    @Override
    public void init() {
    }

    @Override
    public void detachView() {
        super.detachView();
        // Nulling the helper lets a later doShare build a fresh one.
        if (wxHelper != null) {
            wxHelper.onDestroy();
            wxHelper = null;
        }
    }

    @Override
    protected void doShare() {
        if (wxHelper == null) {
            wxHelper = new WXHelper(wxInfo.appID, wxInfo.reqState);
        }
        // Without WeChat the helper's check has already shown its toast.
        if (!wxHelper.isWXAppInstalled()) {
            return;
        }
        loadShareImage();
    }

    @Override
    protected void onImageLoaded(byte[] resource) {
        executeShare(resource);
    }

    private void executeShare(byte[] bytes) {
        boolean isZone = shareBean.isZone;
        String description = shareBean.getDescription();

        // An empty description falls back to the share_description string.
        if (TextUtils.isEmpty(description)) {
            description = BaseApplication.getInstance().getResources().getString(com.zenvotia.business.R.string.share_description);
        }

        ShareEntity shareEntity;
        // With no image bytes the default resource is passed. With bytes, 0 is passed as the
        // resource so that createWebPageInfo stores the byte array. For example, a 0-length array
        // gives KEY_WX_IMG_RES set to DEFAULT_IMG_RESOURCE, while a 5000-byte array gives
        // KEY_WX_IMG_BYTE_ARRAY.
        if (bytes == null || bytes.length <= 0) {
            shareEntity = createWebPageInfo(isZone, shareBean.getWebUrl(), null, BusinessConstant.DEFAULT_IMG_RESOURCE, shareBean.getTitle(), description);
        } else {
            shareEntity = createWebPageInfo(isZone, shareBean.getWebUrl(), bytes, 0, shareBean.getTitle(), description);
        }
        wxHelper.share(new WXShareCallback() {
            @Override
            public void shareSuccess() {
                // With a case ID and a logged-in user, the provider's shareSucceed gets the
                // activity and the case ID, and this branch does not finish the activity itself.
                // Otherwise the activity returns RESULT_OK and finishes, unless it is already
                // finishing.
                if (!TextUtils.isEmpty(shareBean.getCaseID()) && TokenManager.getInstance().isLogin()) {
                    ProviderManager.getInstance()
                            .getWXShareProvider()
                            .shareSucceed(getView(), shareBean.getCaseID());
                } else if (!getView().isFinishing()) {
                    getView().setResult(Activity.RESULT_OK);
                    getView().finish();
                }
            }

            @Override
            public void socialError(String msg) {
                SdToast.showNormal(msg);
                // After showing the message, an error always finishes with
                // Constant.ACTIVITY_RESULT_SHARE_FAILED.
                getView().setResult(Constant.ACTIVITY_RESULT_SHARE_FAILED);
                getView().finish();
            }
        }, shareEntity);
    }

    /**
     * 微信分享参数实体类
     *
     * @param isZone      是否分享到朋友圈
     * @param appWebUrl   网页地址
     * @param imageData   图片byte数组
     * @param imgResource 图片资源
     * @param title       标题
     * @param summary     描述
     */
    public static ShareEntity createWebPageInfo(boolean isZone, String appWebUrl, byte[] imageData, int imgResource, String title, String summary) {

        int shareType = isZone ? ShareEntity.TYPE_CIRCLE : ShareEntity.TYPE_SESSION;
        ShareEntity shareEntity = new ShareEntity(shareType);

        // 类型：1网页
        ShareEntity.addParams(shareEntity.getParams(), ShareEntity.KEY_WX_TYPE, ShareEntity.TYPE_WEB);
        ShareEntity.addParams(shareEntity.getParams(), ShareEntity.KEY_WX_WEB_URL, appWebUrl);
        ShareEntity.addParams(shareEntity.getParams(), ShareEntity.KEY_WX_TITLE, title);
        ShareEntity.addParams(shareEntity.getParams(), ShareEntity.KEY_WX_SUMMARY, summary);
        // A non-zero resource takes priority over imageData, so at most one image key is written.
        // An empty URL, title or summary is left out by addParams.
        if (imgResource != 0) {
            ShareEntity.addParams(shareEntity.getParams(), ShareEntity.KEY_WX_IMG_RES, imgResource);
        } else if (imageData != null && imageData.length != 0) {
            ShareEntity.addParams(shareEntity.getParams(), ShareEntity.KEY_WX_IMG_BYTE_ARRAY, imageData);
        }
        return shareEntity;
    }
}
