package com.fendetor.zhuzihaoke.main.view.fragment.home.view;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.main.view.MainActivity;
import com.fendetor.zhuzihaoke.web.HaoKeWebViewActivity;
import com.google.gson.JsonObject;
import com.zenvotia.common.common.NetWorkStateOberver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab inside MainActivity against the stand-in server: every part of the page, taps that open
 * the web view and report, pull to refresh, and offline then reconnect.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = AppRun.PHONE)
public class HomeFragmentTest extends WithServer {

    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView list;

    /**
     * Cleared before each test, so the first getInstance binds to this test's Application.
     */
    @Before
    public void freshObserver() throws Exception {
        // The network observer is a singleton bound to the Application it first saw; each test has its own.
        resetNetworkObserver();
    }

    @After
    public void destroy() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Cleared again afterwards, so a later test class never sees this test's Application
        // either.
        resetNetworkObserver();
    }

    /**
     * Sets the static oberver field to null through reflection.
     */
    private static void resetNetworkObserver() throws Exception {
        Field f = NetWorkStateOberver.class.getDeclaredField("oberver");
        f.setAccessible(true);
        f.set(null, null);
    }

    private void startMain() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                // If no HomeFragment is found, list stays null and every later check fails.
                list = f.getView().findViewById(R.id.home_recyclerView);
            }
        }
    }

    private boolean loaded() {
        // Offline, the page leaves the adapter null and the list gone. Both conditions together
        // mean the page data arrived.
        return list.getAdapter() != null && list.getVisibility() == View.VISIBLE;
    }

    /** Scrolls the list to the row as a user would and returns it. */
    private View row(int position) {
        // Scroll, then give layout 100 ms. A row that is not laid out has no view holder, and this
        // call would fail on null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the view and checks the web view page it opens and the click report it sends. */
    private void tapOpens(View view, String lesson, String title, String report, String index) throws Exception {
        // Counted before the tap, so the wait only accepts a report sent by this tap.
        int reports = StubServer.reportCount();
        view.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HaoKeWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(StubServer.baseUrl() + "/lesson/" + lesson, next.getStringExtra("key_web_view_url"));
        assertEquals(title, next.getStringExtra("key_web_view_title"));
        // The default is true, so a missing extra fails the check. Pages opened from the home list
        // must have sharing off.
        assertFalse(next.getBooleanExtra("isShare", true));
        assertTrue(AppRun.idleUntil(5000, () -> StubServer.reportCount() > reports
                && report.equals(StubServer.lastReport().getAsJsonObject().get("elementCode").getAsString())));
        JsonObject event = StubServer.lastReport().getAsJsonObject();
        assertEquals(report, event.get("elementCode").getAsString());
        assertEquals(index, event.getAsJsonObject("extInfo").get("index").getAsString());
    }

    @Test
    public void showsEveryPartOfTheHomePageAndOpensTheTappedItem() throws Exception {
        startMain();
        assertTrue(AppRun.idleUntil(5000, this::loaded));
        int[] types = new int[list.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = list.getAdapter().getItemViewType(i);
        }
        // banner, icons, popular courses, one row per category, footer
        assertEquals("[1, 2, 3, 10, 11, 5]", Arrays.toString(types));

        // The banner turns every 1.5 s; a tap on the page showing opens that lesson.
        ViewPager pager = (ViewPager) ((ViewGroup) row(0).findViewById(R.id.recyler_item_banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        int shown = pager.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The banner wraps around: from page 2 it turns to (2 + 1) % 3 = 0.
        assertEquals((shown + 1) % 3, pager.getCurrentItem());
        // The page now current is tapped.
        int current = pager.getCurrentItem();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays its pages side by side one width apart. With a width of 1080 and page
            // 2 current, its left is 2160.
            if (pager.getChildAt(i).getLeft() == current * pager.getWidth()) {
                page = pager.getChildAt(i);
            }
        }
        tapOpens(page, new String[]{"L1001", "L1004", "L1009"}[current], "竹子好课", "Banner", String.valueOf(current));

        View icons = row(1);
        assertEquals(Arrays.asList("职场", "亲子", "健康", "理财"), Arrays.asList(text(icons, R.id.recyler_item_label1),
                text(icons, R.id.recyler_item_label2), text(icons, R.id.recyler_item_label3), text(icons, R.id.recyler_item_label4)));
        // The second label is icon index "1", counting from zero.
        tapOpens(icons.findViewById(R.id.recyler_item_label2), "L1009", "竹子好课", "Icon", "1");

        View popular = row(2);
        assertEquals("最受欢迎", text(popular, R.id.recyler_item_course_title));
        tapOpens(popular.findViewById(R.id.recyler_item_course_small2_text), "L1003", "竹子好课", "MostPopularCourses", "2");

        View work = row(3);
        assertEquals("职场提升", text(work, R.id.recyler_item_category_title));
        assertEquals("时间管理", text(work.findViewById(R.id.recyler_item_category_row1), R.id.course_row_title));
        tapOpens(work.findViewById(R.id.recyler_item_category_text2), "L1005", "竹子好课", "RecentCourse", "1");
        View family = row(4);
        assertEquals("家庭生活", text(family, R.id.recyler_item_category_title));
        View lastCourse = family.findViewById(R.id.recyler_item_category_row3);
        assertEquals("零基础学写作", text(lastCourse, R.id.course_row_title));
        assertEquals("免费", text(lastCourse, R.id.course_row_free_btn));
        tapOpens(lastCourse, "L1001", "零基础学写作", "RecentCourse", "4");

        assertEquals(main.getString(R.string.list_end), ((TextView) row(5)).getText().toString());

        // The web view opened by the last tap shows the course's title and no share button.
        lastCourse.performClick();
        ActivityController<HaoKeWebViewActivity> web =
                Robolectric.buildActivity(HaoKeWebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        View bar = web.get().getWindow().getDecorView();
        assertEquals("零基础学写作", ((TextView) bar.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, bar.findViewById(R.id.iv_share).getVisibility());
        web.pause().stop().destroy();
    }

    @Test
    public void categoryCoursesShowTheirPriceInYuan() throws Exception {
        startMain();
        assertTrue(AppRun.idleUntil(5000, this::loaded));
        // 面试准备全攻略 costs 3900 fen and 收纳整理术 1990 fen.
        assertEquals("39.00元", text(row(3).findViewById(R.id.recyler_item_category_row3), R.id.course_row_free_btn));
        assertEquals("19.90元", text(row(4).findViewById(R.id.recyler_item_category_row2), R.id.course_row_free_btn));
    }

    @Test
    public void pullToRefreshLoadsThePageAgain() throws Exception {
        startMain();
        assertTrue(AppRun.idleUntil(5000, this::loaded));
        RecyclerView.Adapter first = list.getAdapter();
        // The list's parent is the refresh layout. A positive drag pulls down and starts a
        // refresh.
        AppRun.drag((View) list.getParent(), 1200);
        // A refresh installs a new adapter, so a change of instance shows the page loaded again.
        assertTrue(AppRun.idleUntil(5000, () -> list.getAdapter() != first));
        assertNotSame(first, list.getAdapter());
        // Same 6 rows as the first load: banner, icons, popular courses, two categories and the
        // footer.
        assertEquals(6, list.getAdapter().getItemCount());
    }

    @Test
    public void offlineShowsTheEmptyViewAndAReconnectLoadsThePage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved to restore the connection later. It may be null, in which case a connected Wi-Fi
        // network is built instead.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        startMain();
        AppRun.idleUntil(1000, () -> false);
        // The empty view is two levels above the list, next to the refresh layout.
        View empty = ((View) list.getParent().getParent()).findViewById(R.id.ll_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertNull(list.getAdapter());

        shadowOf(cm).setActiveNetworkInfo(online != null ? online : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The network observer only notices the reconnect through this broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(AppRun.idleUntil(5000, () -> list.getAdapter() != null));
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(6, list.getAdapter().getItemCount());
    }
}
