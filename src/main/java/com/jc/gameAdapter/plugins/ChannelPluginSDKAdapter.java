package com.jc.gameAdapter.plugins;

import com.jc.gameAdapter.callbacknotify.ChannelSDKNotifyInterface;

/**
 * A channel's SDK: started once by PluginAdapterManager.initALLSDK, asked to exit the game when it
 * is the main channel.
 */
public interface ChannelPluginSDKAdapter {

    String getChannelName();

    String getChannelVersion();

    void startInitChannelSDK(String pParamsJson, ChannelSDKNotifyInterface pChannelSDKNotifyInterface);

    void channelExitGame();

    boolean isWork();
}
