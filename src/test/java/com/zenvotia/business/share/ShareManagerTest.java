package com.zenvotia.business.share;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.share.HaoKeShareActivity;
import com.fendetor.zhuzihaoke.wxapi.WXEntryActivity;
import com.zenvotia.common.http.manager.url.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing a page to a WeChat chat, from the share sheet to WeChat's answer: the app's Application
 * registers WeChat with ShareManager, the sheet's session button shares through it, the WeChat
 * stand-in answers the app's WXEntryActivity, and the sheet closes with RESULT_OK for its caller.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {

    /**
     * The base URL of this test's server, so the share image loads from it.
     */
    private String server;
    /** Activities built here; destroyed after the test so they leave the app's activity stack. */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppRun.startServer();
        RetrofitUrlManager.getInstance().setGlobalDomain(server);
    }

    @After
    public void tearDown() throws Exception {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
        AppRun.stopServer();
    }

    private <A extends Activity> A start(ActivityController<A> controller) {
        controllers.add(controller);
        return controller.setup().get();
    }

    @Test
    public void shareToAChatComesBackToTheCallerWithResultOk() throws Exception {
        Activity caller = start(Robolectric.buildActivity(Activity.class));
        HaoKeShareActivity.startActivity(caller, server + "/lesson/L1001", "零基础学写作",
                "从一句话到一篇文章", server + "/img/lesson/L1001.png");
        // The caller only records the for-result intent; the sheet is built from it.
        ShadowActivity.IntentForResult forResult = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ShareActivity.SHARE_REQUEST_CODE, forResult.requestCode);

        HaoKeShareActivity sheet = start(Robolectric.buildActivity(HaoKeShareActivity.class, forResult.intent));
        Application app = RuntimeEnvironment.getApplication();
        // Drops anything started so far, so the next intent seen is the one WeChat sends back.
        shadowOf(app).clearNextStartedActivities();
        sheet.findViewById(R.id.tv_session).performClick();

        // The share image loads first; then WeChat is asked and answers the app's WXEntryActivity.
        Intent toWx = null;
        // At most 1000 rounds of 10 ms, about 10 s, for the image load and WeChat's reply.
        for (int i = 0; i < 1000 && toWx == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            toWx = shadowOf(app).getNextStartedActivity();
            // Sleeps only while nothing has started yet.
            if (toWx == null) Thread.sleep(10);
        }
        assertNotNull(toWx);
        assertEquals(WXEntryActivity.class.getName(), toWx.getComponent().getClassName());

        // Runs WeChat's answer through the app's entry activity.
        WXEntryActivity entry = start(Robolectric.buildActivity(WXEntryActivity.class, toWx));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(entry.isFinishing());
        assertTrue(sheet.isFinishing());
        // The caller learns of the share through RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
    }
}
