/*
 * A bottom-sheet style activity that shares a web page through ShareManager's friend or circle
 * share type. startActivity packs the URL, title, description and image URL into a nested Bundle
 * and starts the activity for a result with a slide-in animation. parseIntent reads these values
 * back into the fields, and onContentViewReady sizes and places the window at the bottom.
 * hideKeyboardOnTouch attaches the two share buttons, and each click builds a ShareBean from the
 * stored fields.
 */
package com.fendetor.zhuzihaoke.share;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.zenvotia.business.common.BusinessConstant;
import com.zenvotia.business.share.ShareActivity;
import com.zenvotia.business.share.ShareManager;
import com.zenvotia.business.share.model.ShareBean;
import com.zenvotia.common.utils.DisplayUtils;
import com.zenvotia.common.utils.VirtualKeyUtils;
import com.fendetor.zhuzihaoke.R;

public class HaoKeShareActivity extends ShareActivity {

    private String mWebUrl;
    private String mTitle;
    private String mDescription;
    private String mImgUrl;

    /**
     * The keys here must match those read in parseIntent.
     */
    public static void startActivity(Activity activity, String webUrl, String title, String description, String imgUrl) {
        Intent intent = new Intent(activity, HaoKeShareActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("webUrl", webUrl);
        bundle.putString("title", title);
        bundle.putString("description", description);
        bundle.putString("imgUrl", imgUrl);
        intent.putExtra("bundle", bundle);
        // The caller gets the result in onActivityResult under SHARE_REQUEST_CODE.
        activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
        activity.overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @Override
    @Nullable
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getBundleExtra("bundle");
        // With no bundle, all four fields stay null and the share beans get null values.
        if (null == bundle) return;
        // A missing key becomes an empty string, not null.
        mWebUrl = bundle.getString("webUrl", "");
        mTitle = bundle.getString("title", "");
        mDescription = bundle.getString("description", "");
        mImgUrl = bundle.getString("imgUrl", "");
        // A missing or empty image URL falls back to the default share image.
        if (TextUtils.isEmpty(mImgUrl)) {
            mImgUrl = BusinessConstant.SHARE_DEFAULT_IMG;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void onContentViewReady() {
        super.onContentViewReady();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;  //设置对话框在底部显示
        // The width is 95% of the screen, so a 1080 px screen gives 1026 px.
        params.width = (int) (DisplayUtils.getInstance(this).getScreenWidth() * 0.95);
        int virtualKeyHeight = VirtualKeyUtils.getVirtualKeyHeight(this);
        // The window is lifted by the virtual-key bar height. When that height is 0 it stays on
        // the bottom edge.
        if (virtualKeyHeight > 0) {
            params.y = virtualKeyHeight;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(params);

        setFinishOnTouchOutside(true);          //设置可以在外围周边点击取消
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wxshare;
    }

    @Override
    protected void hideKeyboardOnTouch() {
        super.hideKeyboardOnTouch();

        // These views must exist in the activity_wxshare layout, or findViewById returns null
        // here.
        findViewById(R.id.tv_session).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new ShareBean is built on each click from the current field values.
                ShareManager.getInstance().share(ShareManager.TYPE_SHARE_WX_FRIEND, new ShareBean().setDescription(mDescription)
                        .setImgUrl(mImgUrl).setTitle(mTitle).setWebUrl(mWebUrl));
            }
        });

        findViewById(R.id.tv_circle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareManager.getInstance().share(ShareManager.TYPE_SHARE_WX_CIRCLE, new ShareBean().setDescription(mDescription)
                        .setImgUrl(mImgUrl).setTitle(mTitle).setWebUrl(mWebUrl));
            }
        });
    }
}
