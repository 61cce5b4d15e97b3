package com.zenvotia.business.view.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page animations for Banner.setBannerAnimation.
 */
public abstract class Transformer implements ViewPager.PageTransformer {

    /**
     * The page leaving to the left slides out as usual; the page leaving to the right stays in
     * place, fading and shrinking to 75% as the next one covers it.
     */
    public static final Transformer DepthPage = new Transformer() {
        private static final float MIN_SCALE = 0.75f;

        @Override
        public void transformPage(View page, float position) {
            // Position 0 is the centred page, -1 is one page to the left and 1 is one page to the
            // right. Pages at 0 or below, or at 1 and above, show plainly. Pages beyond ±1 are
            // hidden.
            if (position <= 0 || position >= 1) {
                page.setAlpha(position < -1 || position > 1 ? 0f : 1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                page.setAlpha(1 - position);
                // Cancels the pager's own slide, so the page stays in place.
                page.setTranslationX(page.getWidth() * -position);
                // At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875, and the alpha is 0.5.
                float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    };
}
