// Stand-in for the Baidu game platform's statistics: records each event in memory and logs it.
package com.bridetra.platform.single.stat;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatManager {
    private static final String TAG = "StatManager";

    private static StatManager instance;

    private final List<String> events = new ArrayList<String>();

    public static synchronized StatManager getInstance() {
        if (instance == null) {
            instance = new StatManager();
        }
        return instance;
    }

    public synchronized void onEvent(String event, String key, String value, int count) {
        String record = event + " " + key + "=" + value + " x" + count;
        events.add(record);
        Log.d(TAG, record);
    }
}
