package com.zenvotia.account.presenter;

import android.content.Context;
import android.os.Looper;

import com.fendetor.zhuzihaoke.AppRun;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.manager.url.RetrofitUrlManager;
import com.zenvotia.common.modular.business.TokenContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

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

    /**
     * Copy-on-write because callbacks may arrive off the test thread.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        RetrofitUrlManager.getInstance().setGlobalDomain(AppRun.startServer());
    }

    @After
    public void tearDown() throws Exception {
        AppRun.stopServer();
    }

    private void refresh() throws InterruptedException {
        // A fresh presenter for each refresh; the shared event list lets a second call append to
        // the first.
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
                // The application context is enough; no activity is needed.
                return RuntimeEnvironment.getApplication();
            }
        });
        // Waits for an event beyond those already heard, so a second refresh is not satisfied by
        // the first's.
        int before = events.size();
        presenter.refreshToken();
        // Capped at 1000 rounds of 10 ms, about 10 s.
        for (int i = 0; i < 1000 && events.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void refreshSavesTheNewTokensAndASpentRefreshTokenLogsOut() throws Exception {
        UserInfo first = AppRun.loginByPhone(MOBILE);
        // Logging in saved the tokens the server returned.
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
        // Logging out leaves an empty refresh token, not null.
        assertTrue(TokenManager.getInstance().getRefreshToken().isEmpty());
        // The stored mobile is cleared to an empty string.
        assertEquals("", UserInfoUtils.getStringData("user_mobile"));
    }
}
