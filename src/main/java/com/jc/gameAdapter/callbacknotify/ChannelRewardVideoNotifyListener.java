/*
 * Callback handed to ChannelPluginRewardVideoAdapter.requestVideo. Every method takes the
 * reporting adapter first, so a receiver can look its channel up by identity in
 * PluginAdapterManager.videoAdapterMap, and failures add the channel's own code and message as
 * strings.
 */
package com.jc.gameAdapter.callbacknotify;

import com.jc.gameAdapter.plugins.ChannelPluginRewardVideoAdapter;

/**
 * How a channel's reward video adapter reports its request, show, reward and close.
 */
public interface ChannelRewardVideoNotifyListener {

    void sendChannelShowSuccess(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter);

    void sendChannelShowFailure(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter, String pCode, String pErrorMsg);

    void sendChannelRequestSuccess(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter);

    void sendChannelRequestFailure(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter, String pCode, String pErrorMsg);

    /**
     * Separate from sendChannelClosed, so the reward result and the close arrive as two reports,
     * each carrying its own flag.
     */
    void sendChannelRewarded(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter, boolean reward);

    void sendChannelClosed(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter, boolean isClosed);
}
