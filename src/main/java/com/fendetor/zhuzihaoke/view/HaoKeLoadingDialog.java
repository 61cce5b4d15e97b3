/*
 * Shows a themed dialog whose content is a loading layout with a black tip background and an image
 * that spins without end. The constructor passes the theme to Dialog and then builds the view. The
 * spin starts only once DisplayUtils reports the image's measured size, because the rotation pivot
 * is taken from that size.
 */
package com.fendetor.zhuzihaoke.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.zenvotia.common.utils.DisplayUtils;
import com.fendetor.zhuzihaoke.R;

public class HaoKeLoadingDialog extends Dialog {
    public HaoKeLoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context){
        View rootView = View.inflate(context, R.layout.dialog_loading, null);
        rootView.findViewById(R.id.ll_loading).setBackgroundResource(R.drawable.bg_tip_black);
        ImageView iv_loading_bg = rootView.findViewById(R.id.iv_loading_bg);
        //计算size
        DisplayUtils.getViewSize(iv_loading_bg, new DisplayUtils.MeasureViewSizeCallback() {
            @Override
            public void sizeCallback(View v, int width, int height) {
                // The pivot values are absolute pixels, so the image turns about its center: an
                // 80×80 image pivots at (40, 40), and integer division drops the half pixel for
                // odd sizes.
                Animation rotate_animation = new RotateAnimation(0.0f, 360.0f, width / 2,height / 2);
                rotate_animation.setRepeatCount(Animation.INFINITE);
                // One full turn every 1500 ms, restarting at 0°; the linear interpolator keeps the
                // speed even where each turn joins the next.
                rotate_animation.setDuration(1500);
                rotate_animation.setRepeatMode(Animation.RESTART);
                rotate_animation.setInterpolator(new LinearInterpolator());
                v.startAnimation(rotate_animation);
            }
        });


        setContentView(rootView);
    }
}
