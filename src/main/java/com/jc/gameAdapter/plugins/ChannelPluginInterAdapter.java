package com.jc.gameAdapter.plugins;

import com.jc.gameAdapter.callbacknotify.ChannelInterNotifyAdListener;
import com.jc.jinchanlib.core.AdRunTimeController;
import com.jc.jinchanlib.core.PluginAdapterManager;

/**
 * A channel's interstitial, one level of the inter waterfall.
 */
public interface ChannelPluginInterAdapter {

    void requestInterAd(String pParamsJson, ChannelInterNotifyAdListener pChannelInterNotifyAdListener);

    boolean isInterAdReady();

    void showInterAd();

    boolean isWork();

    /**
     * The SDK adapter registered for the same channel as this inter adapter, or null when this
     * adapter is not registered.
     */
    default ChannelPluginSDKAdapter getSDKAdapter() {
        return AdRunTimeController.sdkAdapterOf(PluginAdapterManager.interAdapterMap, this);
    }
}
