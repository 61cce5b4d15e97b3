package com.fendetor.zhuzihaoke.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.web.HaoKeWebViewActivity;
import com.fendetor.zhuzihaoke.web.WebViewBridge;
import com.fendetor.zhuzihaoke.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAppStandIn;
import com.zenvotia.common.common.Constant;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a web page from its share button: the sheet sends it to WeChat moments (or a chat) through the
 * WeChat stand-in, and WeChat's answer, through WXEntryActivity, closes the sheet with its result.
 * (A chat share of a given page is ShareManagerTest's.)
 */
@RunWith(RobolectricTestRunner.class)
public class HaoKeShareActivityTest extends WithServer {

    private static String server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void serverUrl() {
        server = StubServer.baseUrl();
    }

    /**
     * Resets the cancel flag so the next test's share succeeds, then destroys every activity the
     * test started.
     */
    @After
    public void tearDown() {
        WXAppStandIn.setShareCancelled(false);
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    /**
     * Each controller is kept so the activity can be destroyed in tearDown.
     */
    private <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        return controller.setup().get();
    }

    /** A lesson page with sharing on, as the home list opens it, and its share sheet opened from the share button. */
    private HaoKeShareActivity openSheet(String pageShareConfig) {
        // A plain activity as the caller records the start intent without leaving this test.
        Activity caller = start(Activity.class, null);
        HaoKeWebViewActivity.startActivity(caller, server + "/lesson/L1001", "零基础学写作", true);
        HaoKeWebViewActivity web = start(HaoKeWebViewActivity.class, shadowOf(caller).getNextStartedActivity());
        // With no config the page supplies no share content, and the sheet falls back to the
        // launch page and title.
        if (pageShareConfig != null) {
            ((WebViewBridge) shadowOf(web.webView).getJavascriptInterface("JSBridge")).setShareConfig(pageShareConfig);
        }
        web.findViewById(R.id.iv_share).performClick();
        // The share sheet is started for a result. Its intent is taken from that record.
        ShadowActivity.IntentForResult forResult = shadowOf(web).getNextStartedActivityForResult();
        return start(HaoKeShareActivity.class, forResult.intent);
    }

    /** Taps a target on the sheet and lets WeChat's answer reach the app's WXEntryActivity. */
    private WXEntryActivity sendToWeChat(HaoKeShareActivity sheet, int target) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so the next started activity can only be the answer to this tap.
        shadowOf(app).clearNextStartedActivities();
        sheet.findViewById(target).performClick();
        // The share image loads first; then WeChat is asked and answers.
        final Intent[] toWx = new Intent[1];
        // The array lets the lambda hand back the intent it found.
        assertTrue(AppRun.idleUntil(10000, () -> (toWx[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(WXEntryActivity.class.getName(), toWx[0].getComponent().getClassName());
        WXEntryActivity entry = start(WXEntryActivity.class, toWx[0]);
        // Waits up to a second for the sheet to close. Callers assert the outcome.
        AppRun.idleUntil(1000, sheet::isFinishing);
        assertTrue(entry.isFinishing());
        return entry;
    }

    @Test
    public void pageSharedToMomentsClosesTheSheetWithResultOk() throws Exception {
        HaoKeShareActivity sheet = openSheet("{\"title\":\"读完这一课\",\"desc\":\"三分钟读懂\","
                + "\"link\":\"" + server + "/lesson/L1001\",\"imgUrl\":\"" + server + "/img/lesson/L1001.png\"}");

        sendToWeChat(sheet, R.id.tv_circle);
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
    }

    @Test
    public void shareCancelledInWeChatClosesTheSheetAsFailed() throws Exception {
        // Set before the sheet opens, so WeChat answers this share as cancelled.
        WXAppStandIn.setShareCancelled(true);
        // The page gave no share content: the launch page and title are sent, with the default image.
        HaoKeShareActivity sheet = openSheet(null);

        sendToWeChat(sheet, R.id.tv_session);
        assertTrue(sheet.isFinishing());
        // A cancelled share closes the sheet with the app's own failure code, not RESULT_CANCELED.
        assertEquals(Constant.ACTIVITY_RESULT_SHARE_FAILED, shadowOf(sheet).getResultCode());
        assertNotNull(ShadowToast.getLatestToast());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
        assertEquals("分享失败", toast.getText().toString());
    }
}
