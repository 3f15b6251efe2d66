package com.jc.jinchanlib.control;

import android.content.Context;

import com.jc.jinchanlib.SDKContext;

/**
 * Whether the device's network lets a non-main channel request ads.
 */
public class ABCRequest {

    /**
     * False behind a VPN or a Wi-Fi proxy.
     */
    public static boolean canReqByLocation(Context context) {
        return !(SDKContext.getInstance().isVpnUsed() || SDKContext.getInstance().isWifiProxy(context));
    }
}
