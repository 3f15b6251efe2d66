package com.jc.gameAdapter.plugins;

import com.jc.gameAdapter.callbacknotify.ChannelSplashNotifyListener;

/**
 * A channel's splash ad, tried once its SDK has started.
 */
public interface ChannelPluginSplashAdapter {

    void showSplash(String pParamsJson, ChannelSplashNotifyListener pChannelSplashNotifyListener);

    boolean isWork();
}
