package com.fendetor.zhuzihaoke;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvotia.account.base.AccountRetro;
import com.zenvotia.account.entity.UserInfo;
import com.zenvotia.account.utils.UserInfoUtils;
import com.zenvotia.common.http.base.BaseRetro;
import com.zenvotia.common.http.base.SdClient;
import com.zenvotia.common.http.manager.url.RetrofitUrlManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user would under Robolectric: the stand-in server, the -Dhaoke.server setting,
 * the main looper given time while requests run, the screen's texts and a picture of it.
 */
public final class AppRun {

    /** A phone's screen: 1080 x 1920 pixels. */
    public static final String PHONE = "w360dp-h640dp-xxhdpi";

    private AppRun() {
    }

    /** Starts the stand-in server and points the app at it; call before the Application starts. */
    public static String startServer() throws Exception {
        // The returned URL goes into the property the Application reads when it starts. It must
        // therefore be set before the Application is created.
        String url = StubServer.start(0);
        System.setProperty(HaoKeApplication.KEY_SERVER, url);
        return url;
    }

    /** Stops the server and forgets the setting and the clients built for it. */
    public static void stopServer() throws Exception {
        StubServer.stop();
        System.clearProperty(HaoKeApplication.KEY_SERVER);
        // RetrofitUrlManager, BaseRetro and SdClient keep what they built for the old URL.
        // Clearing them lets the next class's server take effect.
        Field instance = RetrofitUrlManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        BaseRetro.clear();
        SdClient.clear();
    }

    /** Logs in at the stand-in server by phone code, as the login screen does, and stores the user as the app does. */
    public static UserInfo loginByPhone(String mobile) {
        // A code is requested first, then read back from the stub server in place of an SMS.
        HashMap<String, String> send = new HashMap<>();
        send.put("mobile", mobile);
        send.put("bizType", "SDHZ");
        AccountRetro.getDefService().sendVerifyCode(send).blockingFirst();
        HashMap<String, String> login = new HashMap<>();
        login.put("mobile", mobile);
        login.put("verifyCode", StubServer.codeSentTo(mobile));
        login.put("bizType", "SDHZ");
        // blockingFirst waits on this thread for the reply.
        UserInfo user = AccountRetro.getDefService().registerWithMobile(login).blockingFirst().data;
        // The user is stored where the app keeps it, so later screens see a logged-in user.
        UserInfoUtils.savaLocal(user);
        return user;
    }

    /**
     * Drops the WXManager an earlier test's Application made (its WeChat handle holds that test's
     * context), so that the next Application makes its own.
     */
    public static void forgetWeChat() throws Exception {
        Field instance = com.zenvotia.business.weixin.WXManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Installs WeChat's package on the device (the SDK stand-in plays the app itself). */
    public static void installWeChat() {
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Only the package name is registered; the package has no activities.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** Lets the main looper run, as time passes, until the condition holds or the time is up. */
    public static boolean idleUntil(long timeoutMs, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // The timeout counts wall-clock time. Each round advances the looper by 100 ms of
        // simulated time, so posted delays pass quickly, while the 50 ms sleeps give real threads
        // such as HTTP calls time to work.
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The condition is always checked at least once, even with a timeout of 0.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
    }

    /** Opens the activity that this one started last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        android.content.Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        // setup() runs create, start, postCreate, resume and visible, as Android does when the
        // activity opens.
        ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
        return controller.get();
    }

    /** The texts a user sees on the activity, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        // onScreen is false here, so views that are visible but outside the screen count too.
        collect(activity.getWindow().getDecorView(), texts, false);
        return texts;
    }

    /** onScreen: only views inside the screen's bounds (not the pages of other tabs, say). */
    private static void collect(View view, List<String> texts, boolean onScreen) {
        // A view that is not VISIBLE hides its whole subtree. With onScreen set, a view with no
        // part inside the screen is skipped along with its children.
        if (view.getVisibility() != View.VISIBLE || onScreen && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts, onScreen);
            }
        }
    }

    /** Prints the screen's texts and saves a picture of it as target/screens/NAME.png. */
    public static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The layout is done at the PHONE size before drawing, so the picture does not depend on
        // any earlier layout pass.
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory of the test run.
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file.getPath() + ")");
        List<String> texts = new ArrayList<>();
        // Unlike visibleTexts, this prints only texts inside the 1080 x 1920 bounds.
        collect(root, texts, true);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    /** Drags a finger down (dy > 0) or up (dy < 0) across the view and lets go, in small steps. */
    public static void drag(View view, int dy) {
        long t = android.os.SystemClock.uptimeMillis();
        // The drag starts a quarter down for a downward drag and three quarters down for an upward
        // one. For example, a dy of half the height moves from 25% to 75% and stays inside the
        // view.
        float x = view.getWidth() / 2f, y = dy > 0 ? view.getHeight() / 4f : view.getHeight() * 3 / 4f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart each go a tenth of dy further, so a dy of 400 moves 40 px per
        // step.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        // The finger lifts at the end point, 10 ms after the last move.
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
