// Stand-in for uCrop's UCrop (com.github.yalantis:ucrop), which is not served here. It starts UCropActivity
// for REQUEST_CROP with the source, the destination, the aspect ratio and the options; the result carries the
// cropped file's Uri (RESULT_OK) or RESULT_ERROR.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {

    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    static final String EXTRA_INPUT_URI = "ucrop.input";
    static final String EXTRA_OUTPUT_URI = "ucrop.output";
    static final String EXTRA_ASPECT_RATIO_X = "ucrop.aspect_x";
    static final String EXTRA_ASPECT_RATIO_Y = "ucrop.aspect_y";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.optionBundle);
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, UCropActivity.class);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * Settings of the crop screen. This crop screen has no controls of its own, so it keeps them in
     * the request without acting on them.
     */
    public static class Options {

        private final Bundle optionBundle = new Bundle();

        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
            optionBundle.putIntArray("ucrop.option.allowedGestures", new int[]{tabScale, tabRotate, tabAspectRatio});
        }

        public void setToolbarTitle(String text) {
            optionBundle.putString("ucrop.option.toolbarTitle", text);
        }

        public void setCropGridStrokeWidth(int width) {
            optionBundle.putInt("ucrop.option.cropGridStrokeWidth", width);
        }

        public void setCropFrameStrokeWidth(int width) {
            optionBundle.putInt("ucrop.option.cropFrameStrokeWidth", width);
        }

        public void setMaxScaleMultiplier(float multiplier) {
            optionBundle.putFloat("ucrop.option.maxScaleMultiplier", multiplier);
        }

        public void setHideBottomControls(boolean hide) {
            optionBundle.putBoolean("ucrop.option.hideBottomControls", hide);
        }

        public void setShowCropGrid(boolean show) {
            optionBundle.putBoolean("ucrop.option.showCropGrid", show);
        }

        public void setOvalDimmedLayer(boolean isOval) {
            optionBundle.putBoolean("ucrop.option.ovalDimmedLayer", isOval);
        }

        public void setShowCropFrame(boolean show) {
            optionBundle.putBoolean("ucrop.option.showCropFrame", show);
        }

        public void setToolbarWidgetColor(int color) {
            optionBundle.putInt("ucrop.option.toolbarWidgetColor", color);
        }

        public void setDimmedLayerColor(int color) {
            optionBundle.putInt("ucrop.option.dimmedLayerColor", color);
        }

        public void setToolbarColor(int color) {
            optionBundle.putInt("ucrop.option.toolbarColor", color);
        }

        public void setStatusBarColor(int color) {
            optionBundle.putInt("ucrop.option.statusBarColor", color);
        }

        public void setCropGridColor(int color) {
            optionBundle.putInt("ucrop.option.cropGridColor", color);
        }

        public void setCropFrameColor(int color) {
            optionBundle.putInt("ucrop.option.cropFrameColor", color);
        }
    }
}
