// Stand-in for the torvanix ad SDK's CustomRewardVideoAdapter: the base of a network's reward
// video adapter.
package com.torvanix.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.b.a.c;

import java.util.Map;

public abstract class CustomRewardVideoAdapter extends c {

    protected CustomRewardVideoAdapter(Map<String, String> unitgroupInfo,
                                       com.torvanix.b.d.c trackingInfo) {
        super(unitgroupInfo, trackingInfo);
    }

    /**
     * Reports the load's result to listener, which then hears every playback event.
     */
    public abstract void loadRewardVideoAd(Activity activity, Map<String, String> unitgroupInfo,
                                           TorvaNixMediationSetting setting,
                                           CustomRewardVideoListener listener);

    public abstract void show(Activity activity);
}
