/*
 * Shows a dialog with a waiting screen, loads a hosted challenge page into a WebView built from
 * the configured parameters, and puts that WebView in as the content once the page's script calls
 * gtReady. Page script reports back through JsInterface, whose callbacks are forwarded to
 * GtDialogListener. Load errors and errors from the page swap in an error layout and dismiss the
 * dialog two seconds later. The flags timedOut, ready and pending are shared by the WebView error
 * callback, gtReady and show(): once timedOut is set, show and gtReady return without acting.
 * setLang and setGtListener should be called before configure, which starts the load.
 */
package com.geetest.sdk.Bind;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.geetest.sdk.GT3GtWebView;
import com.geetest.sdk.Gt3GeetestTestMsg;
import com.geetest.sdk.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bind 极验第三代WebView提供的Dialog
 */

public class GtDialog extends Dialog {

    /**
     * Set in loadChallenge. It is the WebView width in portrait and its height in landscape.
     */
    private int dialogWidth;
    private int dialogHeight;
    private GT3GtWebView webView;
    private GtDialogListener listener;
    private String apiServer;
    private Context context;
    private String gt;
    private String challenge;
    private String staticServers;
    private String paramKey;
    private String paramValue;
    private int widthPercent;
    private String mode = "embed";
    private String lang = "zh-cn";
    private Boolean flag = false;
    private TextView codeText;
    private TextView messageText;
    private RelativeLayout overtimeLayout;
    private View overtimeView;
    private RelativeLayout successLayout;
    private View successView;
    private RelativeLayout waitLayout;
    private View waitView;
    private GT3GifView gifView;
    private String query;
    /**
     * Refers to this dialog so inner runnables can reach the overridden dismiss().
     */
    private Dialog dialog = this;
    /**
     * True after show() and false after dismiss() or hide(). It is public so callers can read it.
     */
    public Boolean shown = false;
    /**
     * Set when a WebView error arrives before gtReady. While it is set, show() and gtReady() do
     * nothing.
     */
    boolean timedOut = false;
    /**
     * Set by gtReady. After that, errors from the WebView listener are ignored.
     */
    boolean ready = false;
    /**
     * True from the start of a load until the first WebView error is handled, so that error
     * handling runs once per load.
     */
    boolean pending = true;

    public GtDialog(Context context) {
        super(context);
        this.context = context;
        GT3Log.show("Timessss", "进了webview");
    }

    /**
     * The WebView is created and loaded here but not attached to the dialog; gtReady attaches it.
     * userAgent is only logged, in masked form.
     */
    private void loadChallenge(final int timeout, String userAgent) {
        GT3Log.show("Timessss", "进了webview");

        timedOut = false;
        pending = true;
        // Values are appended as given. paramKey appears twice, once as a parameter name and once
        // as the value of type. For example, with paramKey "p" and paramValue "v", the query holds
        // "&p=v&type=p".
        query = "?&gt=" + gt + "&challenge=" + challenge + "&lang=" + lang + "&title=&" + paramKey + "=" + paramValue + "&type=" + paramKey
                + "&api_server=" + apiServer + "&static_servers=" + staticServers + "&width=100%&timoout=" + timeout;
        // Both sizes must be set before the page can call gtReady, which reads dialogWidth.
        dialogWidth = computeWidth();
        dialogHeight = computeHeight();
        String siteUrl = "https://static.geetest.com/static/appweb/app3-index.html";
        String url = siteUrl + query;
        GT3Log.show("GtDialog", "url: " + url);
        if (context != null) {
            try {
                GT3Log.show("GtDialog", "cookie: " + (userAgent != null ? "***" : "null"));
                webView = new GT3GtWebView(context);
                webView.init();
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                webView.setLayoutParams(layoutParams);
                webView.loadUrl(url);
                webView.buildLayer();
                // The page script calls methods under this name, and dismiss() removes the
                // interface by the same name.
                webView.addJavascriptInterface(new JsInterface(), "JSInterface");
                // The same timeout also reaches the page through the query string.
                webView.setTimeout(timeout);
                webView.setGtWebViewListener(new GT3GtWebView.GtWebViewListener() {
                    @Override
                    public void onPageLoaded() {
                        if (listener != null) {
                            listener.onPageLoaded();
                        }
                    }

                    // Handled only if gtReady has not fired and no error has been handled yet for
                    // this load. Setting timedOut keeps a later show() or gtReady() from bringing
                    // the dialog back.
                    @Override
                    public void onError(String errorCode, Boolean error) {
                        if (!ready && pending) {
                            timedOut = true;
                            pending = false;
                            try {
                                if (context != null) {
                                    showOvertimeError(context.getString(new Gt3GeetestTestMsg().getOvertime()), errorCode);
                                } else {
                                    showOvertimeError("webview超时", errorCode);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (listener != null) {
                                listener.onError(errorCode, error);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                });
            } catch (Exception e) {
                // Creation or loading failed. The failure is reported as "204u" only when a
                // listener is set. The error screen shows "204", because showOvertimeError strips
                // letters.
                if (listener != null) {
                    GT3Log.show("Timessss", "webview加载出错 204u");
                    try {
                        if (context != null) {
                            showOvertimeError(context.getString(new Gt3GeetestTestMsg().getOvertime()), "204u");
                        } else {
                            showOvertimeError("webview丢失", "204u");
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    listener.onError("204u", false);
                }
            }
        }
    }

    private float getDensity() {
        return getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * In portrait (width below height), the base is 3/4 of the width; otherwise it is the height.
     * That base is cut to 4/5, with a floor of 289.5dp. Example at 1440x2560 and density 2: 1080,
     * then 864, which is 432dp, so it stays 864. At 1080x1920 and density 3: 648 is 216dp, below
     * 290, so it becomes 868.
     */
    private int computeWidth() {
        int screenWidth = com.geetest.sdk.ScreenUtils.getScreenWidth(getContext());
        int screenHeight = com.geetest.sdk.ScreenUtils.getScreenHeight(getContext());
        float density = getDensity();

        int dialogWidth = screenWidth < screenHeight ? screenWidth * 3 / 4 : screenHeight;
        dialogWidth = dialogWidth * 4 / 5;

        // Converts to dp rounded to the nearest whole number before comparing with the floor.
        if ((int) (dialogWidth / density + 0.5f) < 290) {
            dialogWidth = (int) (289.5f * density);
        }
        return dialogWidth;
    }

    /**
     * Ignores the screen size and returns a fixed 500dp, for example 1500px at density 3.
     */
    private int computeHeight() {
        int screenWidth = com.geetest.sdk.ScreenUtils.getScreenWidth(getContext());
        int screenHeight = com.geetest.sdk.ScreenUtils.getScreenHeight(getContext());
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (500f * density);
    }

    /**
     * Reapplies the same sizing gtReady uses, for example after rotation. It returns early when
     * the dialog is not showing. Example with dialogWidth 864 and widthPercent 50: portrait gives
     * 864 wide by 432 tall, landscape gives 864 tall by 1728 wide. A widthPercent of 0 means wrap
     * content on the free side.
     */
    public void updateLayout() {
        ViewGroup.LayoutParams params;
        if (context == null || !isShowing()) {
            return;
        }
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            params = webView.getLayoutParams();
            params.width = dialogWidth;
            if (widthPercent != 0) {
                params.height = (int) ((widthPercent / 100f) * dialogWidth);
            } else {
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        } else {
            params = webView.getLayoutParams();
            params.height = dialogWidth;
            if (widthPercent != 0) {
                params.width = (int) (dialogWidth / (widthPercent / 100f));
            } else {
                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            }
        }
        webView.setLayoutParams(params);
    }

    /**
     * Copies the config and immediately starts loading. lang and the listener must be set
     * beforehand to reach the query and the early error callbacks.
     */
    public void configure(GtConfig config, int timeout, String userAgent) {
        this.gt = config.getGt();
        this.challenge = config.getChallenge();
        // An empty API server falls back to the built-in default host.
        this.apiServer = "".equals(config.getApiServer()) || config.getApiServer().length() == 0 ? "api.geetest.com" : config.getApiServer();
        // Turns bracketed list text into plain text, for example "[a.com, b.com]" into "a.com,
        // b.com".
        this.staticServers = config.getStaticServers().replace("[", "").replace("]", "");
        this.paramKey = config.getParamKey();
        this.paramValue = config.getParamValue();
        widthPercent = config.getWidthPercent();

        this.loadChallenge(timeout, userAgent);
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    /**
     * The context must be an Activity, because it is cast to post work to the UI thread. The error
     * layout shows the code with its letters removed. Two seconds later the dialog is dismissed,
     * and the listener's onTimeout fires only for the exact code "21".
     */
    public void showOvertimeError(final String message, final String code) {
        if (context != null && !((Activity) context).isFinishing()) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        GtDialog.this.setContentView(R.layout.gt3_overtime_progressdialog);
                        GtDialog.this.overtimeView = GtDialog.this.findViewById(R.id.gt3_ot_view3);
                        GtDialog.this.overtimeLayout = (RelativeLayout) GtDialog.this.findViewById(R.id.gt3_ot_llll);
                        GtDialog.this.codeText = (TextView) GtDialog.this.findViewById(R.id.tv_test_geetest_cord);
                        GtDialog.this.messageText = (TextView) GtDialog.this.findViewById(R.id.gt3_ot_tv1);
                        if (GtDialog.this.codeText != null) {
                            // For example, "204u" is shown as "204".
                            GtDialog.this.codeText.setText(code.replaceAll("[a-zA-Z]", ""));
                        }
                        if (GtDialog.this.messageText != null) {
                            GtDialog.this.messageText.setText("" + message);
                        }
                        // GtVisibility keeps one static flag, so one setting covers every dialog.
                        if (new GtVisibility().isVisible()) {
                            GtDialog.this.overtimeLayout.setVisibility(View.VISIBLE);
                            GtDialog.this.overtimeView.setVisibility(View.VISIBLE);
                        } else {
                            GtDialog.this.overtimeLayout.setVisibility(View.INVISIBLE);
                            GtDialog.this.overtimeView.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception e) {

                    }
                    // The two-second wait runs on a separate thread so the UI thread is not
                    // blocked. The dismiss then goes back to the UI thread. It is scheduled even
                    // if building the layout threw.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (context != null && !((Activity) context).isFinishing()) {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        if ("21".equals(code)) {
                                            listener.onTimeout();
                                        }
                                    }
                                });
                            }
                        }
                    }).start();
                }
            });
        }
    }

    /**
     * Sets the content view, so it has to run on the UI thread. When the success animation
     * finishes, the dismiss is posted 10 ms later. onSuccess is called right away, before that
     * dismiss runs.
     */
    public void showSuccess() {
        this.setContentView(R.layout.gt3_success_progressdialog);
        successView = this.findViewById(R.id.gt3_success_view2);
        successLayout = (RelativeLayout) this.findViewById(R.id.gt3_success_lll);
        TextView titleText = (TextView) findViewById(R.id.gt3_success_tv1);
        TextView supportText = (TextView) findViewById(R.id.gt3_success_tvvv);
        // Only "en" replaces the texts; any other language keeps the layout's own text.
        if ("en".equals(lang)) {
            titleText.setText("Success");
            supportText.setText("Geetest provides technical support");
        }
        GtVisibility gtVisibility = new GtVisibility();
        if (gtVisibility.isVisible()) {
            successLayout.setVisibility(View.VISIBLE);
            successView.setVisibility(View.VISIBLE);
        } else {
            successLayout.setVisibility(View.INVISIBLE);
            successView.setVisibility(View.INVISIBLE);
        }
        GT3View gt3View = (GT3View) findViewById(R.id.gt3_success_iv);
        gt3View.play();
        gt3View.setGtListener(new GT3View.GtListener() {
            @Override
            public void onFinished() {
                // Handler() binds to the looper of the thread that calls onFinished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, 10);
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    /**
     * Moves the WebView horizontally through 17 keyframes: two full swings of up to 4px each way,
     * ending at 0, over 500 ms.
     */
    public void shake() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(webView, "translationX", 0.0f, 2f, 4f, 2f, 0.0f, -2f, -4f, -2f, 0.0f, 2f, 4f, 2f, 0.0f, -2f, -4f, -2f, 0.0f);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Clearing context makes every later runOnUiThread guard skip its work, and makes dismiss()
     * skip super.dismiss().
     */
    public void release() {
        this.context = null;
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
    }

    /**
     * Resets the flags (except pending, which loadChallenge resets) and detaches and destroys the
     * WebView. The field keeps the destroyed instance. The window is closed only while the
     * Activity is alive.
     */
    @Override
    public void dismiss() {
        shown = false;
        timedOut = false;
        ready = false;
        if (webView != null) {
            webView.removeJavascriptInterface("JSInterface");
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }

        if (context == null || ((Activity) context).isFinishing()) {
            return;// 在activity 结束后不要调用dismiss
        }

        super.dismiss();
    }

    /**
     * Resets the same flags as dismiss() but keeps the WebView attached and alive.
     */
    @Override
    public void hide() {
        shown = false;
        timedOut = false;
        ready = false;
        super.hide();
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    /**
     * Runs on the first show(). It shows the waiting layout with the animated logo and checks lang
     * at that point, so setLang must come earlier. requestWindowFeature has to come before
     * setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去除Title
        this.setContentView(R.layout.gt3_wait_progressdialog);
        waitLayout = (RelativeLayout) this.findViewById(R.id.gt3_wait_ll);
        gifView = (GT3GifView) findViewById(R.id.gt3_wait_iv);
        gifView.init();
        gifView.setGifResource(new GtResources().getLogo());
        TextView titleText = (TextView) findViewById(R.id.gt3_wait_tv2);
        TextView supportText = (TextView) findViewById(R.id.gt3_wait_tvvv);
        if ("en".equals(lang)) {
            titleText.setText("Intelligent Verification");
            supportText.setText("Geetest provides technical support");
        }
        waitView = this.findViewById(R.id.gt3_wait_view1);
        GtVisibility gtVisibility = new GtVisibility();
        if (gtVisibility.isVisible()) {
            waitLayout.setVisibility(View.VISIBLE);
            waitView.setVisibility(View.VISIBLE);
        } else {
            waitLayout.setVisibility(View.INVISIBLE);
            waitView.setVisibility(View.INVISIBLE);
        }

    }

    public void setGtListener(GtDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing after a timeout, so a caller cannot reopen a dialog that the error flow is
     * dismissing.
     */
    @Override
    public void show() {
        if (timedOut) {
            return;
        }

        shown = true;
        super.show();
    }

    /**
     * Receives every outcome. gtReady also reports through onError, with an empty code and isClose
     * set to true.
     */
    public interface GtDialogListener {
        /**
         * @param status 成功以及失败的状态，true即为成功，false为失败
         * @param result 返回的二次验证参数
         */
        void onResult(boolean status, String result);

        void onSuccess();

        /**
         * @param error 返回的错误码
         */
        void onError(String error, Boolean isClose);

        void onCancel();

        void onClose();

        void onPageLoaded();

        void onTimeout();
    }

    /**
     * The page's script calls these methods on a WebView background thread, so view changes are
     * posted to the Activity's UI thread.
     */
    private class JsInterface {
        /**
         * Expects JSON with "user_error" and "error_code". If the text does not parse, nothing
         * happens. If only "user_error" is missing, the error screen is skipped but the listener
         * still gets the code. For example, "e21" becomes "21", which after the two-second
         * dismissal also triggers onTimeout.
         */
        @JavascriptInterface
        public void gt3Error(String msg) {
            JSONObject json = null;
            try {
                json = new JSONObject(msg);
                showOvertimeError(json.getString("user_error"), json.getString("error_code").replaceAll("[a-zA-Z]", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (listener != null && json != null) {
                try {
                    listener.onError(json.getString("error_code").replaceAll("[a-zA-Z]", ""), false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * A status of 1 means success; any other integer is failure. Non-numeric status is ignored
         * and the listener is not called.
         */
        @JavascriptInterface
        public void gtCallBack(String status, final String message, String userError) {
            try {
                final int statusCode = Integer.parseInt(status);
                if (context != null && !((Activity) context).isFinishing()) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                if (statusCode == 1) {
                                    listener.onResult(true, message);
                                } else {
                                    listener.onResult(false, message);
                                }
                            }

                        }
                    });
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        /**
         * The dismiss is posted to the UI thread, but onClose runs at once on the calling thread,
         * so it can run before the dialog closes.
         */
        @JavascriptInterface
        public void gtClose() {
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
            if (listener != null) {
                listener.onClose();
            }

        }

        /**
         * Ignored after a timeout. Setting ready makes later WebView errors be ignored. If the
         * WebView was nulled, a fresh unloaded one is created so there is still content to set.
         * The sizing matches updateLayout.
         */
        @JavascriptInterface
        public void gtReady() {
            if (timedOut) {
                return;
            }
            ready = true;
            if (context != null && !((Activity) context).isFinishing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (webView == null) {
                            webView = new GT3GtWebView(context);
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            webView.setLayoutParams(layoutParams);
                        }
                        setContentView(webView);
                        ViewGroup.LayoutParams params;
                        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            params = webView.getLayoutParams();
                            params.width = dialogWidth;
                            if (widthPercent != 0) {
                                params.height = (int) ((widthPercent / 100f) * dialogWidth);
                            } else {
                                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                            }
                        } else {
                            params = webView.getLayoutParams();
                            params.height = dialogWidth;
                            if (widthPercent != 0) {
                                params.width = (int) (dialogWidth / (widthPercent / 100f));
                            } else {
                                params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
                            }
                        }
                        webView.setLayoutParams(params);
                    }
                });

            }

            if (listener != null) {
                // Tells the listener the page is ready, using an empty code and isClose set to
                // true.
                listener.onError("", true);
            }
        }
    }
}
