/*
 * Loads each banner slide's image and wires its tap for the banner view, which calls displayImage
 * with the slide's position and its data object. Glide fetches the picture and applies it to the
 * ImageView when ready. A tap opens the slide's target URL in a web view and sends an immediate
 * click report carrying the same position.
 */
package com.fendetor.zhuzihaoke.main.view.fragment.home.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zenvotia.business.view.banner.loader.ImageLoader;
import com.zenvotia.report.ReportUtils;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.zenvotia.webview.common.WebViewUtils;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.main.view.fragment.home.entity.HomeBean;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, final int position, Object path, final ImageView imageView) {
        // The data object must be a banner item, or this cast throws ClassCastException.
        final HomeBean.BanerBeanItem bi = (HomeBean.BanerBeanItem)path;
        Glide.with(context).load(bi.imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // Setting the background rather than the image source stretches the
                        // picture to fill the view's bounds.
                        imageView.setBackground(glideDrawable);
                    }
                });
        imageView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The view's context is cast to Activity, so the banner must sit inside an
                // Activity. The app name becomes the web view's title.
                WebViewUtils.startWebViewLogin((Activity)(view.getContext()), bi.directUrl, view.getResources().getString(R.string.app_name));
                ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK,"Banner",new CustomParams().addParam("index",String.valueOf(position)).addParam("image",bi.imageUrl).addParam("jumpUrl",bi.directUrl));
            }
        });
    }
}
