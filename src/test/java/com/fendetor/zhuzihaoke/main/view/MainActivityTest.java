package com.fendetor.zhuzihaoke.main.view;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenvotia.account.base.AccountRetro;
import com.zenvotia.account.utils.UserInfoUtils;
import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.login.bindphone.BindPhoneActivity;
import com.fendetor.zhuzihaoke.main.widget.NoScrollViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import backend.StubServer;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: three tabs that switch page and icon and report the click, the bind-phone
 * prompt for a logged-in user without a phone, and Back sending the app to the background.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class MainActivityTest extends WithServer {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void loggedOut() {
        // Cleared before and after each test so a login state does not carry over between tests.
        UserInfoUtils.clear();
    }

    @After
    public void tearDown() {
        // Every test must call start(). A test that destroys one controller and starts again
        // leaves the new one for this.
        controller.destroy();
        UserInfoUtils.clear();
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** The tab's icon resource and whether its hint shows in the checked colour. */
    private String tab(int index) {
        View button = ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).getCustomView();
        ImageView icon = button.findViewById(R.id.tab_indicator_icon);
        TextView hint = button.findViewById(R.id.tab_indicator_hint);
        // A tab counts as checked when its hint text has exactly this colour.
        boolean checked = hint.getCurrentTextColor() == main.getResources().getColor(R.color.color_FF00D10D);
        // For example, "home_selected*" is the selected home icon with its hint in the checked
        // colour.
        return main.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId())
                + (checked ? "*" : "");
    }

    /** Taps the tab as a user does; returns the one report it sent to the server. */
    private JsonObject tapTab(int index) {
        // Reports go out in order on one background thread: let the earlier ones (the first tab's
        // selection as the screen opens) arrive first.
        Completable.complete().subscribeOn(Schedulers.single()).blockingAwait();
        int before = StubServer.reportCount();
        // The custom view's parent is the tab view that handles the tap.
        View button = ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).getCustomView();
        ((View) button.getParent()).performClick();
        // A second empty task on the same single thread waits for the report this tap queued.
        Completable.complete().subscribeOn(Schedulers.single()).blockingAwait();
        // Exactly one report per tap.
        assertEquals(before + 1, StubServer.reportCount());
        return StubServer.lastReport().getAsJsonObject();
    }

    @Test
    public void tabsSwitchPageAndIconAndReportTheClick() throws Exception {
        start();
        NoScrollViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals("home_selected* course center", tab(0) + " " + tab(1) + " " + tab(2));

        JsonObject report = tapTab(1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("home course_selected* center", tab(0) + " " + tab(1) + " " + tab(2));
        assertEquals("click", report.get("operation").getAsString());
        assertEquals("TabButton", report.get("elementCode").getAsString());
        // The title in the report is the tapped tab's label.
        assertEquals(main.getString(R.string.tab_product), report.getAsJsonObject("extInfo").get("title").getAsString());

        report = tapTab(2);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("home course center_selected*", tab(0) + " " + tab(1) + " " + tab(2));
        assertEquals(main.getString(R.string.tab_mine), report.getAsJsonObject("extInfo").get("title").getAsString());
    }

    @Test
    public void aLoggedInUserWithoutAPhoneIsSentToBindOne() throws Exception {
        // Logged in by phone: nothing to bind.
        AppRun.loginByPhone("13800138021");
        start();
        assertNull(shadowOf(main).getNextStartedActivity());
        // The first screen is destroyed here. tearDown destroys the one opened by the second
        // start().
        controller.destroy();

        // Logged in through WeChat: the server's account has no phone yet.
        HashMap<String, String> wx = new HashMap<>();
        wx.put("thirdCode", "wx-code-1");
        wx.put("thirdType", "249");
        wx.put("userThirdScope", "USER_INFO");
        UserInfoUtils.savaLocal(AccountRetro.getDefService().regWithWx(wx).blockingFirst().data);
        // A new WeChat account has no phone, so the bind flag is false before the screen opens.
        assertFalse(UserInfoUtils.getBooleanData("user_bind_mobile"));
        start();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backMovesTheAppToTheBackgroundWithoutFinishing() {
        start();
        // The key needs both the down and up events.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back only moves the task to the back; the activity is not finished.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }
}
