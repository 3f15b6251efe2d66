package com.jc.gameAdapter.plugins;

import com.jc.gameAdapter.callbacknotify.ChannelBannerNotifyListener;

/**
 * A channel's banner, one level of the banner waterfall.
 */
public interface ChannelPluginBannerAdapter {

    void showBanner(String pParamsJson, ChannelBannerNotifyListener pChannelBannerNotifyListener);

    boolean isWork();
}
