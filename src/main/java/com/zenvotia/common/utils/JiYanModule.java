package com.zenvotia.common.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * init must be called before getOnePass, since both the Activity and the GT3GeetestUtilsBind come
 * from it.
 */
public class JiYanModule {

    public interface JiyanListener {
        void resolve();

        void reject(String msg);
    }

    public JiyanListener jiyanListener;
    public Activity activity;

    private static final String captchaURL = "https://passport.example/api/useraccount/start-captcha";
    private static final String validateURL = "https://passport.example/api/useraccount/verify-graphic";

    public GT3GeetestUtilsBind gt3GeetestUtils;

    /**
     * Cancels the SDK helper; a no-op when init never ran.
     */
    public void destory() {
        if (gt3GeetestUtils != null) {
            gt3GeetestUtils.cancelUtils();
        }
    }

    /**
     * The same params map is used for both the first captcha request and the second verification.
     */
    public void getOnePass(HashMap params) {

        // The SDK is started on the UI thread because it shows a dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GT3GeetestBindListener listener = new GT3GeetestBindListener() {

                    @Override
                    public Map<String, String> gt3CaptchaApi1() {
                        return params;
                    }

                    @Override
                    public void gt3GetDialogResult(String result) {
                    }

                    @Override
                    public void gt3GetDialogResult(boolean status, String result) {
                    }

                    @Override
                    public Map<String, String> gt3SecondResult() {
                        return params;
                    }

                    @Override
                    public void gt3DialogSuccessResult(String result) {
                        Log.e("jiyan", result);
                        if (TextUtils.isEmpty(result)) {
                            gt3GeetestUtils.gt3TestClose();
                            jiyanListener.reject("回调结果为空");
                            return;
                        }
                        try {
                            // The result is expected as JSON with "code" and "msg"; a missing key
                            // throws and ends in reject.
                            JSONObject jsonObject = new JSONObject(result);
                            String code = jsonObject.getString("code");
                            String msg = jsonObject.getString("msg");
                            // Only code "0" counts as success; resolve is called before the
                            // success state shows and the dialog closes.
                            if (code.equals("0")) {
                                jiyanListener.resolve();
                                // 调用gt3TestFinish方法，显示验证成功状态并关闭验证框
                                gt3GeetestUtils.gt3TestFinish();
                            } else {
                                jiyanListener.reject(msg);
                                gt3GeetestUtils.gt3TestClose();
                            }

                        } catch (Exception e) {
                            jiyanListener.reject(e.getMessage());
                            gt3GeetestUtils.gt3TestClose();
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void gt3DialogOnError(String error) {
                        Log.e("jiyan", error);
                        // On an SDK error the listener is rejected without closing the dialog
                        // here.
                        jiyanListener.reject(error);
                    }

                    @Override
                    public void gt3FirstResult(JSONObject jsonObject) {

                    }

                    @Override
                    public void gt3DialogReady() {
                    }

                    /**
                     * 不是必须的
                     */
                    @Override
                    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {

                    }

                    /**
                     * 不是必须的
                     */
                    @Override
                    public void gt3CloseDialog(int i) {

                    }

                    //如果没有自定义验证，直接调用gt3TestFinish()
                    @Override
                    public boolean gt3SetIsCustom() {
                        // Returning false means verification uses validateURL rather than a custom
                        // check.
                        return false;
                    }
                };
                //初始化极验，传入第三方validate二次验证
                gt3GeetestUtils.getGeetest(activity, captchaURL, validateURL, null, listener);
            }
        });
    }


    public void init(final Activity activity, JiyanListener jiyanListener) {
        this.jiyanListener = jiyanListener;
        this.activity = activity;
        gt3GeetestUtils = new GT3GeetestUtilsBind(activity);
    }

    public void setJiyanListener(JiyanListener jiyanListener) {
        this.jiyanListener = jiyanListener;
    }
}
