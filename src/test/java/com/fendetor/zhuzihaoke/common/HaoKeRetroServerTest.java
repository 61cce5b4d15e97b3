package com.fendetor.zhuzihaoke.common;

import com.google.gson.Gson;
import com.zenvotia.common.http.base.BaseRetro;
import com.zenvotia.common.http.base.SdClient;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.http.manager.url.RetrofitUrlManager;
import com.fendetor.zhuzihaoke.main.view.fragment.home.entity.HomeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * HaoKeRetro's services through the app's own client stack: with RetrofitUrlManager's global domain
 * set (what the Application does for -Dhaoke.server) they reach the stand-in server; without it they
 * still go to the host written in the code.
 */
@RunWith(RobolectricTestRunner.class)
public class HaoKeRetroServerTest {

    /**
     * Every test starts with no global domain and with BaseRetro and SdClient cleared, so the
     * first service call in the test builds its client under that test's own settings.
     */
    @Before
    public void setUp() throws Exception {
        resetUrlManager();
        BaseRetro.clear();
        SdClient.clear();
    }

    @After
    public void tearDown() throws Exception {
        // The proxy properties are cleared too, or later tests in the same JVM would tunnel
        // through a closed local port.
        StubServer.stop();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        resetUrlManager();
        BaseRetro.clear();
        SdClient.clear();
    }

    /** Forgets a global domain set by the Application or an earlier test. */
    private static void resetUrlManager() throws Exception {
        // Relies on the private static field being named "instance". Setting it to null makes the
        // next getInstance() build a fresh manager.
        Field instance = RetrofitUrlManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void homeDataComesFromTheStandInWhenTheGlobalDomainIsSet() throws Exception {
        // Port 0 lets the system pick a free port. The returned base is also the prefix the server
        // puts on its image and lesson links (checked below).
        String base = StubServer.start(0);
        RetrofitUrlManager.getInstance().setGlobalDomain(base);

        ResEntity<String> res = HaoKeRetro.getHaoKeService().getHomeData().blockingFirst();

        assertEquals(Integer.valueOf(0), res.code);
        HomeBean home = new Gson().fromJson(res.data, HomeBean.class);
        assertEquals("示例学堂", home.title);
        assertEquals(4, home.groupList.size());
        assertTrue(home.coverImages.get(0).imageUrl, home.coverImages.get(0).imageUrl.startsWith(base + "/img/"));
        assertTrue(home.extGroups.get(0).courseList.get(0).directUrl.startsWith(base + "/lesson/"));
    }

    @Test
    public void withoutTheSettingTheRequestStillGoesToTheHostInTheCode() throws Exception {
        // A local "proxy" that only records where the client wants to go, so nothing leaves this
        // machine and no name is looked up.
        final List<String> tunnels = new CopyOnWriteArrayList<>();
        // Bound to loopback with a backlog of 5. The list is copy-on-write because the recorder
        // thread adds to it while the test thread reads it.
        final ServerSocket proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        // If no connection comes within 10 s, accept() throws and the recorder thread ends instead
        // of hanging.
        proxy.setSoTimeout(10_000);
        Thread recorder = new Thread(() -> {
            try {
                while (!proxy.isClosed()) {
                    try (Socket s = proxy.accept()) {
                        // Only the first request line is kept, for example "CONNECT host:443
                        // HTTP/1.1". ISO_8859_1 maps each byte to one char.
                        tunnels.add(new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1)).readLine());
                        // The 403 refuses the tunnel, so the call fails without any traffic past
                        // this socket.
                        s.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    }
                }
            } catch (Exception ignored) {
                // closed or timed out
            }
        });
        recorder.start();
        // These are set after setUp cleared the clients, so the client built by the call below is
        // the first to see them.
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        try {
            HaoKeRetro.getHaoKeService().getHomeData().blockingFirst();
            // fail() throws an AssertionError, which is not a RuntimeException, so the catch below
            // does not swallow it.
            fail("the host written in the code is not reachable here");
        } catch (RuntimeException expected) {
            // the tunnel was refused
        } finally {
            // Closing the socket makes accept() throw, which ends the loop. join waits up to 5 s
            // so every recorded line is in the list before it is checked.
            proxy.close();
            recorder.join(5_000);
        }

        assertFalse(RetrofitUrlManager.getInstance().isRun());
        assertTrue(tunnels.toString(), tunnels.contains("CONNECT api.shopapp.example:443 HTTP/1.1"));
    }
}
