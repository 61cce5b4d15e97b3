/*
 * Base for the share presenters bound to ShareActivity. share() stores the ShareBean and then
 * calls the subclass's doShare, so shareBean is set before any subclass code reads it. Subclasses
 * that need the picture as bytes call loadShareImage, which reports back through onImageLoaded.
 */
package com.zenvotia.business.share.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenvotia.business.common.BusinessConstant;
import com.zenvotia.business.share.ShareActivity;
import com.zenvotia.business.share.contract.Function;
import com.zenvotia.business.share.contract.ISharePresenter;
import com.zenvotia.business.share.model.ShareBean;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.GlideUtils;

/**
 * 分享基础类
 */

public abstract class BaseSharePresenter extends BasePresenter<ShareActivity> implements Function, ISharePresenter {

    protected ShareBean shareBean;

    /**
     * Final so that no subclass can skip storing the bean before doShare runs.
     */
    @Override
    public final void share(ShareBean shareBean) {
        this.shareBean = shareBean;
        doShare();
    }

    /**
     * 分享
     */
    protected abstract void doShare();

    /**
     * 加载分享图片
     */
    protected void loadShareImage() {
        // Glide loads shareBean's image URL as a bitmap. On success the bitmap is turned into
        // bytes; on failure null is passed along with the default resource, so onImageLoaded runs
        // in both cases. An exception thrown while the request is being set up is only printed,
        // and in that case onImageLoaded is never called.
        try {
            Glide.with(getView())
                    .load(shareBean.getImgUrl())
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            onImageLoaded(GlideUtils.bmpToByteArray(resource, true, BusinessConstant.DEFAULT_IMG_RESOURCE));
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            onImageLoaded(GlideUtils.bmpToByteArray(null, true, BusinessConstant.DEFAULT_IMG_RESOURCE));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片加载完毕
     */
    protected abstract void onImageLoaded(byte[] resource);
}
