// Stand-in for the Baidu game platform's logger: debug lines go to logcat under the logger's name.
package com.bridetra.platform.single.util;

import android.util.Log;

public class Logger {
    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger getLogger(String name) {
        return new Logger(name);
    }

    public void debug(String message) {
        Log.d(name, message);
    }
}
