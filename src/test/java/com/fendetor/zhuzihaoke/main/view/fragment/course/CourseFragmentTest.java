package com.fendetor.zhuzihaoke.main.view.fragment.course;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.login.LoginActivity;
import com.fendetor.zhuzihaoke.main.view.MainActivity;
import com.fendetor.zhuzihaoke.main.view.fragment.course.entity.CourseStaEntity;
import com.fendetor.zhuzihaoke.web.HaoKeWebViewActivity;
import com.google.gson.JsonObject;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.events.LoginEvent;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.http.manager.url.RetrofitUrlManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "my courses" tab inside MainActivity against the stand-in server: logged out, login and logout
 * events, paging to the last page, refresh, a row's tap, and the empty and server-error branches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppRun.PHONE)
public class CourseFragmentTest extends WithServer {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private CourseFragment course;
    private View page;
    private RecyclerView list;

    /**
     * Runs both before and after each test, so a token left in memory by another test cannot start
     * the tab logged in.
     */
    @Before
    @After
    public void loggedOut() {
        if (controller != null) {
            // Pause and stop run first, so the teardown callbacks come in their normal order
            // before destroy.
            controller.pause().stop().destroy();
            controller = null;
        }
        // TokenManager keeps the token in memory beyond the test's SharedPreferences.
        TokenManager.getInstance().clearToken();
    }

    private void startMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // If no CourseFragment is found, page stays null and the lookup below fails.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseFragment) {
                course = (CourseFragment) f;
                page = f.getView();
            }
        }
        list = page.findViewById(R.id.rv_course);
        main.setCourseTab();
    }

    private int rows() {
        // The count includes the end row once the last page has loaded.
        return list.getAdapter().getItemCount();
    }

    private String emptyText() {
        // Null means the empty view is hidden, that is, the list is showing.
        return page.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE
                ? ((TextView) page.findViewById(R.id.tv_empty)).getText().toString() : null;
    }

    @Test
    public void loggedOutShowsTheLoginPromptWhichOpensTheLoginScreen() throws Exception {
        startMain();
        AppRun.idleUntil(500, () -> false);
        assertEquals(main.getString(R.string.course_no_login), emptyText());
        // Pull to refresh is disabled while logged out.
        assertFalse(page.findViewById(R.id.refresh_course).isEnabled());
        page.findViewById(R.id.ll_empty).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLoginLoadsTheLessonsWhichPageOnToTheEndAndRefresh() throws Exception {
        startMain();
        UserInfo user = AppRun.loginByPhone("13700000001");
        LoginEvent.post(user, LoginEvent.TYPE_LOGIN_IN);
        // The first page holds 10 lessons.
        assertTrue(AppRun.idleUntil(5000, () -> rows() == 10));
        assertEquals(null, emptyText());
        assertEquals("零基础学写作", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        // Scrolling to the bottom loads the next (last) page and the end row after it.
        View refresh = page.findViewById(R.id.refresh_course);
        // Each negative drag scrolls the list up toward its bottom. Repeat until the load shows:
        // 10 first-page rows + 2 last-page rows + 1 end row = 13.
        assertTrue(AppRun.idleUntil(5000, () -> {
            AppRun.drag(refresh, -1500);
            return rows() == 13;
        }));
        assertEquals(CourseStaEntity.TYPE_ITEM_END, list.getAdapter().getItemViewType(12));
        // Let layout finish, so the holder at position 11 exists. findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        AppRun.idleUntil(300, () -> false);
        assertEquals("收纳整理术", ((TextView) list.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.tv_title)).getText().toString());

        list.scrollToPosition(0);
        AppRun.idleUntil(300, () -> false);
        // Pulling down from the top reloads the first page only. The 2 later rows and the end row
        // go, leaving 10.
        AppRun.drag(refresh, 1500);
        assertTrue(AppRun.idleUntil(5000, () -> rows() == 10));
    }

    @Test
    public void aRowOpensItsLessonAndALogoutClearsTheList() throws Exception {
        AppRun.loginByPhone("13700000002");
        startMain();
        assertTrue(AppRun.idleUntil(5000, () -> rows() == 10 && list.getChildCount() > 0));
        // Counted before the click, so the wait below only accepts a report sent after it.
        int reports = StubServer.reportCount();
        list.getChildAt(1).findViewById(R.id.ll_root).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HaoKeWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(StubServer.baseUrl() + "/lesson/L1002", next.getStringExtra("key_web_view_url"));
        assertEquals("每天十分钟英语", next.getStringExtra("key_web_view_title"));
        assertTrue(AppRun.idleUntil(5000, () -> StubServer.reportCount() > reports
                && "Course".equals(StubServer.lastReport().getAsJsonObject().get("elementCode").getAsString())));
        JsonObject event = StubServer.lastReport().getAsJsonObject();
        assertEquals("Course", event.get("elementCode").getAsString());
        // The report index is the zero-based row: the second row sends "1".
        assertEquals("1", event.getAsJsonObject("extInfo").get("index").getAsString());

        // A logout event carries no user.
        LoginEvent.post(null, LoginEvent.TYPE_LOGIN_OUT);
        assertTrue(AppRun.idleUntil(2000, () -> list.getChildCount() == 0));
        assertEquals(main.getString(R.string.course_no_login), emptyText());
    }

    @Test
    public void noLessonsShowTheEmptyView() throws Exception {
        AppRun.loginByPhone("13700000003");
        StubServer.setOrders("13700000003");
        startMain();
        assertTrue(AppRun.idleUntil(5000, () -> emptyText() != null));
        assertEquals(main.getString(R.string.emp_no_data), emptyText());
        assertEquals(0, rows());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsShowsTheLoginPrompt() throws Exception {
        AppRun.loginByPhone("13700000004");
        // The phone's session stays cached, but the token is one the server does not know. The tab
        // must fall back to the login prompt.
        TokenManager.getInstance().saveToken("forgotten-by-the-server");
        startMain();
        assertTrue(AppRun.idleUntil(5000, () -> emptyText() != null));
        assertEquals(main.getString(R.string.course_no_login), emptyText());
    }

    @Test
    public void aRefreshAnsweredWithoutDataClearsTheRows() throws Exception {
        AppRun.loginByPhone("13700000005");
        startMain();
        assertTrue(AppRun.idleUntil(5000, () -> rows() == 10));
        // A server that answers success with no data field.
        HttpServer bare = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        bare.createContext("/", ex -> {
            byte[] body = "{\"code\":0,\"message\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            // The length is in bytes of the UTF-8 body, not characters.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bare.start();
        // Every request now goes to this bare server, including the refresh below.
        RetrofitUrlManager.getInstance().setGlobalDomain("http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + bare.getAddress().getPort());
        try {
            AppRun.drag(page.findViewById(R.id.refresh_course), 1500);
            assertTrue(AppRun.idleUntil(5000, () -> rows() == 0));
            assertEquals(main.getString(R.string.emp_no_data), emptyText());
        } finally {
            RetrofitUrlManager.getInstance().setGlobalDomain(StubServer.baseUrl());
            bare.stop(0);
        }
    }

    @Test
    public void theTabStillAnswersLoginEventsAfterItsViewIsMadeAgain() throws Exception {
        AppRun.loginByPhone("13700000006");
        startMain();
        assertTrue(AppRun.idleUntil(5000, () -> rows() == 10));
        // The view is destroyed and made again while the fragment lives on, as a pager does with a far page.
        FragmentManager fm = main.getSupportFragmentManager();
        fm.beginTransaction().detach(course).commitNow();
        fm.beginTransaction().attach(course).commitNow();
        LoginEvent.post(null, LoginEvent.TYPE_LOGIN_OUT);
        // Checked with no idling: the tab must clear its rows while handling the event itself.
        assertEquals(0, rows());
        assertEquals(main.getString(R.string.course_no_login), emptyText());
    }
}
