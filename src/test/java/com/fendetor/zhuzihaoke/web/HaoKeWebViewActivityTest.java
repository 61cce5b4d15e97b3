package com.fendetor.zhuzihaoke.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.share.HaoKeShareActivity;
import com.zenvotia.common.common.TokenManager;
import com.zenvotia.common.utils.Utils;
import com.zenvotia.webview.common.WebViewUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-app web screen: the page it loads and with what, its title, Back, and what its share button hands
 * to the share sheet (the page's own share content through the JS bridge, else the launch page).
 */
@RunWith(RobolectricTestRunner.class)
public class HaoKeWebViewActivityTest {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
        // Cookies live in the CookieManager singleton, so one test's token cookies would otherwise
        // reach the next.
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Opens the web screen the caller just launched. */
    private HaoKeWebViewActivity open(Activity caller) {
        // Under Robolectric the caller only records the intent; the web screen is built from it
        // here.
        Intent next = shadowOf(caller).getNextStartedActivity();
        assertEquals(HaoKeWebViewActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<HaoKeWebViewActivity> controller = Robolectric.buildActivity(HaoKeWebViewActivity.class, next);
        controllers.add(controller);
        return controller.setup().get();
    }

    private Activity caller() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class);
        controllers.add(controller);
        return controller.setup().get();
    }

    @Test
    public void lessonPageOpensWithAppParamsUserAgentCookiesTitlesAndBack() {
        // Saved before launch because the screen turns them into cookies when it loads.
        TokenManager.getInstance().saveToken("tk-web-1");
        TokenManager.getInstance().saveRefreshToken("rt-web-1");
        Activity caller = caller();
        // As a lesson in the course list opens it: logged in, no share.
        WebViewUtils.startWebViewLogin(caller, "https://course.example/lesson/7?from=list", "写作课");
        HaoKeWebViewActivity web = open(caller);
        ShadowWebView page = shadowOf(web.webView);

        // The channel is joined with & because the URL already carries a query.
        assertEquals("https://course.example/lesson/7?from=list&channel=bamboo_app_android", page.getLastLoadedUrl());
        assertEquals("demoapp-android", web.webView.getSettings().getUserAgentString());
        // Every domain the screen names must get both tokens.
        for (String domain : web.addCookieDomain()) {
            String cookie = CookieManager.getInstance().getCookie(domain);
            assertTrue(cookie, cookie.contains("token=tk-web-1") && cookie.contains("refreshToken=rt-web-1"));
        }
        // Pages reach the app through the interface named "JSBridge"; the share test calls it
        // directly.
        assertTrue(page.getJavascriptInterface("JSBridge") instanceof WebViewBridge);
        assertEquals(View.GONE, web.findViewById(R.id.iv_share).getVisibility());

        TextView title = web.findViewById(R.id.tv_title);
        assertEquals("写作课", title.getText().toString());
        page.getWebChromeClient().onReceivedTitle(web.webView, "第7课 开头怎么写");
        assertEquals("第7课 开头怎么写", title.getText().toString());

        // Back first steps back through the pages visited, then closes the screen.
        // (Robolectric's WebView keeps no history of its own: the page visited and a link followed.)
        page.pushEntryToHistory(page.getLastLoadedUrl());
        page.pushEntryToHistory("https://course.example/lesson/7/part2");
        web.onBackPressed();
        // One goBack while history remains, and the screen stays open.
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.iv_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void shareButtonSendsLaunchPageUntilThePageGivesItsOwnShareContent() {
        Activity caller = caller();
        // The last argument shows the share button; startWebViewLogin leaves it hidden.
        HaoKeWebViewActivity.startActivity(caller, "https://course.example/lesson/8", "阅读课", true);
        HaoKeWebViewActivity web = open(caller);
        assertEquals(View.VISIBLE, web.findViewById(R.id.iv_share).getVisibility());
        // The app's channel is expected as the subchannel of shared links.
        String channel = Utils.getChannel();
        String description = web.getString(R.string.share_description);

        Bundle launchPage = share(web);
        Uri link = Uri.parse(launchPage.getString("webUrl"));
        assertEquals("/lesson/8", link.getPath());
        assertEquals("bamboo_app_android", link.getQueryParameter("channel"));
        assertEquals(channel, link.getQueryParameter("subchannel"));
        assertEquals("阅读课", launchPage.getString("title"));
        assertEquals(description, launchPage.getString("description"));

        // The page's title replaces the given one in what is shared.
        shadowOf(web.webView).getWebChromeClient().onReceivedTitle(web.webView, "第8课 精读");
        assertEquals("第8课 精读", share(web).getString("title"));

        WebViewBridge bridge = (WebViewBridge) shadowOf(web.webView).getJavascriptInterface("JSBridge");
        // A valid config followed by one that is not JSON. The shared content below comes from the
        // first, so bad input leaves the last good config in place.
        bridge.setShareConfig("{\"title\":\"读完这一课\",\"desc\":\"三分钟读懂\",\"link\":\"https://course.example/s/8?subchannel=friend\","
                + "\"imgUrl\":\"https://course.example/img/8.png\"}");
        bridge.setShareConfig("not json");
        Bundle pageShare = share(web);
        link = Uri.parse(pageShare.getString("webUrl"));
        assertEquals("/s/8", link.getPath());
        assertEquals("bamboo_app_android", link.getQueryParameter("channel"));
        // The page's own subchannel "friend" is expected as channel + "-friend". The check uses
        // contains because the parameter can appear more than once.
        assertTrue(link.getQueryParameters("subchannel").contains(channel + "-friend"));
        assertEquals("读完这一课", pageShare.getString("title"));
        assertEquals("三分钟读懂", pageShare.getString("description"));
        assertEquals("https://course.example/img/8.png", pageShare.getString("imgUrl"));
    }

    /** Taps the share button and returns what the share sheet is opened with. */
    private static Bundle share(HaoKeWebViewActivity web) {
        web.findViewById(R.id.iv_share).performClick();
        // The share sheet is opened for a result with request code 2.
        ShadowActivity.IntentForResult sheet = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(HaoKeShareActivity.class.getName(), sheet.intent.getComponent().getClassName());
        assertEquals(2, sheet.requestCode);
        // The share content travels as a Bundle under the key "bundle".
        return sheet.intent.getBundleExtra("bundle");
    }
}
