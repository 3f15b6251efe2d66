package com.jc.gameAdapter.plugins;

import com.jc.gameAdapter.callbacknotify.ChannelRewardVideoNotifyListener;
import com.jc.jinchanlib.core.AdRunTimeController;
import com.jc.jinchanlib.core.PluginAdapterManager;

/**
 * A channel's reward video, one level of the video waterfall.
 */
public interface ChannelPluginRewardVideoAdapter {

    void requestVideo(String pParamsJson, ChannelRewardVideoNotifyListener pChannelRewardVideoNotifyListener);

    boolean isVideoReady();

    void showVideo();

    boolean isWork();

    /**
     * The SDK adapter registered for the same channel as this video adapter, or null when this
     * adapter is not registered.
     */
    default ChannelPluginSDKAdapter getSDKAdapter() {
        return AdRunTimeController.sdkAdapterOf(PluginAdapterManager.videoAdapterMap, this);
    }
}
