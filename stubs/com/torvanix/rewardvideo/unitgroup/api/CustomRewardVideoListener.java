// Stand-in for the torvanix ad SDK's CustomRewardVideoListener: a network adapter's reward video
// events.
package com.torvanix.rewardvideo.unitgroup.api;

import com.torvanix.api.AdError;

public interface CustomRewardVideoListener {

    void onRewardedVideoAdLoaded(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdFailed(CustomRewardVideoAdapter adapter, AdError errorMsg);

    void onRewardedVideoAdPlayStart(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdPlayEnd(CustomRewardVideoAdapter adapter);

    void onRewardedVideoAdPlayFailed(CustomRewardVideoAdapter adapter, AdError errorMsg);

    void onRewardedVideoAdClosed(CustomRewardVideoAdapter adapter, boolean isComplete);

    void onRewardedVideoAdPlayClicked(CustomRewardVideoAdapter adapter);
}
