/*
 * Phone-and-code login screen, reached through its router path or startActivity. The base activity
 * gets LoginPresenter, ModifyPresenter and the CommonView around the login button from the three
 * factory overrides. The login button is enabled only while both fields hold text and the protocol
 * view is selected. login passes phone and code to LoginPresenter; on success, loginSuccess
 * fetches the profile through ModifyPresenter. onRspUserInfo saves avatar and nickname when the
 * fetch worked, then closes with RESULT_OK either way. WeChat login hands off to the WeChat
 * presenter and closes at once.
 */
package com.fendetor.zhuzihaoke.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.business.weixin.WXManager;
import com.zenvotia.business.weixin.presenter.WXPresenter;
import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.base.BaseView;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.center.modify.ModifyContract;
import com.fendetor.zhuzihaoke.center.modify.ModifyPresenter;
import com.fendetor.zhuzihaoke.http.rsp.PUserInfoEntity;
import com.fendetor.zhuzihaoke.login.common.CommonView;
import com.fendetor.zhuzihaoke.login.common.IBaseCommon;
import com.fendetor.zhuzihaoke.view.ProtoViews;
import com.fendetor.zhuzihaoke.web.HaoKeWebViewActivity;

@Route(path = "/loginModule/act/login")
public class LoginActivity extends BaseActivity<LoginPresenter> implements ModifyContract.CallBack,
        LoginContract.View, IBaseCommon {


    /**
     * Container of the login button, handed to CommonView when the sub-views are built.
     */
    @BindView(R.id.layout_login_btn)
    View layoutLoginBtn;
    /**
     * Created in addSubViews and released in onDestroy.
     */
    private CommonView mCommonView;
    /**
     * Set as a side effect of addCommonPresenter, so loginSuccess relies on that having run.
     */
    private ModifyPresenter mModifyPresenter;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone)
    EditText mEditPhone;
    @BindView(R.id.et_verifi_code)
    EditText mEditVerifyCode;
    @BindView(R.id.proview)
    ProtoViews mProView;
    @BindView(R.id.tv_login)
    Button btnLogin;


    /**
     * Starts the screen without asking for a result, so the RESULT_OK set on close reaches only
     * callers that started it for a result some other way.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public LoginPresenter getPresenter() {
        // Returns a new presenter on every call.
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        return new BasePresenter[]{
                mModifyPresenter = new ModifyPresenter()
        };
    }

    @Override
    public BaseView[] addSubViews() {
        // layoutLoginBtn is passed as it stands when this runs, so it must already be bound.
        return new BaseView[]{
                mCommonView = new CommonView(layoutLoginBtn, this)
        };
    }


    @Override
    protected void initData() {
        super.initData();

        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("登录");

        // Re-checks the button on every protocol tap, including toggling the checkbox. The privacy
        // link opens the privacy page and the agreement link the user agreement, and every other
        // position returns before any navigation.
        mProView.setListener((item, position) -> {
            checkBtnStatus();
            String url = "";
            String title = "";
            switch (position) {
                case ProtoViews.SRC_PRIVACY: //隐私政策
                    title = getResources().getString(R.string.pro_privacy_title);
                    url = "https://www.zhuzihaoke.com/privacy.html";
                    break;
                case ProtoViews.SRC_PROKF: //用户协议
                    title = getResources().getString(R.string.pro_ser_title);
                    url = "https://www.zhuzihaoke.com/agreement.html";
                    break;

                default:
                    return;
            }
            HaoKeWebViewActivity.startActivity(this, url, title, false);
        });

        mEditPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatus();


            }
        });

        mEditVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtnStatus();


            }
        });
        // The button starts disabled; only the watchers and the protocol listener can enable it.
        btnLogin.setEnabled(false);
    }

    /**
     * Enables login only when all three hold: phone non-empty, code non-empty, and protocol
     * selected. With phone "123", code empty and the box ticked, the button stays disabled.
     */
    private void checkBtnStatus() {
        String phone = mEditPhone.getText().toString();
        String verifyCode = mEditVerifyCode.getText().toString();
        boolean isChecked = mProView.isSelected();
        if (!TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(verifyCode)
                && isChecked) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }


    private void initWx() {

    }

    /**
     * Both ids get their click listeners from the view binding.
     */
    @OnClick({R.id.iv_back, R.id.tv_weixin_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_weixin_login:
                loginToWx();
                break;
        }
    }

    private void loginToWx() {
        // Without WeChat there is no presenter and its toast has said why; the screen stays open.
        WXPresenter wxPresenter = WXManager.getWXPresenter();
        if (wxPresenter == null) {
            return;
        }
        // The screen closes with RESULT_OK right after the request is sent, without waiting for
        // the WeChat result.
        wxPresenter.loginWX();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void login(String phone, String verifyCode) {
        // The presenter calls back loginSuccess only after the token is saved locally.
        presenter.loginWithPhone(phone, verifyCode);
    }

    @Override
    public void loginSuccess() {
        // Closing is left to onRspUserInfo, so the screen stays open until the profile answer
        // arrives.
        mModifyPresenter.reqUserInfo(this);
    }

    @Override
    public void onRspUserInfo(PUserInfoEntity pUserInfoEntity, boolean isSucc, String err) {

        // A failed fetch leaves the stored profile unchanged and ignores err, but the screen still
        // closes as a success.
        if (isSucc) {

            String headImgUrl = pUserInfoEntity.headImgUrl;
            String nickname = pUserInfoEntity.nickname;

            // Reads back the user that the presenter stored at login and overwrites only avatar
            // and nickname.
            UserInfo userInfo = UserInfoUtils.getUserInfo();
            userInfo.setHeadImgUrl(headImgUrl);
            userInfo.setNickname(nickname);

            UserInfoUtils.savaLocal(userInfo);
        }

        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    public void onUpdateSucc(boolean isSucc, String err) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the sub-view created in addSubViews.
        mCommonView.onDestroy();

    }
}
