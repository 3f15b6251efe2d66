/*
 * Game-facing events with no adapter argument, so the game never sees which channel reported.
 * Failures keep only the code and message strings; inter and video each split into request, show
 * and close events, while banner has only show outcomes.
 */
package com.jc.gameAdapter.listeners;

/**
 * The game's listener: every channel outcome that PluginAdapterManager reports reaches it.
 */
public interface ChannelSDKListener {

    void onChannelSDKInitSuccess();

    void onChannelSDKInitFailure(String pCode, String pErrorMsg);

    void onChannelShowBannerSuccess();

    void onChannelShowBannerFailure(String pCode, String pErrorMsg);

    void onChannelShowInterSuccess();

    void onChannelShowInterFailure(String pCode, String pErrorMsg);

    void onChannelRequestInterSuccess();

    void onChannelRequestInterFailure(String pCode, String pErrorMsg);

    void onChannelInterClosed();

    void onChannelShowVideoSuccess();

    void onChannelShowVideoFailure(String pCode, String pErrorMsg);

    void onChannelRequestVideoSuccess();

    void onChannelRequestVideoFailure(String pCode, String pErrorMsg);

    /**
     * The only event that carries a flag; the close of the video comes on its own through
     * onChannelVideoClosed.
     */
    void onChannelRewarded(boolean reward);

    void onChannelVideoClosed();
}
