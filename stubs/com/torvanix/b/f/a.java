// Stand-in for the torvanix ad SDK's event tracker: records tracking events in the log.
package com.torvanix.b.f;

import android.content.Context;
import android.util.Log;

import com.torvanix.api.TorvaNixSDK;

public final class a {

    private static final String TAG = "TorvaNix";

    private static a tracker;

    private final String packageName;

    private a(String packageName) {
        this.packageName = packageName;
    }

    public static a a(Context context) {
        if (tracker == null) {
            tracker = new a(context.getPackageName());
        }
        return tracker;
    }

    public void a(int event, com.torvanix.b.d.c trackingInfo) {
        Log.i(TAG, "track event " + event + " of " + packageName + ", channel "
                + TorvaNixSDK.getChannel() + ": " + trackingInfo);
    }
}
