package com.jc.jinchanlib.common;

import android.content.Context;

/**
 * The device's screen state.
 */
public class CommonDeviceUtil {

    /**
     * The Configuration orientation: 1 portrait, 2 landscape.
     */
    public static int orientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }
}
