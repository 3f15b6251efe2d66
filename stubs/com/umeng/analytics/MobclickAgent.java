package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Umeng's analytics agent: records each call it is given, in order, and writes it to
 * the log. Nothing is sent anywhere; onResume and onPause may come before init, with no context.
 */
public class MobclickAgent {

    public static final String TAG = "UmengStandIn";

    private static final List<String> sRecords = new ArrayList<>();

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static synchronized void record(String line) {
        sRecords.add(line);
        Log.d(TAG, line);
    }

    /** What has been recorded so far, oldest first. */
    public static synchronized List<String> getRecords() {
        return new ArrayList<>(sRecords);
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        record("scenario " + type);
    }

    public static void onResume(Context context) {
        record("onResume");
    }

    public static void onPause(Context context) {
        record("onPause");
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        record("onEvent " + eventId + " " + map);
    }
}
