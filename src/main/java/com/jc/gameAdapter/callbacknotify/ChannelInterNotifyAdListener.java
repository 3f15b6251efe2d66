/*
 * Callback handed to ChannelPluginInterAdapter.requestInterAd. Every method takes the reporting
 * adapter first, so a receiver can find its channel by identity in
 * PluginAdapterManager.interAdapterMap; failures also pass the channel's own code and message as
 * strings.
 */
package com.jc.gameAdapter.callbacknotify;

import com.jc.gameAdapter.plugins.ChannelPluginInterAdapter;

/**
 * How a channel's inter adapter reports its request, show and close.
 */
public interface ChannelInterNotifyAdListener {

    void sendChannelShowSuccess(ChannelPluginInterAdapter pChannelPluginInterAdapter);

    void sendChannelShowFailure(ChannelPluginInterAdapter pChannelPluginInterAdapter, String pCode, String pErrorMsg);

    void sendChannelRequestSuccess(ChannelPluginInterAdapter pChannelPluginInterAdapter);

    void sendChannelRequestFailure(ChannelPluginInterAdapter pChannelPluginInterAdapter, String pCode, String pErrorMsg);

    void sendChannelClosed(ChannelPluginInterAdapter pChannelPluginInterAdapter, boolean isClosed);
}
