package com.jc.gameAdapter.callbacknotify;

import com.jc.gameAdapter.plugins.ChannelPluginBannerAdapter;

/**
 * How a channel's banner adapter reports its outcome.
 */
public interface ChannelBannerNotifyListener {

    void sendChannelShowBannerSuccess(ChannelPluginBannerAdapter pChannelPluginBannerAdapter);

    void sendChannelShowBannerFailure(ChannelPluginBannerAdapter pChannelPluginBannerAdapter, String pCode, String pErrorMsg);
}
