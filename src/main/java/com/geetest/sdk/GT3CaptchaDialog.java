/*
 * Shows a captcha web page inside a dialog: the constructor builds a query string from its
 * arguments and loads it into a GT3GtWebView right away, and the page reports back through the
 * JsBridge registered as "JSInterface". Bridge calls and web-view events are forwarded to the
 * GtListener, most of them posted to the UI thread of the owning context, which is cast to
 * Activity throughout. The flags resultPending, errorOccurred and readyReceived are shared by the
 * timeout handler and the bridge. They keep a timeout from firing after the page is ready, and
 * keep a ready signal from following an error.
 */
package com.geetest.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;

import com.geetest.sdk.Bind.GT3Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3CaptchaDialog extends Dialog {

    private String baseUrl = "https://static.geetest.com/static/appweb/app3-index.html";
    private GtListener gtListener;
    private String apiServer;
    private String captchaId;
    private String challenge;
    private String typeKey;
    private String typeValue;
    private String productType = "embed";
    private String language = "zh-cn";
    /**
     * Read as a percentage. In portrait the height is width × ratio/100, and a ratio of 0 leaves
     * the derived side as WRAP_CONTENT.
     */
    private int ratio;// 宽高比
    private int dialogWidth;
    private int dialogHeight;
    private String staticServers;
    private Boolean enabled = false;
    private Context context;
    /**
     * Gives the bridge's Runnables a reference to this dialog for the isShowing checks.
     */
    private Dialog dialog = this;
    private GT3GtWebView webView;
    private int timeout = 10000;
    public Boolean showing = false;
    private String url = "";
    /**
     * Cleared by the first timeout, so onTimeout reports at most once.
     */
    boolean resultPending = true;
    boolean errorOccurred = false;
    boolean readyReceived = false;
    private String query;

    /**
     * onError carries both real failures and the ready signal, which gtReady sends as empty
     * strings with type true.
     */
    public interface GtListener {
        void onRetry();

        public void onError(String error, String code, Boolean type);

        void onCallback(boolean state, String message);

        void onPageLoaded();

        void onClose();

        void onResize();

    }

    public GT3CaptchaDialog(Context context, String captchaId, String challenge, String mApiServer,
                            String mStaticServers, String mTypeKey, String mTypeValue, String mLanguage, int mRatio,
                            int mTimeout, String Cookie) {
        super(context);
        this.language = mLanguage;
        this.ratio = mRatio;
        this.context = context;
        this.captchaId = captchaId;
        this.challenge = challenge;
        // An empty server string falls back to the default API host.
        if (mApiServer.equals("") || mApiServer.length() == 0) {
            this.apiServer = "api.geetest.com";
        } else {
            this.apiServer = mApiServer;
        }
        // Strips list brackets, so "[a,b]" is sent as "a,b".
        this.staticServers = mStaticServers.replace("[", "").replace("]", "");
        this.typeKey = mTypeKey;
        this.typeValue = mTypeValue;
        initWebView(context, mTimeout, Cookie);
    }

    private void initWebView(Context context, int timeout, String Cookie) {
        try {
            GT3Log.show("GtDialog", "cookie present: " + (Cookie != null && Cookie.length() != 0));
            webView = new GT3GtWebView(context);
            webView.setTimeout(timeout);
            // The page calls the JsBridge methods under this name, and dismiss removes it by the
            // same name.
            webView.addJavascriptInterface(new JsBridge(), "JSInterface");
            query = "?&gt=" + captchaId + '&' +
                    "challenge=" + challenge + '&' +
                    "lang=" + language + '&' +
                    "title=" + "&" +
                    typeKey + "=" + typeValue + '&' +
                    "type=" + typeKey + '&' +
                    "api_server=" + apiServer + '&' +
                    "static_servers=" + staticServers + "&" +
                    "width=" + "100%" + "&" +
                    "timoout=" + "15000";
            // 计算弹出框的 w 和 h
            dialogWidth = calcWidth();
            // Both sizes use getContext(), which works here because super(context) has already
            // run.
            dialogHeight = calcHeight();
            url = baseUrl + query;
            GT3Log.show("GtDialog", "url: " + url);
            webView.initSettings();
            webView.loadUrl(url);
            webView.buildLayer();
        } catch (Exception e) {
            // gtListener is still null while the constructor runs, so this branch reports nothing
            // at that point.
            if (gtListener != null) {
                errorOccurred = true;
                gtListener.onError("webview丢失", "204u", false);
            }
        }
        webView.setGtWebViewListener(new GT3GtWebView.GtWebViewListener() {
            @Override
            public void onPageLoaded() {
                if (gtListener != null) {
                    gtListener.onPageLoaded();
                }
            }

            @Override
            public void onTimeout(String errorCode, Boolean isConfigError) {
                // Ignored once gtReady has arrived or a timeout has already been reported. The
                // message comes from a string resource when a context is available.
                if (!readyReceived && resultPending) {
                    errorOccurred = true;
                    resultPending = false;
                    if (gtListener != null) {
                        if (context != null) {
                            gtListener.onError((context.getString(Gt3GeetestTestMsg.getOvertime())),
                                    errorCode, isConfigError);
                        } else {
                            gtListener.onError("webview超时", errorCode, isConfigError);
                        }
                    }
                }
            }

            @Override
            public void onResize() {
                if (gtListener != null) {
                    gtListener.onResize();
                }

            }
        });
    }

    // 获取屏幕密度
    private float getDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * 采取 dp 进行计算
     */
    public int calcWidth() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        // 屏幕密度
        float density = getDensity();
        // Portrait takes 3/4 of the narrower side and landscape takes the full height, then 4/5 of
        // that. For 1080×1920 at density 3 this gives 810, then 648 px.
        int width = (screenWidth < screenHeight ? screenWidth * 3 / 4 : screenHeight);
        width = width * 4 / 5;
        int dp = 290;
        float densitySpc = (dp - 0.5f);
        // Widths under 290 dp are raised to 289.5 dp. In the example, 648/3 rounds to 216 dp, so
        // the width becomes 289.5×3 = 868 px.
        if ((int) (width / density + 0.5f) < dp) {
            width = (int) (densitySpc * density);
        }
        return width;
    }

    public int calcHeight() {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        float density = getDensity();
        int height = 500;
        // The height is a fixed 500 dp, for example 1500 px at density 3.
        return (int) (height * density);
    }

    public void releaseWebView() {
        // Clearing context makes updateLayout, show, dismiss and every bridge callback skip their
        // context-dependent work afterwards.
        context = null;
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }

    public void updateLayout() {
        if (context != null && isShowing()) {
            ViewGroup.LayoutParams lp;
            if (context.getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                lp = webView.getLayoutParams();
                lp.width = dialogWidth;
                // With ratio 50 in portrait, a width of 868 gives a height of 434.
                lp.height = (ratio != 0) ? (int) (dialogWidth * (ratio / 100f)) :
                        ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                lp = webView.getLayoutParams();
                lp.height = dialogWidth;
                // In landscape dialogWidth becomes the height and the width is derived from it.
                // With ratio 50, 868 gives a width of 1736. A ratio of 0 leaves the width as
                // WRAP_CONTENT.
                lp.width = (ratio != 0) ? (int) (dialogWidth / (ratio / 100f)) :
                        ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            webView.setLayoutParams(lp);
        }
    }

    public void shake() {
        float mCurrentTranslationX = 0;
        float startX = mCurrentTranslationX;
        float offsetX1 = 2;
        float offsetX2 = 4;
        // Keyframes for translationX run 0, 2, 4, 2, 0, -2, -4, -2, 0 and then repeat once, giving
        // two left-right swings that end back at 0 over 500 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(webView, "translationX", startX,
                (startX = mCurrentTranslationX + offsetX1),
                (startX = mCurrentTranslationX + offsetX2),
                mCurrentTranslationX + offsetX1, mCurrentTranslationX,
                (startX = mCurrentTranslationX - offsetX1),
                (startX = mCurrentTranslationX - offsetX2), mCurrentTranslationX - offsetX1,
                mCurrentTranslationX,
                mCurrentTranslationX + offsetX1, (startX = mCurrentTranslationX + offsetX2),
                mCurrentTranslationX + offsetX1, mCurrentTranslationX, mCurrentTranslationX - offsetX1,
                mCurrentTranslationX - offsetX2, mCurrentTranslationX - offsetX1, mCurrentTranslationX);
        oa.setDuration(500);
        oa.start();
    }

    @Override
    public void dismiss() {
        showing = false;
        if (webView != null) {
            // The bridge is removed and the view detached before destroy, so the page can no
            // longer call back into this dialog.
            webView.removeJavascriptInterface("JSInterface");
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
        if (context != null) {
            // super.dismiss is skipped while the activity is finishing or after releaseWebView,
            // but the web view is destroyed either way.
            if (!((Activity) context).isFinishing()) {
                super.dismiss();
            }
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Attaching the view gives it layout params to edit below. The sizing matches
        // updateLayout.
        setContentView(webView);
        ViewGroup.LayoutParams lp;
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp = webView.getLayoutParams();
            lp.width = dialogWidth;
            lp.height = (ratio != 0) ? (int) (dialogWidth * (ratio / 100f)) : ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            lp = webView.getLayoutParams();
            lp.height = dialogWidth;
            lp.width = (ratio != 0) ? (int) (dialogWidth / (ratio / 100f)) : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        webView.setLayoutParams(lp);
    }

    public void setGtListener(GtListener listener) {
        this.gtListener = listener;
    }

    @Override
    public void show() {
        // The flag is set even when super.show is skipped because the activity is finishing.
        this.showing = true;
        if (context != null) {
            if (!((Activity) context).isFinishing()) {
                super.show();
            }
        }
    }

    public class JsBridge {

        @JavascriptInterface
        public void gt3Error(final String jsonError) {
            // 消除 dialog 常显
            if (context != null) {
                // Bridge methods are not called on the UI thread, so dismissal is posted there;
                // the listener calls below run on the calling thread.
                if (!((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null && dialog.isShowing()) {
                                dismiss();
                            }
                        }
                    });
                }
            }
            try {
                JSONObject msgJson = new JSONObject(jsonError);
                if (gtListener != null) {
                    errorOccurred = true;
                    gtListener.onError(msgJson.getString("user_error"),
                            msgJson.getString("error_code").replaceAll("[a-zA-Z]", ""), false);
                    // Code 21 additionally asks the listener to retry.
                    if ("21".equals(msgJson.getString("error_code").replaceAll("[a-zA-Z]", ""))) {
                        gtListener.onRetry();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void gtCallBack(String success, final String message, String statusCode) {
            int resultCode;
            try {
                // A non-numeric success value returns without any callback.
                resultCode = Integer.parseInt(success);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return;
            }
            final int finalCode = resultCode;
            if (context != null && !(((Activity) context).isFinishing())) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only 1 counts as success. Any other number is reported as a failure with
                        // the same message.
                        if (finalCode == 1) {
                            if (gtListener == null)
                                return;
                            gtListener.onCallback(true, message);
                            return;
                        }
                        if (gtListener == null)
                            return;
                        gtListener.onCallback(false, message);
                    }
                });
            }
        }

        @JavascriptInterface
        public void gtClose() {
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onClose fires only if the dialog was showing, and only after dismiss has
                        // torn down the web view.
                        if (dialog != null && dialog.isShowing()) {
                            dismiss();
                            if (gtListener != null) {
                                gtListener.onClose();
                            }
                        }
                    }
                });
            }
        }

        @JavascriptInterface
        public void gtReady() {
            // Ready is ignored after any reported error. Otherwise it sets readyReceived, which
            // suppresses a later timeout.
            if (!errorOccurred) {
                readyReceived = true;
                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (gtListener != null) {
                                gtListener.onError("", "", true);
                            }
                        }
                    });
                }
            }
        }
    }
}
