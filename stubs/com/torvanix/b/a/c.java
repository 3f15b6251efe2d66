// Stand-in for the torvanix ad SDK's network adapter base: the unit group info and tracking info
// of one network load, and its debug log.
package com.torvanix.b.a;

import android.util.Log;

import com.torvanix.api.TorvaNixSDK;

import java.util.Map;

public abstract class c {

    private static final String TAG = "TorvaNix";

    private final Map<String, String> unitgroupInfo;
    private final com.torvanix.b.d.c trackingInfo;

    protected c(Map<String, String> unitgroupInfo, com.torvanix.b.d.c trackingInfo) {
        this.unitgroupInfo = unitgroupInfo;
        this.trackingInfo = trackingInfo;
    }

    public Map<String, String> getmUnitgroupInfo() {
        return unitgroupInfo;
    }

    public com.torvanix.b.d.c getTrackingInfo() {
        return trackingInfo;
    }

    /**
     * Writes to the log only when network log debug is on.
     */
    public void log(String action, String result, String extra) {
        if (TorvaNixSDK.isNetworkLogDebug()) {
            Log.d(TAG, "network " + action + " " + result + " " + extra + " (" + trackingInfo + ")");
        }
    }

    /**
     * Releases the network's ad.
     */
    public abstract void clean();
}
