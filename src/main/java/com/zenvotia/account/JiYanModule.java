/*
 * Runs a Geetest captcha check for an Activity and turns the server's verdict into a callback.
 * init stores the activity and listener and builds the SDK helper. getOnePass then opens the
 * captcha dialog on the UI thread against a start endpoint and a verify endpoint, sending the
 * caller's map as the form data for both steps. The verify reply is parsed into one resolve or
 * reject on the listener, and the dialog is finished or closed to match. destory cancels the
 * helper when the host is done.
 */
package com.zenvotia.account;

import android.app.Activity;
import android.text.TextUtils;

import com.geetest.sdk.Bind.GT3GeetestBindListener;
import com.geetest.sdk.Bind.GT3GeetestUtilsBind;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class JiYanModule {
    public Activity activity;
    public GT3GeetestUtilsBind gt3GeetestUtils;
    public JiyanListener jiyanListener;


    /**
     * Set by init or setJiyanListener; each outcome of getOnePass is reported here.
     */
    public interface JiyanListener {
        void resolve();

        void reject(String errMsg);
    }

    /**
     * Safe to call before init, since the helper is only cancelled once it exists.
     */
    public void destory() {
        if (gt3GeetestUtils != null) {
            gt3GeetestUtils.cancelUtils();
        }
    }

    public void setJiyanListener(JiyanListener jiyanListener) {
        this.jiyanListener = jiyanListener;
    }

    /**
     * Must run before getOnePass, which uses the activity, the helper and the listener without
     * null checks.
     */
    public void init(Activity activity, JiyanListener listener) {
        jiyanListener = listener;
        this.activity = activity;
        //初始化极验
        gt3GeetestUtils = new GT3GeetestUtilsBind(activity);
    }

    /**
     * The first URL is where the SDK fetches captcha parameters; the second receives the solved
     * captcha for server-side verification.
     */
    private static final String captchaURL = "https://passport.account.example/api/useraccount/start-captcha";
    private static final String validateURL = "https://passport.account.example/api/useraccount/verify-graphic";

    /**
     * The same map is returned for both the first captcha request and the second verification, so
     * it must hold every field both calls need.
     */
    public void getOnePass(HashMap params) {
        // Posted to the UI thread because the SDK shows a dialog from here.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gt3GeetestUtils.getGeetest(activity, captchaURL, validateURL, null, new GT3GeetestBindListener() {

                    @Override
                    public Map<String, String> gt3CaptchaApi1() {
                        return params;
                    }

                    @Override
                    public boolean gt3SetIsCustom() {
                        return false;
                    }

                    @Override
                    public void gt3DialogReady() {
                    }

                    @Override
                    public Map<String, String> gt3SecondResult() {
                        //返回表单数据用于二次校验
                        return params;
                    }

                    @Override
                    public void gt3CloseDialog(int i) {
                    }

                    @Override
                    public void gt3FirstResult(JSONObject jsonObject) {
                    }

                    @Override
                    public void gt3DialogSuccessResult(String result) {
                        // An empty reply closes the dialog and rejects before any JSON parsing is
                        // tried.
                        if (TextUtils.isEmpty(result)) {
                            gt3GeetestUtils.gt3TestClose();
                            jiyanListener.reject("回调结果为空");
                            return;
                        }
                        try {
                            JSONObject res_json = new JSONObject(result);
                            // getString throws if either key is missing, which lands in the catch
                            // and rejects with the exception message; for example
                            // {"code":"0","msg":"ok"} resolves, while {"code":"1","msg":"expired"}
                            // rejects with "expired".
                            String code = res_json.getString("code");
                            String msg = res_json.getString("msg");
                            if (code.equals("0")) {
                                jiyanListener.resolve();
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
                        // SDK errors are passed straight to reject with the SDK's own text.
                        jiyanListener.reject(error);

                    }

                    @Override
                    public void gt3GetDialogResult(boolean status, String result) {
                    }

                    @Override
                    public void gt3GetDialogResult(String result) {
                    }

                    @Override
                    public void gt3GeetestStatisticsJson(JSONObject jsonObject) {
                    }
                });

            }
        });
    }


}
