package com.fendetor.zhuzihaoke.login;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.fendetor.zhuzihaoke.AppRun;
import com.fendetor.zhuzihaoke.R;
import com.fendetor.zhuzihaoke.WithServer;
import com.fendetor.zhuzihaoke.main.view.MainActivity;
import com.fendetor.zhuzihaoke.web.HaoKeWebViewActivity;
import com.fendetor.zhuzihaoke.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.WXAppStandIn;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.common.TokenManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The phone-and-code login screen against the stand-in server, driven through its own views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class LoginActivityTest extends WithServer {

    private static final String MOBILE = "13700137000";

    /**
     * Everything opened through open() is destroyed in destroy(), after each test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void forgetWeChat() throws Exception {
        AppRun.forgetWeChat();
    }

    @After
    public void destroy() throws Exception {
        for (ActivityController<?> controller : started) {
            controller.destroy();
        }
        // Several tests assert isLogin() is false, so every test must start logged out.
        TokenManager.getInstance().clearToken();
        AppRun.forgetWeChat();
    }

    /** Starts the activity (from this intent, when one launched it) and keeps it for destroy(). */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The activity the given one launched last, which must be of this type. */
    public static Intent next(ContextWrapper from, Class<?> type) {
        // Reading the next started activity consumes it, so two calls return two launches in
        // order. The WeChat entry is launched from the Application rather than the activity. If
        // nothing was launched, next is null and the check below fails.
        Intent next = from instanceof Activity ? shadowOf((Activity) from).getNextStartedActivity()
                : shadowOf((Application) from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, then lets the main looper run (ButterKnife takes taps again only after that). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast SdToast showed (its own view), or null. */
    public static String lastToast() {
        // SdToast uses its own layout, so the text is read from tv_toast. Returns null before any
        // toast has been shown.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Types the phone, taps "send code" and waits for the SMS the server sends. */
    public static String sendCode(Activity activity, String mobile) throws InterruptedException {
        // The previous code is kept so that an earlier send to the same phone is not taken as the
        // new one. If nothing new arrives within 5 s, the old code comes back.
        String before = StubServer.codeSentTo(mobile);
        type(activity, R.id.et_phone, mobile);
        click(activity, R.id.tv_send_code);
        AppRun.idleUntil(5000, () -> StubServer.codeSentTo(mobile) != null
                && !StubServer.codeSentTo(mobile).equals(before));
        return StubServer.codeSentTo(mobile);
    }

    /** Opens the app's main screen, then the login screen from the center tab's login entry. */
    LoginActivity openLoginFrom(MainActivity main) throws InterruptedException {
        // The condition is never true, so this only runs the looper for 2 s while the main screen
        // loads.
        AppRun.idleUntil(2000, () -> false);
        assertTrue(AppRun.visibleTexts(main).contains("登录/注册"));
        click(main, R.id.tv_login_shop);
        return open(LoginActivity.class, next(main, LoginActivity.class));
    }

    /** The course and center tabs show the logged-in user and no longer offer to log in. */
    static void assertTabsShowTheUser(MainActivity main) throws InterruptedException {
        // An empty nickname would make the contains() checks below meaningless.
        String nickname = UserInfoUtils.getUserInfo().getNickname();
        assertFalse(nickname.isEmpty());
        // Only a wait. The assertion that follows reports the texts when it fails.
        AppRun.idleUntil(5000, () -> AppRun.visibleTexts(main).contains(nickname));
        List<String> texts = AppRun.visibleTexts(main);
        assertTrue(texts.toString(), texts.contains(nickname));
        assertFalse(texts.contains("登录/注册"));
        assertFalse(texts.contains(main.getString(R.string.course_no_login)));
    }

    @Test
    public void loginWithPhoneAndCodeShowsTheUserOnTheTabs() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        LoginActivity login = openLoginFrom(main);
        TextView button = login.findViewById(R.id.tv_login);

        String code = sendCode(login, MOBILE);
        assertNotNull(code);
        type(login, R.id.et_verifi_code, code);
        // The code is already typed, so only the unticked consent box keeps the button disabled.
        assertFalse("not before the consent box is ticked", button.isEnabled());
        click(login, R.id.proto_img_selected);
        assertTrue(button.isEnabled());
        button.performClick();
        AppRun.idleUntil(5000, login::isFinishing);

        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(TokenManager.getInstance().isLogin());
        assertEquals(MOBILE, UserInfoUtils.getUserInfo().getMobile());
        assertTabsShowTheUser(main);
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndKeepsTheScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        String code = sendCode(login, MOBILE);
        // Always a code different from the one sent: "111111" when the sent code is "000000",
        // otherwise "000000".
        type(login, R.id.et_verifi_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.proto_img_selected);
        click(login, R.id.tv_login);
        AppRun.idleUntil(5000, () -> "验证码错误".equals(lastToast()));

        assertEquals("验证码错误", lastToast());
        assertFalse(login.isFinishing());
        assertFalse(TokenManager.getInstance().isLogin());
    }

    @Test
    public void aSecondCodeWithinTheMinuteIsSentOnceTheCaptchaPasses() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        String first = sendCode(login, MOBILE);

        // The server answers 200001 and the captcha runs; once it passes the code is asked again.
        String second = sendCode(login, MOBILE);

        assertNotNull(first);
        // A second send returning the old code would mean no new SMS went out.
        assertNotEquals(first, second);
        assertEquals("验证码已发送", lastToast());
    }

    @Test
    public void theAgreementAndPrivacyLinksOpenTheirOwnPages() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);

        click(login, R.id.proto_kf);
        // Each next() consumes one launch, so the second call below gets the privacy page, not the
        // agreement again.
        Intent agreement = next(login, HaoKeWebViewActivity.class);
        click(login, R.id.proto_privacy);
        Intent privacy = next(login, HaoKeWebViewActivity.class);

        assertTrue(agreement.getExtras().toString(), agreement.getExtras().toString().contains("agreement.html"));
        assertTrue(privacy.getExtras().toString(), privacy.getExtras().toString().contains("privacy.html"));
    }

    /** Taps the WeChat button and opens what the WeChat stand-in answers with. */
    WXEntryActivity loginWithWeChat(LoginActivity login) {
        // Without this the tap only shows the "not installed" toast (see the test below). With it,
        // the login screen finishes as it hands off to WeChat.
        AppRun.installWeChat();
        click(login, R.id.tv_weixin_login);
        assertTrue(login.isFinishing());
        return open(WXEntryActivity.class, next(login.getApplication(), WXEntryActivity.class));
    }

    @Test
    public void weChatLoginShowsTheUserAndReportsTheLoginOnce() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        LoginActivity login = openLoginFrom(main);
        int reports = StubServer.reportCount();

        WXEntryActivity entry = loginWithWeChat(login);
        AppRun.idleUntil(5000, entry::isFinishing);

        assertTrue(entry.isFinishing());
        assertTrue(TokenManager.getInstance().isLogin());
        assertTabsShowTheUser(main);
        // Waits for the login report to arrive.
        AppRun.idleUntil(5000, () -> StubServer.reportCount() > reports
                && "login".equals(StubServer.lastReport().getAsJsonObject().get("operation").getAsString()));
        // The extra 1.5 s gives a duplicate report time to arrive before the count is checked.
        AppRun.idleUntil(1500, () -> false);
        assertEquals(reports + 1, StubServer.reportCount());
        assertEquals("login", StubServer.lastReport().getAsJsonObject().get("operation").getAsString());
    }

    @Test
    public void weChatLoginWithoutWeChatSaysSoAndKeepsTheScreen() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);

        click(login, R.id.tv_weixin_login);

        assertEquals(login.getString(R.string.social_wx_uninstall), lastToast());
        assertFalse(login.isFinishing());
        assertFalse(TokenManager.getInstance().isLogin());
    }

    @Test
    public void aCancelledWeChatAuthChangesNothing() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        int reports = StubServer.reportCount();
        // Reset in finally, so other tests get a normal WeChat answer even if an assertion fails.
        WXAppStandIn.setAuthCancelled(true);
        try {
            WXEntryActivity entry = loginWithWeChat(login);

            assertTrue(entry.isFinishing());
            // Lets anything queued run before checking that no login and no report happened.
            AppRun.idleUntil(1500, () -> false);
            assertFalse(TokenManager.getInstance().isLogin());
            assertEquals(reports, StubServer.reportCount());
        } finally {
            WXAppStandIn.setAuthCancelled(false);
        }
    }
}
