package com.jc.gameAdapter.callbacknotify;

import com.jc.gameAdapter.plugins.ChannelPluginSplashAdapter;

/**
 * How a channel's splash adapter reports its outcome.
 */
public interface ChannelSplashNotifyListener {

    void sendChannelShowSplashSuccess(ChannelPluginSplashAdapter pChannelPluginSplashAdapter);

    void sendChannelShowSplashFailure(ChannelPluginSplashAdapter pChannelPluginSplashAdapter, String pCode, String pErrorMsg);
}
