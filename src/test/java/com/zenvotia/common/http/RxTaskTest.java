package com.zenvotia.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.base.BaseRequest;
import com.zenvotia.common.http.base.SdClient;
import com.zenvotia.common.http.callback.rxjava.RxBeforeDispose;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.zenvotia.common.http.manager.RetrofitMethodManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.TestScheduler;
import retrofit2.http.GET;
import retrofit2.http.Query;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A request through RxTask over the real client stack to a server on 127.0.0.1: success, an API
 * error code and a failed connection each reach their own callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RxTaskTest {

    /**
     * A Retrofit service aimed at the local server. ResEntity carries code, message and data.
     */
    interface CourseApi {
        @GET("course")
        Observable<ResEntity<String>> course(@Query("id") String id);
    }

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port, read back through getAddress, so tests never clash on a
        // fixed one.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/course", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Only a whole id=1 parameter succeeds: id=10 or id=2 gets the error reply. The error
            // body names its text msg, while the assertion below expects it in response.message.
            String body = query.matches("(.*&)?id=1(&.*)?")
                    ? "{\"code\":0,\"message\":\"ok\",\"data\":\"Java\"}"
                    : "{\"code\":10010,\"msg\":\"用户不存在\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length is counted in bytes, not characters, because the error text is multi-byte
            // UTF-8.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Clearing SdClient makes each test start from a new client for its own port.
        SdClient.clear();
    }

    private static CourseApi api(int port) {
        return SdClient.getInstance("http://127.0.0.1:" + port + "/", null).createService(CourseApi.class);
    }

    /** Runs the request and waits, running the main looper, until a callback has reported. */
    private static List<String> run(Observable<ResEntity<String>> observable) throws InterruptedException {
        return run(observable, null);
    }

    /** The same, with the reply preprocessed by before (when not null) ahead of the callback. */
    private static List<String> run(Observable<ResEntity<String>> observable,
                                    RxBeforeDispose<ResEntity<String>, ResEntity<String>> before) throws InterruptedException {
        // The list is copy-on-write because callbacks may add to it on another thread while the
        // loop below reads it.
        final List<String> events = new CopyOnWriteArrayList<>();
        RxTask.Builder<ResEntity<String>> builder = new RxTask.Builder<>();
        if (before != null) {
            builder.setRxBeforeDispose(before);
        }
        builder.setObservable(observable)
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<String>>() {
                    @Override
                    public void onSuccess(ResEntity<String> response) {
                        events.add("success " + response.data);
                    }

                    @Override
                    public boolean onErrorCode(Context context, ResEntity<String> response) {
                        events.add("code " + response.code + " " + response.message);
                        return true;
                    }

                    @Override
                    protected boolean onErrorCode(Context context, ResEntity<String> response, boolean defaultDispose) {
                        return false;
                    }

                    @Override
                    public boolean onErrorConnect(Throwable e) {
                        events.add("connect");
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        events.add("network");
                        return true;
                    }
                }).create().excute();
        // Up to 1000 rounds of 10 ms, about ten seconds. Each round runs the tasks posted to the
        // main looper, so callbacks delivered there can report.
        for (int i = 0; i < 1000 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return events;
    }

    @Test
    public void successAndApiErrorCodeReachTheirCallbacks() throws Exception {
        int port = server.getAddress().getPort();
        assertEquals("[success Java]", run(api(port).course("1")).toString());
        assertEquals("[code 10010 用户不存在]", run(api(port).course("2")).toString());
    }

    @Test
    public void failedConnectionReachesConnectOrNetworkCallback() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket at once leaves a port with nothing listening, so
        // the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // While a network is active, a refused connection reaches onErrorConnect.
        assertEquals("[connect]", run(api(closedPort).course("1")).toString());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same failure reaches onErrorNetwork instead.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("[network]", run(api(closedPort).course("1")).toString());
    }

    @Test
    public void theCallbackGetsThePreprocessedData() throws Exception {
        int port = server.getAddress().getPort();
        assertEquals("[success Java!]", run(api(port).course("1"), new RxBeforeDispose<ResEntity<String>, ResEntity<String>>() {
            @Override
            public ResEntity<String> preSuccessDispose(ResEntity<String> data) {
                try {
                    // The sleep makes preprocessing slow. The callback must still wait for it and
                    // not receive the raw reply.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                // The data is changed in place, so the callback must see "Java!".
                data.data += "!";
                return data;
            }
        }).toString());
    }

    @Test
    public void aRequestStillRunsAfterTheMethodRegistryIsCleared() throws Exception {
        // Emptying the method registry must not stop a request that is built afterwards.
        RetrofitMethodManager.get().clear();
        assertEquals("[success Java]", run(api(server.getAddress().getPort()).course("1")).toString());
    }

    @Test
    public void aDelayedRetryRunsEvenAfterGarbageCollection() {
        // TestScheduler runs delayed actions only when its clock is moved by hand.
        TestScheduler scheduler = new TestScheduler();
        BaseRequest request = new BaseRequest();
        request.setRequestMark("delayed-retry");
        request.setScheduler(scheduler);
        List<String> events = new CopyOnWriteArrayList<>();
        request.requestWithRetry(() -> events.add("retry 1"), () -> events.add("failed"));
        // triggerActions runs only what is due at time zero.
        scheduler.triggerActions();
        request.requestWithRetry(() -> events.add("retry 2"), () -> events.add("failed"));
        // Repeated collection gives a weakly held retry a chance to vanish, yet the second retry
        // must still run.
        for (int i = 0; i < 3; i++) {
            System.gc();
        }
        // Two seconds of virtual time is enough for the delayed retry. The expected list also
        // shows that neither failure callback fired.
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals("[retry 1, retry 2]", events.toString());
        // The connect-error count is reset so that other tests do not inherit it.
        request.resetConnectErrors();
    }
}
