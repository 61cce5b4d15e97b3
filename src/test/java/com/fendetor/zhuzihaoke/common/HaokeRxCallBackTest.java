package com.fendetor.zhuzihaoke.common;

import com.zenvotia.common.common.TokenManager;
import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.StubServer;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * An expired session: a request answered with 20205 refreshes the token and the user stays
 * logged in, although the screen that asked handles other codes itself.
 */
@RunWith(RobolectricTestRunner.class)
public class HaokeRxCallBackTest extends WithServer {

    @Test
    public void anExpiredTokenIsRefreshedAndTheUserStaysLoggedIn() throws Exception {
        // Log in first so there is a token to expire, and keep it to notice when it changes.
        AppRun.loginByPhone("13900002020");
        String expired = TokenManager.getInstance().getToken();
        // From here on, the server rejects the token just saved.
        StubServer.expireAccessTokens();

        // The course tab asks for the user's lessons as the main screen opens.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the looper for up to 5 s until the stored token differs. The test fails if no
        // refresh happens.
        assertTrue(AppRun.idleUntil(5000, () -> !expired.equals(TokenManager.getInstance().getToken())));

        assertTrue(TokenManager.getInstance().isLogin());
        assertNotEquals("", TokenManager.getInstance().getRefreshToken());
        // Destroyed here so the main screen and its requests do not run into the next test.
        controller.destroy();
    }
}
