package com.fendetor.zhuzihaoke.splash;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.common.TokenManager;
import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.main.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start screen: offline it offers a retry, logged out it opens the main screen after 1.5 s,
 * logged in it first refreshes the token and loads the profile at the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class SplashActivityTest extends WithServer {

    /**
     * Set by start(); every test here calls it, and tearDown destroys it.
     */
    private ActivityController<SplashActivity> controller;
    private SplashActivity splash;

    @Before
    public void loggedOut() {
        // Each test starts logged out; only the logged-in test logs in, and it does so itself.
        UserInfoUtils.clear();
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Clear the login again so no test inherits it, whatever order the tests run in.
        UserInfoUtils.clear();
    }

    private void start() {
        // setup() runs the activity through create, start and resume. So the network and login
        // checks have already run when it returns.
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = controller.get();
    }

    private static void online(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is what offline means here; otherwise a connected wifi network.
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    private static void idleFor(long ms) {
        // Moves the paused main looper's clock forward, running posts that fall due within ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void opensMain() throws InterruptedException {
        // Allows up to 10 s because the logged-in path waits on server round trips. The splash
        // finishing shows it handed over.
        assertTrue(AppRun.idleUntil(10_000, splash::isFinishing));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheRetryViewWhichGoesOnOnlyOnceOnline() throws Exception {
        online(false);
        start();
        View retry = splash.findViewById(R.id.ll_empty);
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertEquals(splash.getString(R.string.net_bad_reconnec), ((TextView) splash.findViewById(R.id.tv_empty)).getText().toString());

        retry.performClick();
        // 2000 ms is past the 1.5 s delay, so a timer would have opened the main screen by now if
        // offline still had one.
        idleFor(2000);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals(splash.getString(R.string.net_no), toast.getText().toString());
        assertEquals(View.VISIBLE, retry.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        online(true);
        retry.performClick();
        // Online, the retry view hides at once, before the main screen opens.
        assertEquals(View.GONE, retry.getVisibility());
        opensMain();
    }

    @Test
    public void loggedOutOpensMainAfterOneAndAHalfSeconds() throws Exception {
        start();
        // 1400 ms is just short of the 1.5 s delay, so nothing may have started yet.
        idleFor(1400);
        assertNull(shadowOf(splash).getNextStartedActivity());
        opensMain();
    }

    @Test
    public void loggedInRefreshesTheTokenAndLoadsTheProfileBeforeMain() throws Exception {
        UserInfo user = AppRun.loginByPhone("13800138011");
        // An empty nickname means only the profile loaded at start can make the check below pass.
        UserInfoUtils.setStringData("user_nickname", "");
        start();
        opensMain();

        // The server traded the refresh token for new tokens, and the profile came back with them.
        assertTrue(TokenManager.getInstance().isLogin());
        assertNotEquals(user.getSdToken(), TokenManager.getInstance().getToken());
        assertNotEquals(user.getRefreshToken(), TokenManager.getInstance().getRefreshToken());
        assertEquals(user.getNickname(), UserInfoUtils.getUserInfo().getNickname());
    }
}
