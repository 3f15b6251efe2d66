// Stand-in for the torvanix ad SDK's entry point: init succeeds for a non-empty app id and key.
package com.torvanix.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class TorvaNixSDK {

    private static final String TAG = "TorvaNix";

    private static boolean networkLogDebug;
    private static String channel;

    public static void init(Context context, final String appId, final String appKey,
                            final TorvaNixSDKInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                    listener.onFail("app id or app key is empty");
                } else {
                    Log.d(TAG, "init done for app " + appId);
                    listener.onSuccess();
                }
            }
        });
    }

    public static void setNetworkLogDebug(boolean debug) {
        networkLogDebug = debug;
    }

    public static boolean isNetworkLogDebug() {
        return networkLogDebug;
    }

    public static void setChannel(String channelName) {
        channel = channelName;
    }

    public static String getChannel() {
        return channel;
    }
}
