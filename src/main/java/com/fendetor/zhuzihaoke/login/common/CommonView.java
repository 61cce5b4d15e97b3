package com.fendetor.zhuzihaoke.login.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zenvotia.account.JiYanModule;
import com.zenvotia.account.contract.CodeContract;
import com.zenvotia.account.presenter.CodePrsenter;
import com.zenvotia.common.base.BaseView;
import com.zenvotia.common.utils.SdToast;
import com.fendetor.zhuzihaoke.R;

import java.util.HashMap;

/**
 * The phone, code and button block shared by the login and bind screens: it sends the code, runs
 * the captcha when the server asks for one, and hands the phone and code to the host.
 */
public class CommonView extends BaseView<CodePrsenter> implements CodeContract.View {

    /**
     * The business type sent with every code request, as with the login itself.
     */
    private static final String BIZ_TYPE = "SDHZ";

    private View mRoot;
    private IBaseCommon mHost;
    private EditText mEditPhone;
    private EditText mEditVerifyCode;
    private JiYanModule mJiYanModule = new JiYanModule();

    /**
     * Only the root and host are stored here. Fields are looked up in initBaseView.
     */
    public CommonView(View root, IBaseCommon host) {
        mRoot = root;
        mHost = host;
    }

    @Override
    public void initBaseView() {
        mEditPhone = mRoot.findViewById(R.id.et_phone);
        mEditVerifyCode = mRoot.findViewById(R.id.et_verifi_code);
        mRoot.findViewById(R.id.tv_send_code).setOnClickListener(v -> sendCode());
        // Both fields go to the host exactly as typed, even when empty. The host decides what to
        // accept.
        mRoot.findViewById(R.id.tv_login).setOnClickListener(v ->
                mHost.login(getPhone(), mEditVerifyCode.getText().toString()));
    }

    private String getPhone() {
        return mEditPhone.getText().toString();
    }

    /**
     * An empty number stops here with a hint. Otherwise the number is sent as typed, with no
     * format check.
     */
    private void sendCode() {
        if (TextUtils.isEmpty(getPhone())) {
            SdToast.showNormal(getContext().getString(R.string.login_phone_hint));
            return;
        }
        presenter.getVerifyRequest(BIZ_TYPE, getPhone());
    }

    @Override
    public View getView() {
        return mRoot;
    }

    @Override
    public CodePrsenter getPresenter() {
        return new CodePrsenter();
    }

    /**
     * The server wants a captcha first: once it passes, the code is asked for again.
     */
    @Override
    public void getJiYan(String cryptoMobile) {
        // The cast needs an Activity context, which BaseActivity provides through setContext. Each
        // captcha request sets fresh listeners. On success, sendCode reads the phone field again.
        mJiYanModule.init((Activity) getContext(), new JiYanModule.JiyanListener() {
            @Override
            public void resolve() {
                sendCode();
            }

            @Override
            public void reject(String errMsg) {
                SdToast.showNormal(errMsg);
            }
        });
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", cryptoMobile);
        // cryptoMobile is passed on in the form the server gave it.
        mJiYanModule.getOnePass(params);
    }

    @Override
    public void verifySuccess() {
        SdToast.showNormal("验证码已发送");
    }

    @Override
    public void verifyFail() {
        SdToast.showNormal("验证码发送失败");
    }

    /**
     * Hosts must call this from their own onDestroy. BaseActivity does not call it.
     */
    public void onDestroy() {
        mJiYanModule.destory();
    }
}
