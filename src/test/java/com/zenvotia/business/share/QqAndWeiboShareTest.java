package com.zenvotia.business.share;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.share.HaoKeShareActivity;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.zenvotia.business.share.model.ShareBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * ShareManager's other platforms, registered as an app that holds their ids would: QQ, Qzone and
 * Weibo each go through their SDK and report back once.
 */
@RunWith(RobolectricTestRunner.class)
public class QqAndWeiboShareTest extends WithServer {

    private ActivityController<HaoKeShareActivity> sheet;

    private static void forgetShareManager() throws Exception {
        // ShareManager keeps its singleton in the static field "instance". Nulling it lets the
        // Builder below register this test's ids instead of an earlier test's.
        Field instance = ShareManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Before
    public void registerQqAndWeibo() throws Exception {
        forgetShareManager();
        // A QQ id and a Weibo AuthInfo, the two platforms tested here.
        new ShareManager.Builder().setQQID("qq-app").setAuthInfo(new AuthInfo()).build();
        // Both apps are made to appear installed on the device.
        for (String app : new String[]{"com.tencent.mobileqq", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaoKeShareActivity.class);
        // The sheet is up so the SDK answers have an activity to reach.
        sheet = Robolectric.buildActivity(HaoKeShareActivity.class, intent).setup();
    }

    @After
    public void tearDown() throws Exception {
        sheet.destroy();
        // Nulled again so later tests do not inherit this test's registrations.
        forgetShareManager();
    }

    private ShareBean page() {
        return new ShareBean().setTitle("零基础学写作").setWebUrl(StubServer.baseUrl() + "/lesson/L1001")
                .setDescription("从一句话到一篇文章").setImgUrl(StubServer.baseUrl() + "/img/lesson/L1001.png");
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    @Test
    public void qqAndQzoneAnswerOnce() throws Exception {
        ShareManager.getInstance().share(ShareManager.TYPE_SHARE_QQ_FRIEND, page());
        ShareManager.getInstance().share(ShareManager.TYPE_SHARE_QQ_ZONE, page());
        // Two shares should give two toasts: each platform answers exactly once.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("分享成功", lastToast());
    }

    @Test
    public void weiboAuthorisesSharesAndAnswersOnce() throws Exception {
        ShareManager.getInstance().share(ShareManager.TYPE_SHARE_SINA, page());
        // Weibo authorises, the share image loads, then Weibo answers the sheet with a new intent.
        Intent[] answer = new Intent[1];
        // Polls up to 5 s for the intent Weibo starts from the sheet. The array lets the lambda
        // hand it out.
        AppRun.idleUntil(5000, () -> (answer[0] = shadowOf(sheet.get()).getNextStartedActivity()) != null);
        // Delivered as a new intent because the sheet is already running.
        sheet.newIntent(answer[0]);
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one toast: the answer is reported once.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("分享成功", lastToast());
    }
}
