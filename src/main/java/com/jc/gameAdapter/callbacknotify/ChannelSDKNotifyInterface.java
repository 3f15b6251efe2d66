package com.jc.gameAdapter.callbacknotify;

import com.jc.gameAdapter.plugins.ChannelPluginSDKAdapter;

/**
 * How a channel's SDK adapter reports the end of its start.
 */
public interface ChannelSDKNotifyInterface {

    void sendChannelSDKInitSuccessCallback(ChannelPluginSDKAdapter pChannelPluginSDKAdapter);

    void sendChannelSDKInitFailureCallback(String pErrorCode, String pErrorMsg);
}
