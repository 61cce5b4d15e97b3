package com.zenvotia.webview.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.modular.launcher.WebViewLauncher;
import com.zenvotia.common.utils.CookieUtils;
import com.zenvotia.common.utils.DensityUtils;
import com.zenvotia.common.utils.StringUtils;
import com.zenvotia.webview.model.UserAgent;
import com.zenvotia.webview.presenter.WebViewPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView 页面：标题栏容器(子类通过 addTitleView 添加)、进度条和 SdWebView。
 * <p>
 * 打开参数见 WebViewLauncher 的 KEY_*：需要登录态的页面(KEY_LOGIN)先把 token 同步到 addCookieDomain 的域名下；
 * 地址后拼上 addUrlParams 的参数；页面在 onCreate 全部完成后加载，子类在 hideKeyboardOnTouch 里注册的 JS 桥因此对页面可见。
 */
public class SdWebViewActivity extends BaseActivity<WebViewPresenter> {

    public SdWebView webView;
    public HProgressBarLoading progressBar;
    private FrameLayout titleContainer;

    protected String url;
    protected String title;
    protected boolean needLogin;

    @Override
    public WebViewPresenter getPresenter() {
        return new WebViewPresenter();
    }

    /**
     * 不加载布局文件，页面在 onContentViewReady 中创建
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onContentViewReady() {
        super.onContentViewReady();
        // The title container sits on top at its own height. The content takes all remaining
        // height through a height of 0 and a weight of 1.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        titleContainer = new FrameLayout(this);
        root.addView(titleContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(this);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        webView = new SdWebView(this);
        content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // It is added after webView in the same FrameLayout, so it draws over the top edge of the
        // page. It is 2dp high and hidden until loading starts.
        progressBar = new HProgressBarLoading(this);
        progressBar.setVisibility(View.INVISIBLE);
        content.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dp2px(2f)));

        setContentView(root);
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
        url = intent.getStringExtra(WebViewLauncher.KEY_URL);
        title = intent.getStringExtra(WebViewLauncher.KEY_TITLE);
        needLogin = intent.getBooleanExtra(WebViewLauncher.KEY_LOGIN, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // A plain WebViewClient keeps links loading in this WebView instead of handing them to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new SdWebChromeClient(progressBar));
        UserAgent userAgent = getUserAgent();
        // The default user agent is kept, and the app name follows it after a space.
        if (userAgent != null && !TextUtils.isEmpty(userAgent.appName)) {
            WebSettings settings = webView.getSettings();
            settings.setUserAgentString(settings.getUserAgentString() + " " + userAgent.appName);
        }
        // Cookies are written here, before onPostCreate loads the URL, so the first request
        // already carries them.
        if (needLogin) {
            syncLoginCookie();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // With no URL nothing is loaded and the page stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(buildUrl());
        }
    }

    private String buildUrl() {
        Map<String, String> params = addUrlParams();
        // Without parameters the URL is used exactly as passed.
        if (params == null || params.isEmpty()) {
            return url;
        }
        return StringUtils.appendUrlParam(url, params);
    }

    /**
     * 把登录 token 写入 addCookieDomain 的各个域名
     */
    private void syncLoginCookie() {
        String[] domains = addCookieDomain();
        // A subclass that returns null gets no cookies, even when KEY_LOGIN is set.
        if (domains == null) {
            return;
        }
        Map<String, String> cookie = new HashMap<>();
        // One map is shared by all domains, so each domain gets the same token, refresh token and
        // timestamp.
        cookie.put("token", TokenManager.getInstance().getToken());
        cookie.put("refreshToken", TokenManager.getInstance().getRefreshToken());
        // This is the time of syncing, in milliseconds.
        cookie.put("timeStamp", String.valueOf(System.currentTimeMillis()));
        Map<String, Map<String, String>> cookies = new HashMap<>();
        for (String domain : domains) {
            cookies.put(domain, cookie);
        }
        CookieUtils.syncWebCookie(cookies);
    }

    /**
     * 追加到 WebView userAgent 的应用名，null 表示不修改
     */
    protected UserAgent getUserAgent() {
        return null;
    }

    /**
     * 需要同步登录 cookie 的域名
     */
    public String[] addCookieDomain() {
        return null;
    }

    /**
     * 加载地址时追加的参数
     */
    public Map<String, String> addUrlParams() {
        return null;
    }

    /**
     * 网页标题(来自 SdWebChromeClient)
     */
    public void setTitle(String title) {
        super.setTitle(title);
    }

    /**
     * 添加标题栏
     */
    public void addTitleView(View view) {
        // This only works after onContentViewReady, which creates titleContainer.
        titleContainer.addView(view);
    }

    /**
     * 网页能后退则后退，否则关闭页面
     */
    public void goBackOrFinish() {
        // webView is null only before onContentViewReady has run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before super.onDestroy runs.
        if (presenter != null) {
            presenter.viewDestroy(this);
        }
        super.onDestroy();
    }
}
