// Stand-in for the Baidu game platform's statistics cache: keeps events sent while the platform has
// no context, and logs them.
package com.bridetra.platform.single.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatCache {
    private static final String TAG = "StatCache";

    private static final List<String> events = new ArrayList<String>();

    public static synchronized void cacheEvent(String event) {
        events.add(event);
        Log.d(TAG, event);
    }
}
