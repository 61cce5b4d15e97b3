package com.fendetor.zhuzihaoke.main.view.fragment.center.view;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.api.ReqParamUtil;
import com.fendetor.zhuzihaoke.common.HaoKeRetro;
import com.fendetor.zhuzihaoke.login.LoginActivity;
import com.fendetor.zhuzihaoke.main.view.MainActivity;
import com.fendetor.zhuzihaoke.web.HaoKeWebViewActivity;
import com.google.gson.JsonElement;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.events.LoginEvent;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.utils.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.List;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The center tab inside the main screen, logged out and logged in at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppRun.PHONE)
public class CenterFragmentTest extends WithServer {

    /**
     * JUnit makes a new test instance per method, so this is null whenever a test failed before
     * open().
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * Destroys the activity and clears the cached user, so no login carries over into the next
     * test.
     */
    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
        UserInfoUtils.clear();
    }

    /**
     * setup() runs create, start and resume. The wait condition is never true, so the first loads
     * get a fixed second to settle.
     */
    private void open() throws InterruptedException {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        AppRun.idleUntil(1000, () -> false);
    }

    /**
     * Searches only the center tab's own view. The test fails if that tab is not among the
     * activity's fragments.
     */
    private View view(int id) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no center tab");
    }

    private void click(int id) {
        View v = view(id);
        // A CenterItemView row handles taps on its inner center_item_ll, so the click goes there
        // rather than to the wrapper.
        v = v instanceof CenterItemView ? v.findViewById(R.id.center_item_ll) : v;
        v.performClick();
        // Lets ButterKnife take clicks again.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private boolean shown(int id) {
        return view(id).getVisibility() == View.VISIBLE;
    }

    /** The web page the last click opened: its address. */
    private String openedPage() {
        // getNextStartedActivity takes the intent out of the queue. Each click must be checked
        // once, or the next call returns an older intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HaoKeWebViewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("key_web_view_url");
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndMyShopOpensLogin() throws Exception {
        open();

        assertEquals("登录/注册", text(R.id.tv_login_shop));
        assertFalse(shown(R.id.tv_nickname));
        assertFalse(shown(R.id.center_item_myinfo));
        assertFalse(shown(R.id.layout_logout_container));
        // The version line shows whether or not a user is logged in.
        assertEquals("1.0.2", text(R.id.tv_curr_version));

        click(R.id.tv_login_shop);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheUserAndEachRowOpensItsPage() throws Exception {
        // A user without a nickname is shown by phone.
        AppRun.loginByPhone("13900000001");
        // Removed after the login and before open(), so the tab finds no nickname when it first
        // reads the cache.
        SpUtils.getInstance().initSp("cache_userinfo").remove("user_nickname");
        open();
        ImageView header = (ImageView) view(R.id.user_header);
        // The header only becomes a RoundedBitmapDrawable once the image has loaded, which shows
        // the logged-in header has finished.
        assertTrue(AppRun.idleUntil(5000, () -> header.getDrawable() instanceof android.support.v4.graphics.drawable.RoundedBitmapDrawable));

        assertEquals("13900000001", text(R.id.tv_nickname));
        assertTrue(shown(R.id.tv_nickname));
        assertEquals("我的知识店铺", text(R.id.tv_login_shop));
        assertTrue(shown(R.id.center_item_myinfo));
        assertTrue(shown(R.id.layout_logout_container));
        assertEquals("1.0.2", text(R.id.tv_curr_version));

        click(R.id.tv_login_shop);
        assertEquals("https://www.course-site.example/m/my/register", openedPage());
        // The click report goes out asynchronously, so wait until the latest one names MyShop.
        assertTrue(AppRun.idleUntil(5000, () -> {
            JsonElement report = StubServer.lastReport();
            return report != null && report.toString().contains("MyShop");
        }));

        click(R.id.center_item_privacy);
        assertEquals("https://www.course-site.example/privacy.html", openedPage());
        click(R.id.center_item_ser);
        assertEquals("https://www.course-site.example/agreement.html", openedPage());

        // My course switches the main pager to its second page (index 1) instead of starting an
        // activity.
        click(R.id.tv_my_course);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void logoutLeavesNothingOfTheUserOnAnyTab() throws Exception {
        UserInfo user = AppRun.loginByPhone("13900000002");
        open();
        // The visible texts are the failure message, so a miss shows what was on screen.
        assertTrue(AppRun.visibleTexts(main).toString(), AppRun.visibleTexts(main).contains(user.getNickname()));

        click(R.id.tv_logout);
        // A fixed wait so the logout reaches every tab before checking.
        AppRun.idleUntil(1000, () -> false);

        assertFalse(TokenManager.getInstance().isLogin());
        // After logout the cached mobile reads as an empty string, not null.
        assertEquals("", UserInfoUtils.getStringData("user_mobile"));
        assertEquals("登录/注册", text(R.id.tv_login_shop));
        assertFalse(shown(R.id.tv_nickname));
        assertFalse(shown(R.id.center_item_myinfo));
        assertFalse(shown(R.id.layout_logout_container));
        List<String> texts = AppRun.visibleTexts(main);
        // The course tab has also switched to its logged-out prompt.
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.course_no_login)));
        // No visible text on any tab may still hold the user's nickname or mobile.
        for (String text : texts) {
            assertFalse(texts.toString(), text.contains(user.getNickname()) || text.contains(user.getMobile()));
        }
    }

    @Test
    public void aLoginEventRefreshesTheProfileFromTheServer() throws Exception {
        open();
        // The login comes after open(), so the tab first shows the logged-out state. Nothing
        // changes until the event below is posted.
        UserInfo user = AppRun.loginByPhone("13900000003");
        // Changed at the server after the login answer was given.
        HashMap<String, String> map = ReqParamUtil.buildReqParamMap();
        map.put("nickname", "竹子同学");
        // Code 0 is the server's success answer.
        assertEquals(0, (int) HaoKeRetro.getPassPortService().updateMyInfo(map).blockingFirst().code);

        LoginEvent.post(user, LoginEvent.TYPE_LOGIN_IN);
        // Right after the post, the name from the login answer shows at once. The server's newer
        // name only arrives later.
        assertEquals(user.getNickname(), text(R.id.tv_nickname));
        assertTrue(AppRun.idleUntil(5000, () -> "竹子同学".equals(text(R.id.tv_nickname))));
        assertEquals("竹子同学", UserInfoUtils.getUserInfo().getNickname());
        assertTrue(shown(R.id.center_item_myinfo));
        assertNotNull(UserInfoUtils.getUserInfo().getHeadImgUrl());
    }

    @Test
    public void theTabStillLogsOutAfterItsViewIsMadeAgain() throws Exception {
        AppRun.loginByPhone("13900000004");
        open();
        // The view is destroyed and made again while the fragment lives on, as a pager does with a far page.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CenterFragment) {
                main.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
                main.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
            }
        }
        click(R.id.tv_logout);
        assertFalse(TokenManager.getInstance().isLogin());
        assertEquals("登录/注册", text(R.id.tv_login_shop));
        assertFalse(shown(R.id.center_item_myinfo));
    }
}
