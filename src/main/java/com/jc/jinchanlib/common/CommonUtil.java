/*
 * Answers network questions from the active NetworkInfo, which is looked up again on every call
 * and never cached.
 */
package com.jc.jinchanlib.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The device's network state.
 */
public class CommonUtil {

    public static boolean isNetConnect(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 0 no network, 1 wifi, 2 / 3 / 4 a 2G / 3G / 4G mobile network.
     */
    public static int getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A missing or not-connected active network both give 0.
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        // Only mobile networks reach here. The five older subtypes listed count as 2, LTE as 4,
        // and every other subtype, including an unknown one, falls to 3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 3;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which both callers
        // handle.
        return manager.getActiveNetworkInfo();
    }
}
