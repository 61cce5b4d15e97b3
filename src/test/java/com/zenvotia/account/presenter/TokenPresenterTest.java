package com.zenvotia.account.presenter;

import android.content.Context;
import android.os.Looper;

import com.zenvotia.account.base.AccountRetro;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.base.BaseRetro;
import com.zenvotia.common.http.base.SdClient;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.http.manager.url.RetrofitUrlManager;
import com.zenvotia.common.modular.business.TokenContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * TokenPresenter.refreshToken against the stand-in server: a live refresh token is traded for new
 * tokens, which are saved; a spent one logs the user out locally.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TokenPresenterTest {

    private static final String MOBILE = "13800138000";

    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        String server = StubServer.start(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(server);
    }

    @After
    public void tearDown() throws Exception {
        StubServer.stop();
        BaseRetro.clear();
        SdClient.clear();
        // Forget the global domain, which would outlive this test in the shared sandbox.
        Field instance = RetrofitUrlManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Logs in by phone code, as the login screen does, and stores the user. */
    private static UserInfo login() {
        HashMap<String, String> send = new HashMap<>();
        send.put("mobile", MOBILE);
        send.put("bizType", "SDHZ");
        AccountRetro.getDefService().sendVerifyCode(send).blockingFirst();
        HashMap<String, String> login = new HashMap<>();
        login.put("mobile", MOBILE);
        login.put("verifyCode", StubServer.codeSentTo(MOBILE));
        login.put("bizType", "SDHZ");
        ResEntity<UserInfo> res = AccountRetro.getDefService().registerWithMobile(login).blockingFirst();
        UserInfoUtils.savaLocal(res.data);
        return res.data;
    }

    private void refresh() throws InterruptedException {
        TokenPresenter<TokenContract.View> presenter = new TokenPresenter<>();
        presenter.attachView(new TokenContract.View() {
            @Override
            public void isTokenExpired(boolean isExpired) {
                events.add("expired " + isExpired);
            }

            @Override
            public void refreshFailed() {
                events.add("failed");
            }

            @Override
            public void refreshSucceed() {
                events.add("succeed");
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        int before = events.size();
        presenter.refreshToken();
        for (int i = 0; i < 1000 && events.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void refreshSavesTheNewTokensAndASpentRefreshTokenLogsOut() throws Exception {
        UserInfo first = login();
        assertEquals(first.getSdToken(), TokenManager.getInstance().getToken());

        refresh();

        assertEquals("[succeed]", events.toString());
        String token = TokenManager.getInstance().getToken();
        String refreshToken = TokenManager.getInstance().getRefreshToken();
        assertNotEquals(first.getSdToken(), token);
        assertNotEquals(first.getRefreshToken(), refreshToken);
        assertFalse(token.isEmpty());
        // Saved where a restart reads them back.
        assertEquals(token, UserInfoUtils.getUserInfo().getSdToken());
        assertEquals(MOBILE, UserInfoUtils.getUserInfo().getMobile());

        // The server took the old refresh token back with the refresh; sending it again fails.
        TokenManager.getInstance().saveRefreshToken(first.getRefreshToken());
        refresh();

        assertEquals("[succeed, failed]", events.toString());
        assertFalse(TokenManager.getInstance().isLogin());
        assertTrue(TokenManager.getInstance().getRefreshToken().isEmpty());
        assertEquals("", UserInfoUtils.getStringData("user_mobile"));
    }
}
