// Stand-in for the torvanix ad SDK's TorvaNixRewardVideoAd: each load runs a reward video request
// handler (com.torvanix.rewardvideo.a.b) against the stand-in network adapter.
package com.torvanix.rewardvideo.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.b.b_2;
import com.torvanix.network.standin.StandInRewardVideoAdapter;
import com.torvanix.rewardvideo.a.a_2;
import com.torvanix.rewardvideo.a.b;
import com.torvanix.rewardvideo.a.b_3;

import java.util.HashMap;
import java.util.Map;

public class TorvaNixRewardVideoAd {

    private static final String TAG = "TorvaNix";
    private static final long LOAD_TIMEOUT = 30000L;

    private static long requestCount;

    private final Activity activity;
    private final String unitId;
    private final a_2 manager = new a_2();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TorvaNixRewardVideoAd(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setUserData(String userId, String customData) {
        Log.d(TAG, "reward video " + unitId + " user " + userId + ", data " + customData);
    }

    public void addSetting(int networkFirmId, TorvaNixMediationSetting setting) {
        Log.d(TAG, "reward video " + unitId + " setting for network " + networkFirmId + ": "
                + setting);
    }

    /**
     * The request handler finds this listener through the manager registered for the unit id.
     */
    public void setAdListener(TorvaNixRewardVideoListener listener) {
        manager.m = listener;
    }

    /**
     * Registers this ad's manager under its unit id, which is also the key b_3 gives while the
     * request handler starts, then starts the handler with a new stand-in network adapter.
     */
    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                long requestId = ++requestCount;
                com.torvanix.b.d.c trackingInfo = new com.torvanix.b.d.c(unitId, requestId);
                Map<String, String> unitgroupInfo = new HashMap<String, String>();
                unitgroupInfo.put(StandInRewardVideoAdapter.UNIT_ID, unitId);

                b_2.a(unitId, manager);
                b_3.a(unitId);
                b request = new b(requestId, LOAD_TIMEOUT, new com.torvanix.d.c.b(unitId),
                        trackingInfo);
                request.load(activity, new StandInRewardVideoAdapter(unitgroupInfo, trackingInfo));
                b_3.a(null);
            }
        });
    }

    public boolean isAdReady() {
        return manager.isReady();
    }

    /**
     * Does nothing unless an ad is ready. The shown ad is used up.
     */
    public void show() {
        if (!manager.isReady()) {
            Log.d(TAG, "reward video " + unitId + " is not ready");
            return;
        }
        manager.show(activity);
    }

    public void onResume() {
        Log.d(TAG, "reward video " + unitId + " resumed");
    }

    public void onPause() {
        Log.d(TAG, "reward video " + unitId + " paused");
    }
}
