package com.zenvotia.business.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenvotia.business.view.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture carousel: one page per entry of setImages, each an ImageView filled by the ImageLoader,
 * which also gets the entry's position (for click handling). Nothing shows until start().
 * With auto-play on, it turns to the next page every delay and from the last back to the first;
 * a finger on it holds the turning. Its views are built in code.
 */
public class Banner extends FrameLayout {

    /** setBannerStyle: no indicator, or a row of dots. */
    private static final int STYLE_NONE = 0;
    private static final int STYLE_CIRCLE_INDICATOR = 1;
    /** setIndicatorGravity: the dots at the left, the middle or the right of the bottom edge. */
    private static final int INDICATOR_LEFT = 5;
    private static final int INDICATOR_RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Bound to the main looper, so turnPage always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int bannerStyle = STYLE_CIRCLE_INDICATOR;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private ImageLoader imageLoader;
    /**
     * Never null: setImages swaps null for an empty list.
     */
    private List<?> images = new ArrayList<>();
    /**
     * The adapter reads this list directly. It changes only inside start(), together with a new
     * adapter.
     */
    private final List<ImageView> pages = new ArrayList<>();
    private boolean autoPlay = true;
    /**
     * Milliseconds between turns. It is read again at each repost, so a new value applies from the
     * next turn.
     */
    private int delayTime = 2000;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            // With zero or one page nothing is reposted and turning stops.
            if (count > 1) {
                // With 3 pages and page 2 showing, (2 + 1) % 3 = 0, so the pager jumps to the
                // first page without animation.
                int next = (viewPager.getCurrentItem() + 1) % count;
                // Back to the first page at once rather than sliding across all of them.
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Keeps the dots in step whether the page was changed by auto-play or by a finger.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });

        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        lp.bottomMargin = dp(10);
        addView(indicator, lp);
    }

    /**
     * Read only in start(). Changing it later has no effect until the next start().
     */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /**
     * Any value but 5 or 7 centres the dots. It applies at the next start().
     */
    public Banner setIndicatorGravity(int type) {
        if (type == INDICATOR_LEFT) {
            indicatorGravity = Gravity.LEFT;
        } else if (type == INDICATOR_RIGHT) {
            indicatorGravity = Gravity.RIGHT;
        } else {
            indicatorGravity = Gravity.CENTER_HORIZONTAL;
        }
        return this;
    }

    /**
     * The list is held, not copied. Entries added later show only after start() runs again.
     */
    public Banner setImages(List<?> images) {
        this.images = images == null ? new ArrayList<>() : images;
        return this;
    }

    /**
     * true draws earlier pages over later ones. DepthPage relies on this so the sliding page
     * covers the one standing still.
     */
    public Banner setBannerAnimation(Transformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    /**
     * Only checked when turning is (re)started. A loop already running keeps going until a touch,
     * detach or start().
     */
    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /**
     * Builds the pages from the current settings, shows the first one and starts auto-play. Each
     * call starts over.
     */
    public Banner start() {
        // Removes any pending turn before the page list is rebuilt under it.
        stopAutoPlay();
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Without a loader the pages stay empty but still count as pages.
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), i, images.get(i), page);
            }
            pages.add(page);
        }
        // A fresh adapter on each start, so the pager drops the old pages.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's view is also its key object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        indicator.removeAllViews();
        indicator.setGravity(indicatorGravity);
        // No dots when the style is none or there is at most one page.
        if (bannerStyle != STYLE_NONE && pages.size() > 1) {
            for (int i = 0; i < pages.size(); i++) {
                View dot = new View(getContext());
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setColor(Color.WHITE);
                dot.setBackground(circle);
                // 8dp dots with 4dp on each side, so 3 dots take 48dp.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
                lp.leftMargin = lp.rightMargin = dp(4);
                indicator.addView(dot, lp);
            }
        }
        selectDot(0);
        startAutoPlay();
        return this;
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // The current dot is fully opaque and the others are at 40%. With no dots this does
            // nothing.
            indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }

    private void startAutoPlay() {
        // Removing first means repeated calls never queue two turns, which would double the speed.
        handler.removeCallbacks(turnPage);
        if (autoPlay && pages.size() > 1) {
            handler.postDelayed(turnPage, delayTime);
        }
    }

    private void stopAutoPlay() {
        handler.removeCallbacks(turnPage);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action keeps the pointer-index bits of multi-touch from hiding DOWN and UP.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        // The event still reaches the pager, so a swipe turns the page by hand.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only if auto-play is on and there is more than one page.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row scrolled out of the list stops turning; it starts again when it comes back.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel. For example, 10dp at density 2.625 is 26.25 + 0.5, which
        // gives 26px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
