package com.zenvotia.webview.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 网页加载的水平进度条：按进度(0-100)从左向右绘制
 */
public class HProgressBarLoading extends View {

    private static final int PROGRESS_COLOR = 0xFFFFAB11;

    private int progress;
    private Paint paint;
    private ValueAnimator progressAnim;

    public interface OnEndListener {
        void onEnd();
    }

    public HProgressBarLoading(Context context) {
        super(context);
        init();
    }

    public HProgressBarLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HProgressBarLoading(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(PROGRESS_COLOR);
    }

    /**
     * 直接显示到 progress
     */
    public void setNormalProgress(int progress) {
        // The expected range is 0-100. onDraw scales by this value without clamping it.
        this.progress = progress;
        invalidate();
    }

    /**
     * 从 progress 动画走到 100，用时 duration 毫秒；走完(未被取消)时回调 onEndListener
     */
    public void setProgressAnim(int progress, long duration, final OnEndListener onEndListener) {
        // Any earlier run is cancelled so two animators cannot both set progress. The cancelled
        // run's onEnd does not fire.
        cancelProgressAnim();
        progressAnim = ValueAnimator.ofInt(progress, 100);
        progressAnim.setDuration(duration);
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setNormalProgress((Integer) animation.getAnimatedValue());
            }
        });
        progressAnim.addListener(new AnimatorListenerAdapter() {
            // onAnimationEnd also fires after a cancel, so this flag keeps a cancelled run from
            // reporting completion.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && onEndListener != null) {
                    onEndListener.onEnd();
                }
            }
        });
        progressAnim.start();
    }

    public void cancelProgressAnim() {
        if (progressAnim != null) {
            progressAnim.cancel();
            progressAnim = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dividing by 100f keeps the fraction: at a width of 1080 px and progress 37, the bar ends
        // at 399.6 px.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
