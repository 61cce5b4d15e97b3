/*
 * Runs a multi-step captcha flow on Android and reports its progress and results to two listeners.
 * The steps run as a chain of AsyncTasks on one shared GT3Geetest object: first step, type step,
 * server-list step, then ajax step. Each task's onPostExecute starts the next, so the order is
 * fixed. The ajax step then either returns a server validate directly or opens a GT3CaptchaDialog
 * for the user to solve. If the first step reports no success, a result is built locally from the
 * challenge's MD5 and submitted instead. The static GT3GeetestListener receives data and the
 * instance GT3ButtonListener receives UI state, while the shared noerror and errorReported flags
 * stop the chain and limit repeat error reports. A caller gets the singleton, calls getGeetest,
 * and then calls canWork.
 */
package com.geetest.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.geetest.sdk.Bind.GT3BindManager;
import com.geetest.sdk.Bind.GT3Geetest;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GT3GeetestUtils {
    private String gt;
    private String challenge;
    private String validate;
    private String slide;
    private String error;
    private String errorcode;
    private String getTitle;
    private String deviceInfo;
    private Context context;
    private Context getContext;
    private String result;
    /**
     * When true, canWork does not start the first step itself, and the first-step tasks send
     * ontoData instead of a query string. Only getISonto sets it, and nothing in this class resets
     * it.
     */
    private boolean isonto = false;
    /**
     * Checked before most error reports to the button listener. canWork clears it; the captcha
     * error callback and the dialog-open failure paths in AjaxServerTask set it.
     */
    boolean errorReported = false;
    private String lang;
    private String api_server;
    private String static_servers;
    /**
     * canWork sets it to true. cancelAllTask, the captcha error callback and each failing step set
     * it to false. openGtTest and the handlers from Check2Task to AjaxServerTask do nothing
     * further while it is false.
     */
    private boolean noerror = true;
    /**
     * TypeServerTask fills this from data.aspect_radio, mapping each key to an int. AjaxServerTask
     * looks up the dialog mode for the ajax result name here. Entries build up across runs,
     * because nothing clears the map.
     */
    private Map<String,Integer> maps = new HashMap<>();
    private String downTimeChallenge;
    /**
     * The process-wide instance, created once by getInstance from the first caller's context.
     */
    private static GT3GeetestUtils gt3SingleLenton;
    /**
     * Static, so every instance shares it. getGeetest replaces it and cancelUtils clears it.
     */
    private static GT3GeetestListener gtListener;
    private GT3Geetest captcha;
    /**
     * Static as well. openGtTest builds a new dialog on each call; cancelUtils releases it and
     * sets it to null.
     */
    private static GT3CaptchaDialog dialog;
    boolean dialogTouchable = true;
    /**
     * In milliseconds, and passed only to the dialog through getTimeout. The GT3Geetest timeout is
     * fixed separately in getGeetest.
     */
    int timeout = 15000;
    JSONObject ontoData;

    /**
     * 按钮加载结果及加载成功后的回调
     */
    private GT3ButtonListener gt3ButtonListener;

    /**
     * The latest task for each step. cancelAllTask cancels those from check2Task through
     * seccodeTask that are still RUNNING.
     */
    Check2Task check2Task;
    TypeServerTask typeTask;
    PhpServerTask phpTask;
    AjaxServerTask ajaxTask;
    ValidateTask validateTask;
    SeccodeTask seccodeTask;
    ResultParseTask resultTask;

    /**
     * Keeps only the application context. canWork stores the Activity used for UI separately in
     * getContext.
     */
    public GT3GeetestUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call creates the instance. Every call, not just the first, registers the
     * lifecycle callbacks and manager, binds the bind manager, and makes sure a random UUID is
     * stored under "uuid" in the "mydata" preferences.
     */
    public static synchronized GT3GeetestUtils getInstance(Context context) {
        if (gt3SingleLenton == null) {
            synchronized (GT3GeetestUtils.class) {
                if (gt3SingleLenton == null) {
                    gt3SingleLenton = new GT3GeetestUtils(context);
                }
            }
        }
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(GT3LifecycleManager.instance());
        GT3LifecycleManager.instance().register();
        GT3BindManager.from(context.getApplicationContext()).bind();
        SharedPreferences sharedPreferences = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
        String uuid = sharedPreferences.getString("uuid", "unknown");
        // "unknown" is the default returned when the key is absent, so a new UUID is written only
        // when none is stored yet.
        if ("unknown".equals(uuid)) {
            sharedPreferences.edit().putString("uuid", UUID.randomUUID().toString()).apply();
        }

        return gt3SingleLenton;
    }


    /**
     * Returns the MD5 digest of the text's default-charset bytes as 32 lowercase hex characters.
     * Null or empty text returns "" without hashing.
     */
    public static String md5(String text) {
        String res = "";
        if (TextUtils.isEmpty(text)) return res;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(text.getBytes());
            for (byte b : digest) {
                // Masking with 0xFF turns a signed byte such as -1 into 255, so it prints as "ff"
                // rather than "ffffffff". A byte of 10 prints as "a" and is padded to "0a" below.
                String str = Integer.toHexString(b & 0xFF);
                if (str.length() == 1) {
                    str = '0' + str;
                }
                res += str;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 开始验证流程
     *
     * @param getTitle 验证页面标题
     */
    public void canWork(String getTitle, Context getContext) {
        // Device info is read while the lifecycle manager is still registered by getInstance.
        // removeCallback then unregisters it and unbinds the bind manager.
        deviceInfo = GT3LifecycleManager.instance().getDeviceInfo();
        removeCallback();
        if (gtListener != null)
            gtListener.gtOnClick(true);
        // This must be an Activity, because the error callback set in getGeetest casts it to
        // Activity to reach runOnUiThread.
        this.getContext = getContext;
        // Resets the flags that cancelAllTask or an earlier failure may have cleared or set, so
        // the new chain can proceed. getGeetest leaves noerror false through its cancelAllTask
        // call, which is why canWork must follow it.
        noerror = true;
        errorReported = false;
        this.getTitle = getTitle;
        //按钮回调
        if (gt3ButtonListener != null) {
            gt3ButtonListener.onBegin();
        }
        // With isonto set, the caller supplies first-step data through gtSetApi1Json, which starts
        // Check2Task itself.
        if (!isonto) {
            check2Task = new Check2Task();
            check2Task.execute(new Void[0]);
        }
        // onStarted fires right after the task is queued, before any network result arrives.
        if (gt3ButtonListener != null) {
            gt3ButtonListener.onStarted();
        }
    }


    /**
     * 取消所有异步任务
     */
    public void cancelAllTask() {
        // Cleared first, so a handler that still runs for a task that was not cancelled stops the
        // chain instead of starting the next step.
        noerror = false;
        // Only RUNNING tasks are cancelled. A cancelled AsyncTask gets onCancelled instead of
        // onPostExecute, so its handler never starts the next step.
        if ((check2Task != null) && !check2Task.isCancelled() && (check2Task.getStatus() == AsyncTask.Status.RUNNING)) {
            check2Task.cancel(true);
        }
        if ((typeTask != null) && !typeTask.isCancelled() && (typeTask.getStatus() == AsyncTask.Status.RUNNING)) {
            typeTask.cancel(true);
        }
        if ((phpTask != null) && !phpTask.isCancelled() && (phpTask.getStatus() == AsyncTask.Status.RUNNING)) {
            phpTask.cancel(true);
        }
        if ((ajaxTask != null) && !ajaxTask.isCancelled() && (ajaxTask.getStatus() == AsyncTask.Status.RUNNING)) {
            ajaxTask.cancel(true);
        }
        if ((validateTask != null) && !validateTask.isCancelled() && (validateTask.getStatus() == AsyncTask.Status.RUNNING)) {
            validateTask.cancel(true);
        }
        if ((seccodeTask != null) && !seccodeTask.isCancelled() && (seccodeTask.getStatus() == AsyncTask.Status.RUNNING)) {
            seccodeTask.cancel(true);
        }
    }

    /**
     * 释放该类占用的资源
     */
    public void cancelUtils() {
        // After this, callbacks from tasks still in flight find no listeners and notify nobody.
        // The Activity reference is dropped as well.
        gtListener = null;
        getContext = null;
        gt3ButtonListener = null;
        // The dialog is dismissed before it is released, and then the static reference is cleared.
        gt3Dismiss();
        if(dialog != null)
            dialog.release();
        dialog = null;
    }

    /**
     * 改变dialog的布局
     */
    public void changeDialogLayout() {
        if (dialog != null) {
            dialog.refreshLayout();
        }
    }

    /**
     * 初始化gt3GeetestUtils
     *
     * @param gt         gt字段，用于display滑动验证
     * @param challenge  challenge字段，用于display滑动验证
     * @param lang        滑动验证语言
     * @param listener 验证回调
     */

    public void getGeetest(String gt, String challenge, String lang, final GT3GeetestListener listener) {
        // Stores the listener statically and then stops any running chain, which leaves noerror
        // false until canWork resets it.
        GT3GeetestUtils.gtListener = listener;
        cancelAllTask();
        // A null lang becomes the default locale's language code, for example "en" on an English
        // device; "zh" is used only when that code is null.
        if (lang == null) {
            if(Locale.getDefault().getLanguage() == null) {
                lang = "zh";
            } else {
                lang = Locale.getDefault().getLanguage();
            }
        }

        this.lang = lang;
        // Replaces the shared GT3Geetest used by every later step and by openGtTest for its cookie
        // manager.
        captcha = new GT3Geetest(gt, challenge, lang);
        //设置gt3Geetest超时时间
        captcha.setTimeout(5000);
        if (gt3ButtonListener != null) {
            gt3ButtonListener.onLoad();
        }
        captcha.setGeetestListener(new GT3Geetest.GeetestListener() {
            @Override
            public void onError(String message, String code) {
                noerror = false;
                error = message;
                // Letters are stripped from the code, so "ab123" becomes "123".
                errorcode = code.replaceAll("[a-zA-Z]", "");

                // Listeners are called on the Activity's UI thread. When there is no Activity, or
                // it is finishing, only the dialog is dismissed and no error is reported.
                if (getContext != null && !(((Activity) getContext).isFinishing())) {
                    ((Activity) getContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (gt3ButtonListener != null && !errorReported) {
                                // Set before reporting, so later error branches that check
                                // errorReported stay silent towards the button listener.
                                errorReported = true;
                                gt3ButtonListener.onError(error, errorcode);
                            }
                            if (gtListener != null) {
                                gtListener.gt3DialogOnError(errorcode);
                            }
                        }
                    });
                } else {
                    gt3Dismiss();
                }
            }
        });
    }

    public String getLang() {
        // Returns the language resolved in getGeetest, or null before the first call.
        return this.lang;
    }

    /**
     * 获取sdk版本
     */
    public String getVersion() {
        return GT3GainIp.gt3_version;
    }

    /**
     * 关闭按钮功能
     */
    public void gt3CloseButton() {
        if (gt3ButtonListener != null) {
            // Reports a fixed Chinese message with an empty code, then dismisses the dialog
            // without checking whether it is showing.
            gt3ButtonListener.onError("验证有误", "");
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 自定义dialog消失
     */
    public void gt3Dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 测试完成，dialog消失
     */
    public void gt3TestFinish() {
        if (gt3ButtonListener != null) {
            gt3ButtonListener.onTestFinish();
        }
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    /**
     * 标记使用自行设置的第一步数据
     */
    public void getISonto() {
        // Must be called before canWork so that canWork skips the first step. The data and the
        // start then come from gtSetApi1Json.
        this.isonto = true;
    }

    /**
     * 清除之前的回调
     */
    public void removeCallback() {
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(GT3LifecycleManager.instance());
        GT3LifecycleManager.instance().unregister();
        GT3BindManager.from(context.getApplicationContext()).unbind();
    }

    /**
     * 自定义dialog消失
     */
    public void gt3Testdismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 宕机模式下重新请求第一步并提交结果
     */
    public void startDownTime() {
        // The task is not stored in a field, so cancelAllTask cannot cancel it. It also runs
        // without checking noerror.
        new DownTimeTask().execute(new Void[0]);
    }

    /**
     * 设置点击外部关闭验证码框
     *
     * @param touchable true:点击外部可关闭验证码框，false：不可以点击外部关闭验证码框，默认为true
     */
    public void setDialogTouch(boolean touchable) {
        dialogTouchable = touchable;
    }

    /**
     * 设置超时的时间
     *
     * @param timeout 超时时间，ms
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    /**
     * 设置第一步返回值
     */
    public void setISonto(JSONObject jsonObject) {
        this.ontoData = jsonObject;
    }

    public int getTimeout() {
        return this.timeout;
    }

    /**
     * 设置第一步的结果： check2Server
     */
    public void gtSetApi1Json(JSONObject jsonObject) {
        // Starts the first step directly. Check2Task sends this JSON only when isonto is set;
        // otherwise it sends the listener's query string.
        setISonto(jsonObject);
        check2Task = new Check2Task();
        check2Task.execute(new Void[0]);
    }

    /**
     * 申请验证码
     */

    public void openGtTest(final int mode) {
        // Uses the values gathered by earlier steps (gt, challenge, api_server, static_servers,
        // result, slide) and needs the captcha created by getGeetest. The dialog is only built
        // here; onReady shows it once it reports success.
        if(noerror) {
            dialog = new GT3CaptchaDialog(getContext, gt, challenge, api_server, static_servers, result, slide, lang, mode, getTimeout(), captcha.getCookieManager());
            dialog.setCanceledOnTouchOutside(dialogTouchable);
            // A cancel caused by the back key or, when dialogTouchable allows it, by an outside
            // touch is reported as close code 2.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (gt3ButtonListener != null) {
                        gt3ButtonListener.onDialogCancel();
                    }
                    if (gtListener != null) {
                        gtListener.gt3CloseDialog(2);
                    }
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // onDialogCancel runs for every key event. Only a non-repeated back key
                    // reports close code 3, dismisses the dialog and consumes the event.
                    if (gt3ButtonListener != null) {
                        gt3ButtonListener.onDialogCancel();
                    }
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if (gtListener != null) {
                            gtListener.gt3CloseDialog(3);
                        }
                        gt3Testdismiss();
                        return true;
                    }
                    return false;
                }
            });
            dialog.setGtListener(new GT3CaptchaDialog.DialogListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onReady(String message, String code, Boolean success) {
                    if (gt3ButtonListener != null) {
                        gt3ButtonListener.onDialogReady();
                    }
                    if (gtListener != null) {
                        gtListener.gt3DialogReady();
                    }
                    if (success) {
                        if (dialog != null) {
                            Window dialogWindow = dialog.getWindow();
                            // The attributes are written back unchanged; only the window gravity
                            // changes to centre.
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            dialogWindow.setGravity(Gravity.CENTER);
                            dialogWindow.setAttributes(lp);
                            dialog.show();
                        }
                        if (gt3ButtonListener != null) {
                            gt3ButtonListener.onDialogShow();
                        }
                    } else {
                        if (gtListener != null && !errorReported) {
                            if (gt3ButtonListener != null) {
                                gt3ButtonListener.onError(message, code);
                            }
                            gtListener.gt3DialogOnError(code);

                            gt3Dismiss();
                        }
                    }
                }

                @Override
                public void onResult(boolean success, String dialogResult) {
                    // In custom mode the caller gets the raw result and handles submission itself.
                    // Otherwise the result is delivered and ResultParseTask submits it. A failed
                    // attempt makes the dialog retry instead of closing.
                    if (success) {
                        if (gtListener != null) {
                            if (gtListener.gt3SetIsCustom()) {
                                gtListener.gt3GetDialogResult(success, dialogResult);
                                return;
                            }
                            gtListener.gt3GetDialogResult(dialogResult);
                            resultTask = new ResultParseTask();
                            resultTask.execute(new String[]{dialogResult});
                        }
                    } else {
                        if (dialog != null) {
                            dialog.retry();
                        }
                    } }

                // Holds the last five tap times, oldest first. Five taps within 700 ms toggle
                // "isdebug" in "mydata". For taps at 1000, 1100, 1200, 1300 and 1400, tapTimes[0]
                // is 1000, which is not below 1400 - 700 = 700, so the flag toggles. Because the
                // array is not cleared afterwards, a sixth quick tap toggles it again.
                long[] tapTimes = new long[5];
                @Override
                public void onDebugTap() {
                    System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.length - 1);
                    tapTimes[tapTimes.length - 1] = SystemClock.uptimeMillis();

                    long timeout = 700;
                    if (tapTimes[0] < (SystemClock.uptimeMillis() - timeout)) {
                        return;
                    } else {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("mydata", Context.MODE_PRIVATE);
                        boolean isdebug = sharedPreferences.getBoolean("isdebug", false);
                        if (isdebug) {
                            sharedPreferences.edit().putBoolean("isdebug", false).apply();
                        } else {
                            sharedPreferences.edit().putBoolean("isdebug", true).apply();
                        }
                    }
                }

                @Override
                public void onClose() {
                    if (gt3ButtonListener != null) {
                        if (getContext == null) {
                            // Falls back to a fixed Chinese message when no Activity is set;
                            // gtListener gets close code 1 in both cases.
                            gt3ButtonListener.onError("验证码已关闭", "");
                        } else {
                            gt3ButtonListener.onError(getContext.getString(Gt3GeetestTestMsg.getClockgeet()), "");
                        }
                    }
                    if (gtListener != null) {
                        gtListener.gt3CloseDialog(1);
                    }
                }

                @Override
                public void onDismiss() {

                }

            });
        }
    }

    /*************************** AsyncTasks ************************************/

    private class Check2Task extends AsyncTask {
        /**
         * Runs on the worker thread, so gt3CaptchaApi1 is called off the UI thread. It builds
         * "?k1=v1&k2=v2" from the listener's map and drops the trailing "&", so {a=1} gives
         * "?a=1". An empty map gives "?", which the substring removes, leaving "".
         */
        protected JSONObject requestCheck2(Void... voids) {
            if (isCancelled()) return null;
            String param = "";
            if (gtListener != null) {
                Map<String, String> userInfo = gtListener.gt3CaptchaApi1();
                if (userInfo != null) {
                    param = "?";
                    for (String key : userInfo.keySet()) {
                        param += key + "=" + userInfo.get(key) + "&";
                    }
                    param = param.substring(0, param.length() - 1);
                }
            }

            if (isonto) {
                return captcha.check2Server(ontoData);
            } else {
                return captcha.check2Server(param);
            }
        }

        /**
         * Runs on the UI thread. gt3FirstResult receives the raw result, even when it is null. On
         * success the chain continues to TypeServerTask; if the step reports no success, a local
         * result is submitted; a null result or a cleared noerror reports code 205.
         */
        protected void handleCheck2Result(JSONObject result) {
            if (gtListener != null)
                gtListener.gt3FirstResult(result);
            if (result != null && noerror) {
                if (!noerror & gt3ButtonListener != null) {
                    gt3ButtonListener.onError(error, errorcode);
                    if (gtListener != null) {
                        gtListener.gt3DialogOnError(errorcode);
                    }
                }
                // Copied for the dialog and for the later submissions, which read these fields
                // rather than asking the captcha again.
                gt = captcha.getGt();
                challenge = captcha.getChallenge();
                if (captcha.getSuccess()) {
                    typeTask = new TypeServerTask();
                    typeTask.execute(new Void[0]);
                } else {
                    // No dialog is shown on this path. The validate is md5(challenge) and the
                    // seccode is that hash followed by the literal "|jordan", the same shape
                    // SeccodeTask and DownTimeTask build.
                    JSONObject jsonObject = new JSONObject();
                    String challengeMd5 = md5(challenge);
                    try {
                        jsonObject.put("geetest_challenge", challenge);
                        jsonObject.put("geetest_validate", challengeMd5);
                        jsonObject.put("geetest_seccode", challengeMd5 + "|jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (gtListener != null) {
                        if (gtListener.gt3SetIsCustom()) {
                            // Adding "" gives the object's JSON text.
                            gtListener.gt3GetDialogResult(true, jsonObject + "");
                            return;
                        }
                        gtListener.gt3GetDialogResult(jsonObject + "");
                        seccodeTask = new SeccodeTask();
                        seccodeTask.execute(new String[0]);
                    }
                }
            } else {
                // Also reached when noerror was already false, for example after the captcha error
                // callback, which set errorReported, so the button listener is not told twice.
                noerror = false;
                if (gt3ButtonListener != null && !errorReported) {
                    if (getContext != null) {
                        gt3ButtonListener.onError(getContext.getString(Gt3GeetestTestMsg.getOvertime()), "205");
                    } else {
                        gt3ButtonListener.onError("网络超时", "205");
                    }
                    if (gtListener != null) {
                        gtListener.gt3DialogOnError("205");
                    }
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The cast works because execute received new Void[0] as the varargs array itself.
            return requestCheck2((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleCheck2Result((JSONObject) result);
        }

    }

    private class TypeServerTask extends AsyncTask {
        protected JSONObject requestTypeServer(Void... voids) {
            if (isCancelled()) return null;
            return captcha.gettypeServer();
        }

        /**
         * The aspect_radio entries go into maps. If "data" or "aspect_radio" is missing, the
         * JSONException is caught and the chain still moves on to PhpServerTask with maps
         * unchanged. Each value is unboxed from an Integer, so it must arrive as a JSON integer.
         */
        protected void handleTypeResult(JSONObject result) {
            if (result != null && noerror) {
                if (!noerror & gt3ButtonListener != null) {
                    gt3ButtonListener.onError(error, errorcode);
                    if (gtListener != null) {
                        gtListener.gt3DialogOnError(errorcode);
                    }
                    return;
                }

                try {
                    JSONObject jsonObject = result.getJSONObject("data").getJSONObject("aspect_radio");
                    if (jsonObject != null) {
                        for (Iterator it = jsonObject.keys(); it.hasNext(); ) {
                            String key = (String) it.next();
                            int value = (int) jsonObject.get(key);
                            maps.put(key, value);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                phpTask = new PhpServerTask();
                phpTask.execute(new Void[0]);

            } else {
                // A null result, or a chain already stopped, reports code 206 under the same
                // errorReported guard as the first step.
                noerror = false;
                if (gt3ButtonListener != null && !errorReported) {
                    if (getContext != null) {
                        gt3ButtonListener.onError(getContext.getString(Gt3GeetestTestMsg.getOvertime()), "206");
                    } else {
                        gt3ButtonListener.onError("网络超时", "206");
                    }
                    if (gtListener != null) {
                        gtListener.gt3DialogOnError("206");
                    }
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestTypeServer((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleTypeResult((JSONObject) result);
        }

    }

    private class PhpServerTask extends AsyncTask {
        protected JSONObject requestPhpServer(Void... voids) {
            if (isCancelled()) return null;
            return captcha.getphpServer();
        }

        /**
         * Reports whether the logo should be shown, then copies the API and static server
         * addresses that openGtTest passes to the dialog, then starts the ajax step. A failed
         * request reports code 207.
         */
        protected void handlePhpResult(JSONObject result) {
            if (result != null && noerror) {
                if (captcha.getlogo()) {
                    if (gt3ButtonListener != null) {
                        gt3ButtonListener.onLogoShown();
                    }
                } else {
                    if (gt3ButtonListener != null) {
                        gt3ButtonListener.onLogoHidden();
                    }
                }
                if (noerror || gt3ButtonListener == null) {
                    api_server = captcha.getApi_server();
                    static_servers = captcha.getStatic_servers();
                } else {
                    gt3ButtonListener.onError(error, errorcode);
                    if (gtListener != null) {
                        gtListener.gt3DialogOnError(errorcode);
                    }
                    return;
                }
                ajaxTask = new AjaxServerTask();
                ajaxTask.execute(new Void[0]);
            } else {
                noerror = false;
                if (gt3ButtonListener != null && !errorReported) {
                    if (getContext != null) {
                        gt3ButtonListener.onError(getContext.getString(Gt3GeetestTestMsg.getOvertime()), "207");
                    } else {
                        gt3ButtonListener.onError("网络超时", "207");
                    }
                    if (gtListener != null) {
                        gtListener.gt3DialogOnError("207");
                    }
                }
            }

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestPhpServer((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handlePhpResult((JSONObject) result);
        }
    }

    private class AjaxServerTask extends AsyncTask {
        protected JSONObject requestAjaxServer(Void... voids) {
            if (isCancelled()) return null;
            // Sends phone info from the application context together with the title and device
            // info that canWork stored.
            return captcha.getajaxServer(GT3GainIp.getPhoneInfo(context), getTitle, deviceInfo);
        }

        /**
         * Branches on the result string: "success" uses the server's validate without a dialog;
         * "forbidden" reports code 200; a result found in slide opens the dialog. Any other
         * result, including null, ends the run silently.
         */
        protected void handleAjaxResult(JSONObject response) {
            if (response != null && noerror) {
                result = captcha.getResult();
                slide = captcha.getSlide();
                if (result != null && result.equals("success")) {
                    validate = captcha.getValidate();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("geetest_challenge", challenge);
                        jsonObject.put("geetest_validate", validate);
                        // The seccode is the validate followed by the same literal suffix used on
                        // the local paths.
                        jsonObject.put("geetest_seccode", validate + "|jordan");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (gtListener != null) {
                        if (gtListener.gt3SetIsCustom()) {
                            gtListener.gt3GetDialogResult(true, jsonObject + "");
                            return;
                        }
                        gtListener.gt3GetDialogResult(jsonObject + "");
                        validateTask = new ValidateTask();
                        validateTask.execute(new String[0]);
                    }
                } else if (result != null && result.equals("forbidden")){
                    noerror = false;
                    if (gt3ButtonListener != null && !errorReported) {
                        if (getContext != null) {
                            gt3ButtonListener.onError(getContext.getString(Gt3GeetestTestMsg.getOvertime()), "200");
                        } else {
                            gt3ButtonListener.onError("网络超时", "200");
                        }
                        if (gtListener != null) {
                            gtListener.gt3DialogOnError("200");
                        }
                    }
                } else if (result != null && slide.contains(result)) {
                    if (maps != null && maps.size() > 0) {
                        try {
                            // The mode comes from the aspect_radio entry for this result. If there
                            // is no entry, unboxing null throws, and the catch below handles it
                            // like a dialog failure.
                            openGtTest(maps.get(result));
                        } catch (Exception e) {
                            Log.i("Exception", "快速退出");
                            if (gt3ButtonListener != null && !errorReported) {
                                errorReported = true;
                                // The English message goes to the button listener with code 207,
                                // while gtListener receives 204 in both languages.
                                if ("en".equals(lang)) {
                                    gt3ButtonListener.onError("error", "207");
                                } else {
                                    gt3ButtonListener.onError("浏览器组件丢失", "204");
                                }
                            }
                            if (gtListener != null) {
                                gtListener.gt3DialogOnError("204");
                            }
                            // Clears listeners and the dialog after both reports have been made.
                            cancelUtils();
                            return;
                        }
                    } else {
                        try {
                        // Mode 0 is used when TypeServerTask stored no aspect entries.
                        openGtTest(0);
                        } catch (Exception e) {
                            Log.i("Exception", "快速退出");
                            cancelUtils();
                            if (gt3ButtonListener != null && !errorReported) {
                                errorReported = true;
                                if ("en".equals(lang)) {
                                    gt3ButtonListener.onError("error", "207");
                                } else {
                                    gt3ButtonListener.onError("浏览器组件丢失", "204");
                                }
                            }
                            if (gtListener == null) {
                                return;
                            }
                            gtListener.gt3DialogOnError("204");
                        }
                    }
                }
            } else {
                // A null ajax response, or a chain already stopped, reports code 208.
                noerror = false;
                if (gt3ButtonListener != null && !errorReported) {
                    if (getContext != null) {
                        gt3ButtonListener.onError(getContext.getString(Gt3GeetestTestMsg.getOvertime()), "208");
                    } else {
                        gt3ButtonListener.onError("网络超时", "208");
                    }
                    if (gtListener != null) {
                        gtListener.gt3DialogOnError("208");
                    }
                }
            }

        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestAjaxServer((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleAjaxResult((JSONObject) result);
        }

    }

    private class ValidateTask extends AsyncTask {
        /**
         * Submits the challenge, the server validate and the seccode, then adds the caller's
         * fields from gt3SecondResult, which replace entries with the same key. Any exception
         * yields "invalid result"; a cancelled task returns null.
         */
        protected String fetchValidate(String... strings) {
            if (isCancelled()) return null;
            try {
                Map<String, String> params = new HashMap<>();
                params.put("geetest_challenge", challenge);
                params.put("geetest_validate", validate);
                params.put("geetest_seccode", validate + "|jordan");
                if (gtListener != null) {
                    Map<String, String> userInfo = gtListener.gt3SecondResult();
                    if (userInfo != null) {
                        for (String key : userInfo.keySet()) {
                            params.put(key, userInfo.get(key));
                        }
                    }
                }
                return captcha.submitPostData(params, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "invalid result";
        }

        protected void deliverResult(String s) {
            // Receives the server's response text, or "invalid result" when submission threw.
            if (gtListener != null)
                gtListener.gt3DialogSuccessResult(s);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchValidate((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((String) result);
        }
    }

    private class DownTimeTask extends AsyncTask {
        /**
         * Repeats the first step without a cancellation check. The query string keeps its "?" and
         * trailing "&", so {a=1} gives "?a=1&", and an empty or missing map gives "?".
         */
        protected JSONObject requestDownTimeCheck(Void... voids) {
            String param = "?";
            if (gtListener != null) {
                Map<String, String> userInfo = gtListener.gt3CaptchaApi1();
                if (userInfo != null) {
                    for (String key : userInfo.keySet()) {
                        param += key + "=" + userInfo.get(key) + "&";
                    }
                }
            }
            if (isonto) {
                return captcha.check2Server(ontoData);
            } else {
                return captcha.check2Server(param);
            }
        }

        /**
         * Builds the result from the challenge field. This task does not update that field, so the
         * value stored by an earlier Check2Task is used. params + "" is the map's toString form,
         * such as "{geetest_challenge=…, …}", rather than JSON text.
         */
        protected void submitDownTime(JSONObject result) {
            Map<String, String> params = new HashMap<>();
            String challengeMd5 = md5(challenge);
            params.put("geetest_challenge", challenge);
            params.put("geetest_validate", challengeMd5);
            params.put("geetest_seccode", challengeMd5 + "|jordan");
            if (gtListener != null) {
                if (gtListener.gt3SetIsCustom()) {
                    gtListener.gt3GetDialogResult(true, params + "");
                    return;
                }
                gtListener.gt3GetDialogResult(params + "");
                seccodeTask = new SeccodeTask();
                seccodeTask.execute(new String[0]);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return requestDownTimeCheck((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            submitDownTime((JSONObject) result);
        }
    }

    /**
     * Submits the locally built result for a first step that reported no success and for down-time
     * mode.
     */
    private class SeccodeTask extends AsyncTask {
        protected String fetchSeccode(String... strings) {
            if (isCancelled()) return null;
            try {
                Map<String, String> params = new HashMap<>();
                // This builds its values from challenge, as the local and down-time results that
                // start it do. md5 of a null or empty value yields "".
                String challengeMd5 = md5(challenge);
                params.put("geetest_challenge", challenge);
                params.put("geetest_validate", challengeMd5);
                params.put("geetest_seccode", challengeMd5 + "|jordan");
                // Caller fields from gt3SecondResult replace any built entry with the same key.
                if (gtListener != null) {
                    Map<String, String> userInfo = gtListener.gt3SecondResult();
                    if (userInfo != null) {
                        for (String key : userInfo.keySet()) {
                            params.put(key, userInfo.get(key));
                        }
                    }
                }
                return captcha.submitPostData(params, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached only when building or submitting the request threw.
            return "invalid result";
        }

        protected void deliverResult(String s) {
            if (gtListener != null) {
                gtListener.gt3DialogSuccessResult(s);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchSeccode((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((String) result);
        }
    }

    private class ResultParseTask extends AsyncTask {
        /**
         * Parses the dialog's JSON result and copies its three fields before adding the caller's
         * extras. If any of the three keys is missing, getString throws, so nothing is submitted
         * and "invalid result" is returned.
         */
        protected String parseAndSubmit(String... strings) {
            if (isCancelled()) return null;
            try {
                JSONObject jsonObject = new JSONObject(strings[0]);
                Map<String, String> params = new HashMap<>();
                params.put("geetest_challenge", jsonObject.getString("geetest_challenge"));
                params.put("geetest_validate", jsonObject.getString("geetest_validate"));
                params.put("geetest_seccode", jsonObject.getString("geetest_seccode"));
                if (gtListener != null) {
                    Map<String, String> userInfo = gtListener.gt3SecondResult();
                    if (userInfo != null) {
                        for (String key : userInfo.keySet()) {
                            params.put(key, userInfo.get(key));
                        }
                    }
                }
                return captcha.submitPostData(params, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "invalid result";
        }

        protected void deliverResult(String s) {
            if (gtListener != null) {
                gtListener.gt3DialogSuccessResult(s);
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return parseAndSubmit((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            deliverResult((String) result);
        }
    }

    /**
     * 按钮需要回调的接口
     */

    public void setGt3ButtonListener(GT3ButtonListener listener) {
        // Kept per instance. cancelUtils clears it, so it must be set again after that call.
        this.gt3ButtonListener = listener;
    }

    /**
     * In a normal run, onLoad comes from getGeetest, onBegin and onStarted from canWork, and the
     * logo calls from the server-list step, followed by onDialogReady and onDialogShow. onError
     * covers failures and closes, onDialogCancel covers dialog cancels and key events, and
     * onTestFinish comes from gt3TestFinish.
     */
    public interface GT3ButtonListener {

        /**
         * 开始加载
         */
        void onLoad();

        /**
         * 开始验证
         */
        void onBegin();

        /**
         * 取消或者失败
         */
        void onError(String message, String code);

        /**
         * 开始尝试
         */

        void onStarted();

        /**
         * dialog ready
         */

        void onDialogReady();

        /**
         * dialog show
         */

        void onDialogShow();

        /**
         * 测试完成
         */
        void onTestFinish();

        /**
         * dialog cancel
         */
        void onDialogCancel();
        /**
         * 显示底部logo
         */
        void onLogoShown();

        /**
         * 不显示底部logo
         */
        void onLogoHidden();
    }
}
