/*
 * Handles WeChat SDK callbacks for this app. On setup, it builds an IWXAPI client, registers the
 * app id and passes the launching intent to the SDK, which calls back onReq or onResp. An auth
 * reply either closes the screen or passes the authorization code to the presenter for login. A
 * share reply becomes a ShareEvent posted on the default EventBus, and the screen then closes.
 */
package com.fendetor.zhuzihaoke.wxapi;

import android.util.Log;

import com.google.gson.Gson;
import com.zenvotia.account.common.AccountConstant;
import com.zenvotia.account.contract.WXContract;
import com.zenvotia.account.presenter.WXPresenter;
import com.zenvotia.business.share.event.ShareEvent;
import com.zenvotia.common.base.BaseActivity;
import com.fendetor.zhuzihaoke.login.entity.WXBaseRespEntity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity<WXPresenter> implements WXContract.View, IWXAPIEventHandler {
    public static final String TAG = "WXEntryActivity";

    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public WXPresenter getPresenter() {
        return new WXPresenter();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // Runs after registerApp. The SDK reads the intent and calls onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d(TAG, "onReq: " + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // An auth error code that matches none of these cases is ignored, so the activity
            // stays open.
            switch (resp.errCode) {
                // 用户拒绝授权
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                // 用户取消
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    login(resp);
                    break;
            }
        }
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            ShareEvent shareEvent = new ShareEvent();
            // 1: shared successfully, 2: share failed
            shareEvent.shareState = resp.errCode == BaseResp.ErrCode.ERR_OK ?
                    ShareEvent.STATE_SHARE_SUCCEED : ShareEvent.STATE_SHARE_FAILED;
            // Share listeners elsewhere get the result through EventBus, since this activity
            // closes right after.
            EventBus.getDefault().post(shareEvent);
            finish();
        }
    }

    private void login(BaseResp resp) {
        try {
            // The response is copied to WXBaseRespEntity through JSON so its code field can be
            // read without a cast. A failure here is only printed, and the activity stays open.
            String json = new Gson().toJson(resp);
            WXBaseRespEntity wxBaseRespEntity = new Gson().fromJson(json, WXBaseRespEntity.class);
            String code = wxBaseRespEntity.getCode();
            presenter.loginWithWX(code, AccountConstant.BAMBOO_THIRDTYPE);
        } catch (Exception e) {
            // 参数出现错误
            e.printStackTrace();
        }
    }

    @Override
    public void destroyView() {
        // The presenter calls this to close the screen.
        finish();
    }


    @Override
    public void bindWxResult(boolean isSuccess) {

    }

    @Override
    public void inBindResult(boolean isSuccess) {

    }
}
