package com.zenvotia.common.http.interceptor.cache;

import com.zenvotia.common.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * CacheInterceptor stores a successful reply of a request marked with a cache header and serves it
 * when the network fails; the key follows the URL and, for POST, the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CacheInterceptorTest {

    /**
     * While down is true, the inner interceptor throws as a failed network would.
     */
    private boolean down;
    /**
     * Counts the requests that got past CacheInterceptor to the network side.
     */
    private int sent;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new CacheInterceptor())
            .addInterceptor(chain -> {
                if (down) {
                    throw new IOException("down");
                }
                Request request = chain.request();
                sent++;
                if (request.url().encodedPath().equals("/fail")) {
                    return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                            .code(500).message("Server Error").body(ResponseBody.create(null, "failed")).build();
                }
                // Appending "" turns a missing query into "null" instead of throwing.
                String reply = request.url().query() + "";
                if (request.body() instanceof FormBody) {
                    // value(0) is the single "a" field that post adds.
                    reply = ((FormBody) request.body()).value(0);
                }
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
                        .code(200).message("OK").body(ResponseBody.create(null, "reply " + reply)).build();
            }).build();

    private String get(String url, String cacheHeader) throws IOException {
        Request.Builder builder = new Request.Builder().url(url);
        if (cacheHeader != null) {
            builder.header("cache", cacheHeader);
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            return response.body().string();
        }
    }

    private String post(String url, String a) throws IOException {
        // Every POST here carries the cache header.
        Request request = new Request.Builder().url(url).header("cache", "true")
                .post(new FormBody.Builder().add("a", a).build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void cachedReplyIsServedWhenTheNetworkFails() throws IOException {
        // While the network is up, each marked successful reply is stored.
        assertEquals("reply a=1", get("http://127.0.0.1:1/home?a=1", "true"));
        assertEquals("reply a=2", get("http://127.0.0.1:1/list?a=2", "no_params"));
        assertEquals("reply one", post("http://127.0.0.1:1/form", "one"));
        // Same URL with a different form: the key includes the form, so both replies are stored
        // separately.
        assertEquals("reply two", post("http://127.0.0.1:1/form", "two"));

        down = true;
        // From here on every request fails, so any reply must come from the cache.
        assertEquals("reply a=1", get("http://127.0.0.1:1/home?a=1", "true"));
        // no_params: the key leaves out the query
        assertEquals("reply a=2", get("http://127.0.0.1:1/list?a=3", "no_params"));
        assertEquals("reply one", post("http://127.0.0.1:1/form", "one"));
        assertEquals("reply two", post("http://127.0.0.1:1/form", "two"));
        // Without the cache header, the network failure surfaces as an IOException.
        try {
            get("http://127.0.0.1:1/home?a=1", null);
            fail("a request without a cache header has no cached reply");
        } catch (IOException expected) {
        }
        try {
            get("http://127.0.0.1:1/home?a=9", "true");
            fail("another query is another key");
        } catch (IOException expected) {
        }
    }

    @Test
    public void aFailedReplyIsPassedOnOnceAndNotCached() throws IOException {
        Request request = new Request.Builder().url("http://127.0.0.1:1/fail").header("cache", "true")
                .post(new FormBody.Builder().add("a", "1").build()).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(500, response.code());
            // The 500 body is still readable, so the interceptor passes the reply on unconsumed.
            assertEquals("failed", response.body().string());
        }
        // A count of 1 shows that the failed POST was not resent.
        assertEquals("the POST is sent once", 1, sent);

        down = true;
        try {
            // With the network down, nothing is served, which shows the 500 reply was never
            // stored.
            client.newCall(request).execute().close();
            fail("a failed reply is not cached");
        } catch (IOException expected) {
        }
    }
}
