/*
 * Wraps one private SharedPreferences file per fileName; each call opens it again by name.
 */
package com.jc.jinchanlib.common;

import android.content.Context;

/**
 * Reads and writes one string in a private preferences file.
 */
public class SharedPreferencesUtil {

    public static String getString(Context context, String fileName, String key, String defValue) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void putString(Context context, String fileName, String key, String value) {
        // apply writes to disk asynchronously, but a following getString in this process already
        // sees the new value.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
