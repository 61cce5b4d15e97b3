// Stand-in for the Geetest captcha SDK, bind mode (com.geetest.sdk.Bind), whose dialog is served by Geetest.
// It asks the app's server for a challenge (GET, first URL), passes the captcha as solved, posts the answer to the
// second URL as a form and reports the server's verdict through the listener, on the main thread. When the system
// property haoke.server is set, requests go to that server instead of the scheme, host and port of the URLs.
package com.geetest.sdk.Bind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GT3GeetestUtilsBind {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Counts flows; an answer for an older one (cancelled or replaced) is dropped. */
    private int flow;
    private Call call;

    public GT3GeetestUtilsBind(Context context) {
    }

    /**
     * Starts one captcha flow.
     *
     * @param api1     where the challenge is asked for, with listener.gt3CaptchaApi1() as query
     * @param api2     where the answer is posted, with listener.gt3SecondResult() as the rest of the form
     * @param language the dialog's language (the system's when null)
     */
    public void getGeetest(Context context, String api1, final String api2, String language,
                           final GT3GeetestBindListener listener) {
        final int thisFlow;
        synchronized (this) {
            thisFlow = ++flow;
        }
        HttpUrl url = serverUrl(api1);
        if (url == null) {
            fail(thisFlow, listener, "bad captcha url: " + api1);
            return;
        }
        HttpUrl.Builder query = url.newBuilder();
        Map<?, ?> params = listener.gt3CaptchaApi1();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                query.addQueryParameter(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        send(thisFlow, listener, new Request.Builder().url(query.build()).get().build(), new Answer() {
            @Override
            public void onBody(String body) {
                final JSONObject first;
                try {
                    first = new JSONObject(body);
                } catch (JSONException e) {
                    fail(thisFlow, listener, "bad captcha answer: " + e.getMessage());
                    return;
                }
                onMain(thisFlow, new Runnable() {
                    @Override
                    public void run() {
                        listener.gt3FirstResult(first);
                        listener.gt3DialogReady();
                        solve(thisFlow, first.optString("challenge"), api2, listener);
                    }
                });
            }
        });
    }

    /**
     * The captcha counts as solved: the validate is the challenge reversed, the seccode the validate plus "|jordan".
     */
    private void solve(final int thisFlow, String challenge, String api2, final GT3GeetestBindListener listener) {
        String validate = new StringBuilder(challenge).reverse().toString();
        String seccode = validate + "|jordan";
        JSONObject result = new JSONObject();
        try {
            result.put("geetest_challenge", challenge);
            result.put("geetest_validate", validate);
            result.put("geetest_seccode", seccode);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.gt3GetDialogResult(true, result.toString());
        if (listener.gt3SetIsCustom()) {
            // The app checks the answer with its server itself.
            return;
        }
        HttpUrl url = serverUrl(api2);
        if (url == null) {
            fail(thisFlow, listener, "bad validate url: " + api2);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        Map<?, ?> params = listener.gt3SecondResult();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                form.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        form.add("geetest_challenge", challenge);
        form.add("geetest_validate", validate);
        form.add("geetest_seccode", seccode);
        send(thisFlow, listener, new Request.Builder().url(url).post(form.build()).build(), new Answer() {
            @Override
            public void onBody(final String body) {
                onMain(thisFlow, new Runnable() {
                    @Override
                    public void run() {
                        listener.gt3DialogSuccessResult(body);
                    }
                });
            }
        });
    }

    /**
     * Shows the captcha as passed and closes it; the captcha played here shows no dialog, so nothing is left open.
     */
    public void gt3TestFinish() {
    }

    /**
     * Closes the captcha as failed; the captcha played here shows no dialog, so nothing is left open.
     */
    public void gt3TestClose() {
    }

    /**
     * Stops the flow: a request under way is cancelled and the listener hears nothing more.
     */
    public void cancelUtils() {
        Call running;
        synchronized (this) {
            flow++;
            running = call;
            call = null;
        }
        if (running != null) {
            running.cancel();
        }
    }

    private interface Answer {
        void onBody(String body);
    }

    private void send(final int thisFlow, final GT3GeetestBindListener listener, Request request, final Answer answer) {
        Call newCall = CLIENT.newCall(request);
        synchronized (this) {
            if (thisFlow != flow) {
                return;
            }
            call = newCall;
        }
        newCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(thisFlow, listener, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        fail(thisFlow, listener, "HTTP " + response.code());
                        return;
                    }
                    answer.onBody(response.body().string());
                } catch (IOException e) {
                    fail(thisFlow, listener, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(int thisFlow, final GT3GeetestBindListener listener, final String message) {
        onMain(thisFlow, new Runnable() {
            @Override
            public void run() {
                listener.gt3DialogOnError(message);
            }
        });
    }

    private void onMain(final int thisFlow, final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (GT3GeetestUtilsBind.this) {
                    if (thisFlow != flow) {
                        return;
                    }
                }
                runnable.run();
            }
        });
    }

    /**
     * The URL as given, or with the scheme, host and port of the haoke.server system property when it is set.
     */
    private static HttpUrl serverUrl(String url) {
        HttpUrl given = url == null ? null : HttpUrl.parse(url);
        String server = System.getProperty("haoke.server");
        if (given == null || server == null || server.isEmpty()) {
            return given;
        }
        HttpUrl local = HttpUrl.parse(server);
        if (local == null) {
            return given;
        }
        return given.newBuilder().scheme(local.scheme()).host(local.host()).port(local.port()).build();
    }
}
