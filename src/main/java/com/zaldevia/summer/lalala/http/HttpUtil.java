/*
 * Runs GET requests on OkHttp's worker threads and delivers each outcome to a ReqCallback on the
 * main thread. doGet reduces the network result to a success flag plus text, and post replays that
 * pair through a main-looper Handler. A JSONException thrown by onReqSuccess is caught there and
 * passed to onReqFail with the exception's message instead.
 */
package com.zaldevia.summer.lalala.http;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

public class HttpUtil {

    /**
     * Shared by every call so OkHttp's connection pool and dispatcher are reused.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Asynchronous GET; the body text of a 2xx answer, or else an error message, is handed to the
     * callback on the main thread.
     */
    public static void doGet(Context context, String url, final ReqCallback<Object> callback) {
        // OkHttp runs Callback methods off the main thread; this Handler moves delivery onto the
        // UI thread.
        final Handler handler = new Handler(context.getMainLooper());
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(handler, callback, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body into memory and can throw IOException,
                        // handled below.
                        post(handler, callback, true, response.body().string());
                    } else {
                        post(handler, callback, false, "HTTP " + response.code());
                    }
                } catch (IOException e) {
                    post(handler, callback, false, e.getMessage());
                } finally {
                    // Runs on every branch, non-2xx answers included, so the connection is always
                    // released.
                    response.close();
                }
            }
        });
    }

    private static void post(Handler handler, final ReqCallback<Object> callback, final boolean success, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!success) {
                    callback.onReqFail(text);
                    return;
                }
                try {
                    callback.onReqSuccess(text);
                } catch (JSONException e) {
                    callback.onReqFail(e.getMessage());
                }
            }
        });
    }
}
