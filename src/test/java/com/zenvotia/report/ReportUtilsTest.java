package com.zenvotia.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.zenvotia.report.bean.CustomParams;
import com.zenvotia.report.bean.no.BusinessNo;
import com.zenvotia.report.db.dbservice.BusinessDbService;
import com.fendetor.zhuzihaoke.AppRun;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import backend.StubServer;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks business reports against the stub server's /log: immediate sends, batching at ten, and
 * resending what failed. The server runs once for the whole class, and each test starts with empty
 * caches.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportUtilsTest {

    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        String url = AppRun.startServer();
        port = Integer.parseInt(url.substring(url.lastIndexOf(':') + 1));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        AppRun.stopServer();
    }

    @Before
    public void emptyCache() {
        // Events cached by another test would change the counts and batch sizes asserted below.
        clear(new BusinessDbService(1));
        clear(new BusinessDbService(2));
    }

    @After
    public void serverUp() throws Exception {
        // A test that stops the server leaves it down. Restarting on the same port lets later
        // tests reach it at the address they already use.
        if (StubServer.baseUrl() == null) {
            StubServer.start(port);
        }
    }

    @Test
    public void clickReportReachesServerWithCommonFields() throws Exception {
        int before = StubServer.reportCount();

        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "Banner",
                new CustomParams().addParam("index", "2").addParam("jumpUrl", "https://course.example/1"));
        drain();

        assertEquals(before + 1, StubServer.reportCount());
        JsonObject event = StubServer.lastReport().getAsJsonObject();
        assertEquals("click", event.get("operation").getAsString());
        assertEquals("Banner", event.get("elementCode").getAsString());
        assertEquals("2", event.getAsJsonObject("extInfo").get("index").getAsString());
        assertEquals("https://course.example/1", event.getAsJsonObject("extInfo").get("jumpUrl").getAsString());
        assertEquals("zhuzihaoke_android", event.get("appKey").getAsString());
        assertEquals("bamboo", event.get("biz").getAsString());
        assertEquals("android", event.get("platform").getAsString());
        assertEquals("app-traffic", event.get("actionType").getAsString());
        assertTrue(event.get("opTime").getAsLong() > 0);
        assertTrue(event.has("systemInfo"));
        assertTrue(event.has("deviceId"));
    }

    @Test
    public void tenQueuedReportsAreSentAsOneBatch() throws Exception {
        int before = StubServer.reportCount();

        // Nine reports stay queued in the cache and nothing is sent.
        for (int i = 0; i < 9; i++) {
            ReportUtils.businessReport(BusinessNo.BusinessEventType.CLICK, "Icon", new CustomParams().addParam("index", String.valueOf(i)));
        }
        drain();
        assertEquals(before, StubServer.reportCount());
        assertEquals(9, new BusinessDbService(1).queryAll().size());

        // The tenth report reaches the batch size, and all ten go out together.
        ReportUtils.businessReport(BusinessNo.BusinessEventType.CLICK, "Icon", new CustomParams().addParam("index", "9"));
        drain();
        assertEquals(before + 10, StubServer.reportCount());
        assertTrue(new BusinessDbService(1).queryAll().isEmpty());
    }

    @Test
    public void failedSendIsKeptAndSentByCacheSend() throws Exception {
        // With the server down the send fails, and the event must stay in cache 1.
        StubServer.stop();
        ReportUtils.businessReportImmediately(BusinessNo.BusinessEventType.CLICK, "tab_course", new CustomParams().addParam("title", "课程"));
        drain();
        assertEquals(1, new BusinessDbService(1).queryAll().size());

        StubServer.start(port);
        ReportUtils.businessReportCacheSend();
        drain();
        // The expected count is 1, not before + 1, because start() created fresh server state and
        // only the resent event is counted.
        assertEquals(1, StubServer.reportCount());
        assertEquals("tab_course", StubServer.lastReport().getAsJsonObject().get("elementCode").getAsString());
        assertTrue(new BusinessDbService(1).queryAll().isEmpty());
        assertTrue(new BusinessDbService(2).queryAll().isEmpty());
    }

    /**
     * ReportUtils hands each report to one background thread; this waits until it has run them.
     */
    private static void drain() throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        // Schedulers.single() runs its tasks in order on one thread, so this one runs after every
        // report submitted before it.
        Schedulers.single().scheduleDirect(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        // Fails the test instead of hanging if the queued work does not finish within 20 s.
        assertTrue(latch.await(20, TimeUnit.SECONDS));
    }

    private static void clear(BusinessDbService service) {
        service.deleteAll();
        service.releaseService();
    }
}
