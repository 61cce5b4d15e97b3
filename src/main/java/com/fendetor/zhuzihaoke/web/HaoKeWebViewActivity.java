/*
 * Web page screen built on SdWebViewActivity. It adds a title bar with back and share buttons, a
 * JavaScript bridge, a fixed user agent and channel parameters for URLs. startActivity packs the
 * URL, title and share flag into the intent; parseIntent reads the flag, and initData then builds
 * the title bar, which fills any empty share settings from the intent. Titles arriving later
 * through setTitle update both the shown title and, when sharing is on, the share title. Sharing
 * opens HaoKeShareActivity with the share link extended by channel and subchannel parameters.
 */
package com.fendetor.zhuzihaoke.web;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvotia.common.utils.StringUtils;
import com.zenvotia.common.utils.Utils;
import com.zenvotia.webview.model.UserAgent;
import com.zenvotia.webview.view.SdWebViewActivity;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.share.HaoKeShareActivity;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/webViewModule/act/start")
public class HaoKeWebViewActivity extends SdWebViewActivity {


    /**
     * Intent extra key for the share flag; startActivity writes it and parseIntent reads it.
     */
    private static final String KEY_IS_SHARE = "isShare";

    /**
     * Controls the share icon and whether titles flow into the share settings; stays true when the
     * extra is absent.
     */
    boolean shareEnabled = true;

    private TextView mTvTitle;
    private ImageView mIvShare;

    /**
     * Last non-empty title from setTitle; preferred over the intent title when the share settings
     * are filled in.
     */
    private String mTitle;

    private void addTitlebar() {
        View view = LayoutInflater.from(this).inflate(R.layout.title_layout, null);
        addTitleView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText("示例课堂");
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        mIvShare = view.findViewById(R.id.iv_share);
        // GONE rather than INVISIBLE, so a hidden share icon takes no space in the bar.
        mIvShare.setVisibility(shareEnabled ? View.VISIBLE : View.GONE);
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link gets channel from addUrlParams plus a subchannel; an empty description
                // falls back to the share_description string.
                HaoKeShareActivity.startActivity(HaoKeWebViewActivity.this,
                        appendUrlParams(presenter.
                                shareConfig.link, addUrlParams()),
                        presenter.shareConfig.title, TextUtils.isEmpty(presenter.shareConfig.desc) ?
                                getResources().getString(R.string.share_description) :
                                presenter.shareConfig.desc, presenter.shareConfig.imgUrl);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });
        // Only fills share settings that have no link yet; if a link is already set, its title and
        // description are kept.
        if (shareEnabled && TextUtils.isEmpty(presenter.shareConfig.link)) {
            presenter.shareConfig.link = getIntent().getStringExtra("key_web_view_url");
            presenter.shareConfig.title = !TextUtils.isEmpty(mTitle) ? mTitle : getIntent().getStringExtra("key_web_view_title");
            presenter.shareConfig.desc = getResources().getString(R.string.share_description);
        }
        // The share title doubles as the visible title, the given one when sharing is off; an
        // empty one keeps the placeholder.
        fillTitle(shareEnabled ? presenter.shareConfig.title : title);
    }

    /**
     * 拼接地址
     */
    private String appendUrlParams(String url, Map<String, String> mapParams) {
        // The subchannel sent is the app channel joined by a hyphen to any subchannel already in
        // the URL: channel xyz and subchannel=abc give xyz-abc.
        String subchannel = StringUtils.getParamByUrl(url, "subchannel");
        String subchannelDefault = Utils.getChannel();
        if (!TextUtils.isEmpty(subchannel)) {
            subchannelDefault = subchannelDefault + "-";
        }
        subchannelDefault = subchannelDefault + subchannel;
        mapParams.put("subchannel", subchannelDefault);
        // Both channel and subchannel end up in the URL; the map passed in is changed, and here it
        // is a fresh one from addUrlParams on each click.
        return StringUtils.appendUrlParam(url, mapParams);
    }

    private void fillTitle(String title) {
        // Empty titles are ignored, so the current text, at first the 示例课堂 placeholder, stays.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
        }
    }

    /**
     * The extra keys written here must match those read in addTitlebar and parseIntent.
     */
    public static void startActivity(Context context, String webUrl, String title, boolean shareEnabled) {
        Intent intent = new Intent(context, HaoKeWebViewActivity.class);
        intent.putExtra("key_web_view_url", webUrl);
        intent.putExtra("key_web_view_title", title);
        intent.putExtra(KEY_IS_SHARE, shareEnabled);
        context.startActivity(intent);
    }

    @Nullable
    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Read after the base parse; defaults to true when the extra is absent.
        shareEnabled = getIntent().getBooleanExtra(KEY_IS_SHARE, true);
    }

    @Override
    protected UserAgent getUserAgent() {
        // No UserAgent object is supplied here; the user agent string is set directly on the web
        // settings in hideKeyboardOnTouch.
        return null;
    }

    @Override
    public String[] addCookieDomain() {
        // Cookie domains handed to the base class; the leading dot covers their subdomains.
        return new String[]{".maker-one.example", ".course-app.example"};
    }

    @Override
    public Map<String, String> addUrlParams() {
        // Returns a new map on each call, so appendUrlParams can add to it without touching other
        // callers' maps.
        Map<String, String> paramMaps = new HashMap<>();
        paramMaps.put("channel", "bamboo_app_android");
        return paramMaps;
    }

    @Override
    public void setTitle(String title) {
        // Empty titles are skipped, so the shown title and the share title keep their values.
        if(!TextUtils.isEmpty(title)) {
            mTitle = title;
            if (shareEnabled && presenter != null && presenter.shareConfig != null) {
                presenter.shareConfig.title = mTitle;
            }
            fillTitle(title);
        }
    }

    /**
     * 老版本userAgent
     */
    public String setUseAgentOld() {
        return "demoapp-android";
    }


    // 注册JS桥并设置userAgent
    @Override
    protected void hideKeyboardOnTouch() {
        super.hideKeyboardOnTouch();
        // Page scripts reach the bridge as window.JSBridge.
        webView.addJavascriptInterface(new WebViewBridge(this), "JSBridge");

        // Replaces the whole user agent string with the fixed value from setUseAgentOld instead of
        // extending the default one.
        webView.getSettings().setUserAgentString(setUseAgentOld());

    }


    @Override
    protected void initData() {
        super.initData();
        // Built after the base data setup; it reads the share settings, the intent extras and
        // shareEnabled set in parseIntent.
        addTitlebar();
    }

    @Override
    public void onBackPressed() {
        // The back key takes the same path as the back icon in the title bar.
        goBackOrFinish();
    }
}
