/*
 * Base activity for a share panel drawn as a bottom sheet. The window is 95% of the screen width,
 * anchored to the bottom and raised above any virtual keys. The background is dimmed, and a touch
 * outside the window finishes the activity. Its presenters come from the ShareManager singleton,
 * so ShareManager.Builder.build must have run before this activity opens, or getInstance throws.
 * Activity results go to the QQ and Sina presenters, and new intents go to Sina.
 */
package com.zenvotia.business.share;

import android.content.Intent;
import android.view.Gravity;
import android.view.WindowManager;

import com.zenvotia.business.R;
import com.zenvotia.business.share.presenter.QQPresenter;
import com.zenvotia.business.share.presenter.SharePresenter;
import com.zenvotia.business.share.presenter.SinaPresenter;
import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.utils.DisplayUtils;
import com.zenvotia.common.utils.VirtualKeyUtils;

public abstract class ShareActivity extends BaseActivity<SharePresenter> {
    public static final int SHARE_REQUEST_CODE = 2;
    public static final String KEY_CASE_ID = "caseId";
    public static final String KEY_TITLE = "title";
    public static final String KEY_IMG_URL = "imgUrl";
    public static final String KEY_WEB_URL = "webUrl";
    public static final String KEY_DESCRIPTION = "description";

    @Override
    public BasePresenter[] addCommonPresenter() {
        // An entry is null for any platform whose credentials were not given to the Builder.
        return new BasePresenter[]{
                ShareManager.getInstance().getWxPresenter(),
                ShareManager.getInstance().getSinaPresenter(),
                ShareManager.getInstance().getQqPresenter()};
    }

    @Override
    protected void onContentViewReady() {
        super.onContentViewReady();
        initWindow();
    }

    protected void initWindow() {
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        // Example: a 1080 px wide screen gives a width of (int)(1080 * 0.95) = 1026.
        wl.width = (int) ((DisplayUtils.getInstance(this).getScreenWidth()) * 0.95);
        int virtualKeyHeight = VirtualKeyUtils.getVirtualKeyHeight(this);
        if (virtualKeyHeight > 0) {
            // With bottom gravity, y is measured up from the bottom edge, so the panel sits just
            // above the navigation keys instead of under them.
            wl.y = virtualKeyHeight;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(wl);
        setFinishOnTouchOutside(true);
    }

    @Override
    protected void hideKeyboardOnTouch() {
        super.hideKeyboardOnTouch();
        SinaPresenter sinaPresenter = ShareManager.getInstance().getSinaPresenter();
        if (sinaPresenter != null) {
            // The Sina presenter is re-initialised on every touch that reaches this hook, because
            // ShareManager never calls its init.
            sinaPresenter.init();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the bottom_out exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @Override
    public SharePresenter getPresenter() {
        // Each call returns a new SharePresenter rather than a cached one.
        return new SharePresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QQPresenter presenter = ShareManager.getInstance().getQqPresenter();
        if (presenter != null) {
            // Every result is forwarded to both presenters unchanged, requestCode included.
            presenter.onActivityResultData(requestCode, resultCode, data);
        }
        SinaPresenter sinaPresenter = ShareManager.getInstance().getSinaPresenter();
        if (sinaPresenter != null) {
            sinaPresenter.onActivityResultData(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SinaPresenter sinaPresenter = ShareManager.getInstance().getSinaPresenter();
        if (sinaPresenter != null) {
            sinaPresenter.doResultIntent(intent);
        }
    }
}
