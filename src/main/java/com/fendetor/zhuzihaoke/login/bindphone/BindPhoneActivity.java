package com.fendetor.zhuzihaoke.login.bindphone;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenvotia.account.contract.BindPhoneContract;
import com.zenvotia.account.presenter.BindPhonePresenter;
import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.common.base.BaseView;
import com.zenvotia.common.utils.SdToast;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.login.common.CommonView;
import com.fendetor.zhuzihaoke.login.common.IBaseCommon;

/**
 * Binds a mobile number to the logged-in account with a verification code.
 */
public class BindPhoneActivity extends BaseActivity<BindPhonePresenter> implements BindPhoneContract.View, IBaseCommon {

    private CommonView mCommonView;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, BindPhoneActivity.class));
    }

    @Override
    public BindPhonePresenter getPresenter() {
        return new BindPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    /**
     * Built here because BaseActivity calls this after setContentView, so findViewById can see the
     * layout. The field is kept for onDestroy.
     */
    @Override
    public BaseView[] addSubViews() {
        return new BaseView[]{
                mCommonView = new CommonView(findViewById(R.id.layout_login_btn), this)
        };
    }

    @Override
    protected void initData() {
        super.initData();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.bind_phone_title);
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * The shared button's login binds the number on this screen instead of logging in.
     */
    @Override
    public void login(String phone, String verifyCode) {
        presenter.bindMobileReq(phone, verifyCode);
    }

    /**
     * Closing the screen is the only reaction to success.
     */
    @Override
    public void bindSuccess() {
        finish();
    }

    @Override
    public void bindFail() {
        SdToast.showNormal("绑定失败");
    }

    /**
     * super first, so BaseActivity detaches the presenters before the captcha module is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCommonView.onDestroy();
    }
}
