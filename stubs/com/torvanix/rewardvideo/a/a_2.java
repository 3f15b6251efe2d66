// Stand-in for the torvanix ad SDK's reward video ad manager: holds the ad's listener (m) and the
// adapter whose load filled, until that ad is shown.
package com.torvanix.rewardvideo.a;

import android.app.Activity;

import com.torvanix.api.AdError;
import com.torvanix.b.b_2;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoListener;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

public class a_2 extends b_2 {

    public TorvaNixRewardVideoListener m;
    private CustomRewardVideoAdapter readyAdapter;

    public boolean isReady() {
        return readyAdapter != null;
    }

    public void show(Activity activity) {
        CustomRewardVideoAdapter adapter = readyAdapter;
        readyAdapter = null;
        adapter.show(activity);
    }

    /**
     * The ad is ready before the listener hears that it loaded.
     */
    @Override
    protected void onLoadSuccess(com.torvanix.b.a.c adapter) {
        readyAdapter = (CustomRewardVideoAdapter) adapter;
        m.onRewardedVideoAdLoaded();
    }

    @Override
    protected void onLoadFail(AdError error) {
        m.onRewardedVideoAdFailed(error);
    }
}
