// Stand-in for a torvanix ad SDK network's reward video adapter: fills for a non-empty unit id and
// plays nothing on screen, reporting play start, play end and a completed close on the main
// thread.
package com.torvanix.network.standin;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.Map;

public class StandInRewardVideoAdapter extends CustomRewardVideoAdapter {

    /**
     * Key of the network's unit id in the unit group info.
     */
    public static final String UNIT_ID = "unit_id";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CustomRewardVideoListener listener;

    public StandInRewardVideoAdapter(Map<String, String> unitgroupInfo,
                                     com.torvanix.b.d.c trackingInfo) {
        super(unitgroupInfo, trackingInfo);
    }

    @Override
    public void loadRewardVideoAd(Activity activity, Map<String, String> unitgroupInfo,
                                  TorvaNixMediationSetting setting,
                                  final CustomRewardVideoListener listener) {
        this.listener = listener;
        final String unitId = unitgroupInfo.get(UNIT_ID);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onRewardedVideoAdFailed(StandInRewardVideoAdapter.this,
                            new AdError("1001", "unit id is empty"));
                } else {
                    listener.onRewardedVideoAdLoaded(StandInRewardVideoAdapter.this);
                }
            }
        });
    }

    @Override
    public void show(Activity activity) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdPlayStart(StandInRewardVideoAdapter.this);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onRewardedVideoAdPlayEnd(StandInRewardVideoAdapter.this);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRewardedVideoAdClosed(StandInRewardVideoAdapter.this,
                                        true);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Drops the listener and every event not yet delivered.
     */
    @Override
    public void clean() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
