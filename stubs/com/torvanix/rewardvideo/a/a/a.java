// Stand-in for the torvanix ad SDK's reward video network loader: asks the network adapter to
// load.
package com.torvanix.rewardvideo.a.a;

import android.app.Activity;

import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.Map;

public final class a {

    /**
     * setting may be null.
     */
    public static void a(Activity activity, CustomRewardVideoAdapter adapter,
                         Map<String, String> unitgroupInfo, TorvaNixMediationSetting setting,
                         CustomRewardVideoListener listener) {
        adapter.loadRewardVideoAd(activity, unitgroupInfo, setting, listener);
    }
}
