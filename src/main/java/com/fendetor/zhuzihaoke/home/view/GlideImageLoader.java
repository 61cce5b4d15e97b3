/*
 * Loads the home gallery's slides: for each slide object it sets the item's image as the ImageView
 * background. It also wires a click that opens the item's link in a web view and sends a "Banner"
 * custom report with the slide index, image URL and jump URL.
 */
package com.fendetor.zhuzihaoke.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenvotia.reportlibrary.ReportUtils;
import com.zenvotia.reportlibrary.bean.CustomParams;
import com.fendetor.zhuzihaoke.common.WebViewUtils;
import com.fendetor.zhuzihaoke.home.entity.HomeBean;
import com.youth.banner.loader.ImageLoader;

/**
 * @desc 首页画廊图片加载器
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object object, final ImageView imageView) {

        // The banner hands back what was passed to setImages, so that list must hold BanerBeanItem
        // objects or this cast throws.
        final HomeBean.BanerBeanItem item = (HomeBean.BanerBeanItem) object;

        // RESULT makes Glide keep the final, transformed image in its disk cache.
        Glide.with(context).load(item.imageUrl).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into
                (new SimpleTarget<GlideDrawable>() {

            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super
                    GlideDrawable> glideAnimation) {
                imageView.setBackground(resource);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                WebViewUtils.startWebView(view.getContext(), item.directUrl);

                // index is the position the presenter wrote into each cover image, sent as a
                // decimal string.
                ReportUtils.getInstance().businessCustomReport("Banner", new CustomParams
                        ().addParam("index", item.index + "")
                        .addParam("image", item.imageUrl)
                        .addParam("jumpUrl", item.directUrl));
            }

        });

    }
}
