package com.zenvotia.common.http.interceptor;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zenvotia.common.base.BaseApplication;
import com.zenvotia.common.common.TokenManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * ParamsInterceptor adds the common parameters and the saved token to the query of a GET and to
 * the form of a POST, keeping the request's own parameters, and sends the token as a header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ParamsInterceptorTest {

    /**
     * The request as it left ParamsInterceptor, captured by the interceptor after it.
     */
    private Request sent;

    private Request send(Request request) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ParamsInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
        // The response is closed to release its empty body.
        client.newCall(request).execute().close();
        return sent;
    }

    @After
    public void tearDown() {
        // TokenManager is a singleton, so the token is cleared to keep it out of other tests.
        TokenManager.getInstance().clearToken();
    }

    @Test
    public void getAndFormPostCarryCommonParamsAndToken() throws Exception {
        // This is com.zenvotia.common.common.TokenManager, the one whose token is expected in the
        // request.
        TokenManager.getInstance().saveToken("tk-1");

        Request get = send(new Request.Builder().url("http://127.0.0.1:1/course?id=5").build());
        HttpUrl url = get.url();
        // The request's own id is kept next to the added parameters.
        assertEquals("5", url.queryParameter("id"));
        assertEquals("tk-1", url.queryParameter("token"));
        // platform 3 and version 1.0.2 are the values the interceptor is expected to add.
        assertEquals("3", url.queryParameter("platform"));
        assertEquals("1.0.2", url.queryParameter("version"));
        // The token goes both into the parameters and into the AuthorizationV2 header.
        assertEquals("tk-1", get.header("AuthorizationV2"));
        assertEquals("android", get.header("app-id"));

        Request post = send(new Request.Builder().url("http://127.0.0.1:1/course")
                .post(new FormBody.Builder().add("id", "5").build()).build());
        // The body is written out to read the encoded form, for example id=5 with token=tk-1 and
        // platform=3.
        Buffer buffer = new Buffer();
        post.body().writeTo(buffer);
        String form = buffer.readUtf8();
        // contains is used instead of equals because the test does not fix the order of the
        // fields.
        assertTrue(form, form.contains("id=5"));
        assertTrue(form, form.contains("token=tk-1"));
        assertTrue(form, form.contains("platform=3"));
        assertEquals("tk-1", post.header("AuthorizationV2"));
    }

    @Test
    public void requestGoesOutWithoutAndroidIdOrPhonePermission() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // An empty ANDROID_ID and a refused subscriber id must not stop the request from going
        // out.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        // As on a device, the subscriber id is refused while READ_PHONE_STATE is not granted.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                .setReadPhoneStatePermission(false);

        Request get = send(new Request.Builder().url("http://127.0.0.1:1/course?id=5").build());
        assertEquals("5", get.url().queryParameter("id"));
        assertEquals("android", get.header("app-id"));
    }
}
