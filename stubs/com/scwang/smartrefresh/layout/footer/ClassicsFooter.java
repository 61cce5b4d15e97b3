// Stand-in for SmartRefreshLayout's ClassicsFooter (com.scwang.smartrefresh:SmartRefreshLayout), which is not
// served here: the footer below the content, a line of text telling the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This stub is a plain TextView; the library's footer also shows an arrow and a progress icon.
 */
public class ClassicsFooter extends TextView {

    private int mFinishDuration = 500;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        onPull(false);
    }

    /** How long, in ms, the finished state stays on screen before the footer closes. */
    public ClassicsFooter setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    public int getFinishDuration() {
        return mFinishDuration;
    }

    /** Pulled, but not (false) or far enough (true) to load on release. */
    public void onPull(boolean release) {
        setText(release ? "释放立即加载" : "上拉加载更多");
    }

    public void onStart() {
        setText("正在加载...");
    }

    public void onFinish(boolean success) {
        setText(success ? "加载完成" : "加载失败");
    }
}
