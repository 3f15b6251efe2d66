package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

/**
 * Stand-in for Umeng's analytics configuration: records the key and channel it is started with and
 * writes them to the log. Nothing is sent anywhere.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean sLogEnabled;

    public static void setLogEnabled(boolean enabled) {
        sLogEnabled = enabled;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        MobclickAgent.record("init key=" + appkey + " channel=" + channel + " device=" + deviceType);
        if (sLogEnabled) {
            Log.i(MobclickAgent.TAG, "init key=" + appkey + " channel=" + channel);
        }
    }
}
