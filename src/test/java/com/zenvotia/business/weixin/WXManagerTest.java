package com.zenvotia.business.weixin;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.common.AppConstant;
import com.fendetor.zhuzihaoke.wxapi.WXEntryActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvotia.business.R;
import com.zenvotia.business.weixin.model.PayInfoEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat pay: the app's WeChat presenter (registered by the Application) turns an order the server signed
 * into a pay request for WeChat, which answers the app unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class WXManagerTest {

    /**
     * Drops the WXManager an earlier test's Application made (its WeChat handle holds that test's context), so
     * that this test's Application makes its own; and afterwards this one's.
     */
    @BeforeClass
    @AfterClass
    public static void forgetWeChat() throws Exception {
        // Also runs after the class, so the next test class's Application makes its own WXManager.
        AppRun.forgetWeChat();
    }

    @Test
    public void orderIsSentToWeChatAndAnsweredUnpaid() {
        Application app = RuntimeEnvironment.getApplication();
        // Without WeChat on the phone the app says so and sends nothing.
        assertNull(WXManager.getWXPresenter());
        // The toast only shows once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(app.getString(R.string.social_wx_uninstall), toast.getText().toString());

        AppRun.installWeChat();
        // The appId has to be the app's own WeChat id.
        PayInfoEntity.PayInfoBean order = new Gson().fromJson("{\"appId\":\"" + AppConstant.wxAppID + "\","
                + "\"partnerId\":\"1900000109\",\"prepayId\":\"wx-prepay-4242\",\"nonceStr\":\"5K8264ILTKCH16CQ\","
                + "\"timeStamp\":\"1700000000\",\"packageValue\":\"Sign=WXPay\",\"sign\":\"C380BEC2BFD727A4\"}",
                PayInfoEntity.PayInfoBean.class);
        WXManager.getWXPresenter().wxPay(order);

        // WeChat answers by starting the app's WXEntryActivity.
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        final BaseResp[] resp = new BaseResp[1];
        // The SDK's own handler decodes the answer intent into a response.
        WXAPIFactory.createWXAPI(app, AppConstant.wxAppID, true).handleIntent(answer, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp r) {
                resp[0] = r;
            }
        });
        assertEquals(ConstantsAPI.COMMAND_PAY_BY_WX, resp[0].getType());
        assertEquals("wx-prepay-4242", ((PayResp) resp[0]).prepayId);
        // The cancel code is what "unpaid" means here.
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, resp[0].errCode);
    }
}
