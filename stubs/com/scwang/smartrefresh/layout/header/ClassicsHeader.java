// Stand-in for SmartRefreshLayout's ClassicsHeader (com.scwang.smartrefresh:SmartRefreshLayout), which is not
// served here: the header above the content, a line of text telling the refresh state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This stub is a plain TextView; the library's header also shows an arrow and a progress icon.
 */
public class ClassicsHeader extends TextView {

    private int mFinishDuration = 500;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        onPull(false);
    }

    /** How long, in ms, the finished state stays on screen before the header closes. */
    public ClassicsHeader setFinishDuration(int delay) {
        mFinishDuration = delay;
        return this;
    }

    public int getFinishDuration() {
        return mFinishDuration;
    }

    /** Pulled, but not (false) or far enough (true) to refresh on release. */
    public void onPull(boolean release) {
        setText(release ? "释放立即刷新" : "下拉可以刷新");
    }

    public void onStart() {
        setText("正在刷新...");
    }

    public void onFinish(boolean success) {
        setText(success ? "刷新完成" : "刷新失败");
    }
}
