package com.jc.jinchanlib.common;

import android.util.Log;

import com.jc.common.Const;

/**
 * The SDK's log, written to android.util.Log while Const.DEBUG is on.
 */
public class CommonLogUtil {

    public static void d(String tag, String msg) {
        if (Const.DEBUG) Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (Const.DEBUG) Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (Const.DEBUG) Log.e(tag, msg);
    }
}
