package com.zenvotia.account.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.fendetor.zhuzihaoke.AppRun;
import com.zenvotia.account.JiYanModule;
import com.zenvotia.account.contract.CodeContract;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.http.manager.url.RetrofitUrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * CodePrsenter against the stand-in server: a second code within the resend interval is refused
 * with 200001, the view runs the captcha (JiYanModule) for the crypto mobile the server sent, and
 * once the captcha passes the code is asked for again and sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CodePrsenterTest {

    /**
     * The business type sent with every code request.
     */
    private static final String BIZ_TYPE = "SDHZ";
    private static final String MOBILE = "13900139000";

    /**
     * Copy-on-write because callbacks may add from network threads while the test thread reads the
     * size.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final JiYanModule jiYanModule = new JiYanModule();
    private CodePrsenter presenter;
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Points every Retrofit request at the server started for this test.
        RetrofitUrlManager.getInstance().setGlobalDomain(AppRun.startServer());
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        presenter = new CodePrsenter();
        presenter.attachView(new CodeView());
    }

    @After
    public void tearDown() throws Exception {
        jiYanModule.destory();
        controller.destroy();
        AppRun.stopServer();
    }

    /** The phone-code view: on getJiYan it runs the captcha and, when it passes, asks again. */
    private class CodeView implements CodeContract.View {
        /**
         * Kept so the request repeated after the captcha uses the same number.
         */
        String mobile;

        void send(String mobile) {
            this.mobile = mobile;
            presenter.getVerifyRequest(BIZ_TYPE, mobile);
        }

        @Override
        public void getJiYan(String cryptoMobile) {
            events.add("captcha");
            jiYanModule.init(activity, new JiYanModule.JiyanListener() {
                @Override
                public void resolve() {
                    events.add("passed");
                    // Repeats the request once the captcha passes; this time the server sends the
                    // code.
                    presenter.getVerifyRequest(BIZ_TYPE, mobile);
                }

                @Override
                public void reject(String errMsg) {
                    events.add("rejected " + errMsg);
                }
            });
            HashMap<String, String> params = new HashMap<>();
            // The captcha gets the server's crypto mobile, not the plain number.
            params.put("cryptoMobile", cryptoMobile);
            jiYanModule.getOnePass(params);
        }

        @Override
        public void verifySuccess() {
            events.add("sent");
        }

        @Override
        public void verifyFail() {
            events.add("failed");
        }

        @Override
        public Context getContext() {
            return activity;
        }
    }

    /** Sends, then runs the main looper until the view has heard {@code count} events in all. */
    private void sendAndWait(String mobile, int count) throws InterruptedException {
        ((CodeView) presenter.getView()).send(mobile);
        // At most 1000 rounds of 10 ms, about 10 s. It then returns anyway, and the assertions
        // show what arrived.
        for (int i = 0; i < 1000 && events.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives network threads time to post their results to the main looper.
            Thread.sleep(10);
        }
    }

    @Test
    public void aResendWithinTheIntervalGoesThroughTheCaptcha() throws Exception {
        sendAndWait(MOBILE, 1);
        assertEquals("[sent]", events.toString());

        // 4 counts the earlier "sent" plus captcha, passed and sent.
        sendAndWait(MOBILE, 4);

        assertEquals("[sent, captcha, passed, sent]", events.toString());
    }

    @Test
    public void aRefusedNumberFailsWithoutTheCaptcha() throws Exception {
        // A number this short is refused outright: it fails with no captcha, and the server
        // records no code.
        sendAndWait("1390013", 1);

        assertEquals("[failed]", events.toString());
        assertNull(StubServer.codeSentTo("1390013"));
    }
}
