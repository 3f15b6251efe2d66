// Stand-in for the torvanix ad SDK's ad request base: starts a network load, tells the ad's
// manager how it ended, and fails a load that outlives its timeout.
package com.torvanix.b;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import com.torvanix.api.AdError;

public abstract class c_2 extends CountDownTimer {

    private static final String TAG = "TorvaNix";
    private static final long TICK_INTERVAL = 1000L;
    private static final int EVENT_LOAD_SUCCESS = 2;

    private final long adId;
    private final long timeout;
    private final com.torvanix.b.d.c trackingInfo;
    private final b_2 manager;
    private com.torvanix.b.a.c request;
    private boolean finished;

    /**
     * The manager is the one registered under the placement's unit id.
     */
    public c_2(long adId, long timeout, com.torvanix.d.c.b paramBase,
               com.torvanix.b.d.c trackingInfo) {
        super(timeout, TICK_INTERVAL);
        this.adId = adId;
        this.timeout = timeout;
        this.trackingInfo = trackingInfo;
        this.manager = b_2.a(paramBase.getUnitId());
    }

    /**
     * Starts the timeout, then the load. Must run on a thread with a Looper.
     */
    public final void load(Context context, com.torvanix.b.a.c request) {
        this.request = request;
        start();
        a(context, adId, request);
    }

    protected abstract void a(Context context, long adId, com.torvanix.b.a.c request);

    /**
     * Load success. extra is anything the network returned with its fill. A result after the
     * load has ended is ignored.
     */
    protected final void a(Context context, long adId, com.torvanix.b.a.c request, Object extra) {
        if (finished) {
            return;
        }
        finished = true;
        cancel();
        com.torvanix.b.f.a.a(context).a(EVENT_LOAD_SUCCESS, trackingInfo);
        manager.onLoadSuccess(request);
    }

    /**
     * Load failure. A result after the load has ended is ignored.
     */
    protected final void a(com.torvanix.b.a.c request, AdError error) {
        if (finished) {
            return;
        }
        finished = true;
        cancel();
        Log.w(TAG, "ad request " + adId + " failed: " + error.printStackTrace());
        request.clean();
        manager.onLoadFail(error);
    }

    @Override
    public void onFinish() {
        a(request, new AdError("1002", "load timed out after " + timeout + " ms"));
    }
}
