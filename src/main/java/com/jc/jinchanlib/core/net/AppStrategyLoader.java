/*
 * start calls onLoadStart on the caller's thread, then runs load on a new thread per call. load
 * builds the query URL, does one HTTP GET, parses the JSON reply and posts either onLoadFinish or
 * onLoadError through a main-looper Handler. Exactly one of those two follows each start.
 */
package com.jc.jinchanlib.core.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jc.common.Const;
import com.jc.jinchanlib.JCError;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.jc.jinchanlib.common.net.OnHttpLoaderListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the strategy server for this app's strategy, off the main thread; the outcome comes back
 * on the main thread. The system property jc.strategy.url, when set, replaces
 * Const.API.URL_APP_STRATEGY.
 */
public class AppStrategyLoader {

    private static final String TAG = "jcExtlog>";

    private final String mAppId;
    private final String mChannel;
    /**
     * Bound to the main looper, so every outcome callback runs on the main thread whatever thread
     * called start.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public AppStrategyLoader(Context context, String appId, String channel) {
        mAppId = appId;
        mChannel = channel;
    }

    public void start(final int reqCode, final OnHttpLoaderListener listener) {
        // Runs synchronously before the worker thread exists, so it always precedes the outcome.
        listener.onLoadStart(reqCode);
        new Thread(new Runnable() {
            @Override
            public void run() {
                load(reqCode, listener);
            }
        }, "jc-strategy").start();
    }

    private void load(final int reqCode, final OnHttpLoaderListener listener) {
        // The four query parameters are appended to whichever base URL is chosen, keeping any
        // query it already has.
        String url = Uri.parse(System.getProperty("jc.strategy.url", Const.API.URL_APP_STRATEGY)).buildUpon()
                .appendQueryParameter("appid", mAppId)
                .appendQueryParameter("channel", mChannel)
                .appendQueryParameter("apiversion", Const.API.APPSTR_APIVERSION)
                .appendQueryParameter("sdkversion", Const.SDK_VERSION_NAME)
                .build().toString();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read are limited to 10 seconds each; a timeout reaches the catch below
            // as an exception.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int httpCode = connection.getResponseCode();
            // Any code other than 200 becomes the error code itself, with a message such as "http
            // 404".
            if (httpCode != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                error(reqCode, listener, new JCError(httpCode, "http " + httpCode));
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            connection.disconnect();
            final JSONObject reply = new JSONObject(out.toString("UTF-8"));
            // A reply without the status field counts as -1 and is reported as an error with the
            // reply's "msg", or "" if that is absent too.
            int status = reply.optInt(Const.API.JSON_STATUS, -1);
            if (status != Const.API.JSON_RESPONSE_STATUS_SUCCESS) {
                error(reqCode, listener, new JCError(status, reply.optString("msg")));
                return;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // optJSONObject gives null when the data field is missing or not an object, so
                    // the listener can receive a null result.
                    listener.onLoadFinish(reqCode, reply.optJSONObject(Const.API.JSON_DATA));
                }
            });
        } catch (Exception e) {
            // Network, I/O and JSON parse failures all end here with code -1 and the exception
            // text as message.
            error(reqCode, listener, new JCError(-1, e.toString()));
        }
    }

    /**
     * Logs on the calling worker thread, then posts the callback; the message passed to
     * onLoadError is the same one the JCError holds.
     */
    private void error(final int reqCode, final OnHttpLoaderListener listener, final JCError error) {
        CommonLogUtil.e(TAG, "[strategy] app " + mAppId + " channel " + mChannel + ": " + error);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadError(reqCode, error.getMsg(), error);
            }
        });
    }
}
