package com.jc.plugin.listeners;

import com.jc.gameAdapter.listeners.ChannelSDKListener;

/**
 * The game's listener under the facade's name; JCSDKProxy.init hands it on to JCSDK as it is.
 */
public interface ProxyChannelSDKListener extends ChannelSDKListener {
}
