package com.fendetor.zhuzihaoke.login.bindphone;

import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.main.view.MainActivity;
import com.zenvotia.account.base.AccountRetro;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.common.TokenManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.StubServer;

import static com.fendetor.zhuzihaoke.login.LoginActivityTest.click;
import static com.fendetor.zhuzihaoke.login.LoginActivityTest.next;
import static com.fendetor.zhuzihaoke.login.LoginActivityTest.sendCode;
import static com.fendetor.zhuzihaoke.login.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A user logged in by WeChat, without a phone, is asked by the main screen to bind one, and binds
 * it with a code from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class BindPhoneActivityTest extends WithServer {

    private static final String MOBILE = "13600136000";

    /**
     * Every activity started here, including the second main screen, is destroyed after the test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    private MainActivity main;

    @After
    public void destroy() {
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        // The next test must start logged out.
        TokenManager.getInstance().clearToken();
    }

    private MainActivity openMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        return controller.get();
    }

    /** Logs in a WeChat user who has no phone, opens the main screen and the bind screen it asks for. */
    private BindPhoneActivity openBindAsWeChatUser(String authCode) {
        // The account is registered through the service directly, not through the UI. Each test
        // passes its own auth code.
        HashMap<String, String> wx = new HashMap<>();
        wx.put("thirdCode", authCode);
        wx.put("thirdType", "249");
        UserInfoUtils.savaLocal(AccountRetro.getDefService().regWithWx(wx).blockingFirst().data);

        main = openMain();
        // The main screen launches the bind screen itself. The test only starts it from that
        // launched intent.
        ActivityController<BindPhoneActivity> controller =
                Robolectric.buildActivity(BindPhoneActivity.class, next(main, BindPhoneActivity.class)).setup();
        started.add(controller);
        return controller.get();
    }

    @Test
    public void theMainScreenAsksForAPhoneUntilOneIsBound() throws Exception {
        BindPhoneActivity bind = openBindAsWeChatUser("wx-bind-phone-test");
        // sendCode types the phone into this screen's et_phone field and waits for the SMS.
        type(bind, R.id.et_verifi_code, sendCode(bind, MOBILE));
        click(bind, R.id.tv_login);
        AppRun.idleUntil(5000, bind::isFinishing);

        assertTrue(bind.isFinishing());
        assertEquals(MOBILE, UserInfoUtils.getUserInfo().getMobile());
        // After binding, the flag the main screen checks is set.
        assertTrue(UserInfoUtils.getBooleanData("user_bind_mobile"));
        // A main screen opened again no longer asks.
        assertNull(shadowOf(openMain()).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionWhileBindingLogsTheUserOut() throws Exception {
        BindPhoneActivity bind = openBindAsWeChatUser("wx-bind-expired-test");
        // Expired after the bind screen is open, so the bind request itself meets an expired
        // session.
        StubServer.expireAccessTokens();
        // A different phone from the other test's MOBILE.
        type(bind, R.id.et_verifi_code, sendCode(bind, "13600136001"));
        click(bind, R.id.tv_login);
        // The login entry text on the main screen that was kept open shows the user was logged
        // out.
        AppRun.idleUntil(5000, () -> AppRun.visibleTexts(main).contains("登录/注册"));

        assertTrue(AppRun.visibleTexts(main).contains("登录/注册"));
        assertFalse(TokenManager.getInstance().isLogin());
    }
}
