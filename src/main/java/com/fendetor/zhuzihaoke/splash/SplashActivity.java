/*
 * Runs the startup flow before the main screen. When there is no network it shows a retry view.
 * Otherwise req either refreshes the token for a logged-in user or waits time_interval for a
 * guest. Both paths reach refreshSucceed, which asks the modify presenter for user info.
 * onRspUserInfo stores the nickname and avatar on success, and opens MainActivity and finishes in
 * every case. The handler's pending callback is removed in onDestroy.
 */
package com.fendetor.zhuzihaoke.splash;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.presenter.TokenPresenter;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BaseActivity;
import com.zenvotia.common.base.BasePresenter;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.modular.business.TokenContract;
import com.zenvotia.common.utils.NetworkInfoUtils;
import com.zenvotia.common.utils.SdToast;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.center.modify.ModifyContract;
import com.fendetor.zhuzihaoke.center.modify.ModifyPresenter;
import com.fendetor.zhuzihaoke.http.rsp.PUserInfoEntity;
import com.fendetor.zhuzihaoke.main.view.MainActivity;

public class SplashActivity extends BaseActivity<TokenPresenter> implements TokenContract.View, ModifyContract.CallBack {

    @BindView(R.id.rl_container)
    View rlContainer;

    @BindView(R.id.ll_empty)
    View llEmpty;

    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    private ModifyPresenter mModifyPresenter;

    /**
     * Created on the activity's thread, so the delayed step runs there too.
     */
    private Handler mHandler = new Handler();

    /**
     * The delay is in milliseconds and applies only to users who are not logged in.
     */
    public final static long time_interval = 1500;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public TokenPresenter getPresenter() {
        return new TokenPresenter();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // When offline, no request is made until the user taps the empty view.
        if (!NetworkInfoUtils.isNetworkConnected()) {
            displayBadNetView();
            return;
        }
        req();
    }

    @Override
    protected void hideKeyboardOnTouch() {
        super.hideKeyboardOnTouch();
    }

    @Override
    protected void preInit() {
        super.preInit();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public BasePresenter[] addCommonPresenter() {
        // The reference is kept so that refreshSucceed can request user info through it.
        mModifyPresenter = new ModifyPresenter();
        return new BasePresenter[]{mModifyPresenter};
    }


    @Override
    public void isTokenExpired(boolean isExpired) {

    }

    @Override
    public void refreshSucceed() {
        // Passes null as the argument to the user-info request.
        mModifyPresenter.reqUserInfo(null);
    }

    @Override
    public void refreshFailed() {
        // A failed token refresh takes the same path as a success, so startup goes on either way.
        refreshSucceed();
    }

    @Override
    public void onUpdateSucc(boolean bSucc, String msg) {

    }

    @Override
    public void onRspUserInfo(PUserInfoEntity entity, boolean bSucc, String msg) {
        // Local user info is updated only on success, but navigation happens either way.
        if (bSucc) {
            UserInfo userInfo = UserInfoUtils.getUserInfo();
            userInfo.setNickname(entity.nickname);
            userInfo.setHeadImgUrl(entity.headImgUrl);
            UserInfoUtils.savaLocal(userInfo);
        }
        MainActivity.startActivity(getContext());
        finish();
    }


    /**
     * 网络不给力 显示错误网络
     */
    public void displayBadNetView() {
        rlContainer.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(View.VISIBLE);
        mTvEmpty.setText(getString(R.string.net_bad_reconnec));
    }

    @OnClick({R.id.ll_empty})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_empty:
                // A tap retries only when a network is connected, and hides the empty view first.
                // rlContainer stays visible.
                if (NetworkInfoUtils.isNetworkConnected()) {
                    llEmpty.setVisibility(View.GONE);
                    req();
                } else {
                    SdToast.showNormal(getString(R.string.net_no));
                }
                break;
            default:
                break;
        }
    }

    private void req() {
        // A logged-in user gets a token refresh, and its outcome comes back through refreshSucceed
        // or refreshFailed. Everyone else reaches refreshSucceed after 1500 ms.
        if (TokenManager.getInstance().isLogin()) {
            presenter.refreshToken();
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshSucceed();
            }
        }, time_interval);
    }

    @Override
    protected void onDestroy() {
        // A splash left within time_interval drops its pending step.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
