/*
 * Every outcome method resolves its adapter to a channel by scanning one of PluginAdapterManager's
 * maps, then logs. The banner, inter and video show paths also store now plus the pacing from
 * PluginAdapterManager._adConfig under a key in the Const.RESOURCE_HEAD preferences file, so the
 * maps and _adConfig must be set before those calls.
 */
package com.jc.jinchanlib.core;

import com.jc.common.Const;
import com.jc.gameAdapter.JCChannel;
import com.jc.gameAdapter.plugins.ChannelPluginBannerAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginInterAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginRewardVideoAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginSDKAdapter;
import com.jc.jinchanlib.SDKContext;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.jc.jinchanlib.common.SharedPreferencesUtil;

import java.util.Map;

/**
 * Logs every ad outcome with its channel and code, and keeps the next time a banner, inter or
 * video may show (now plus the strategy's pacing) in "mpext".
 */
public class AdRunTimeController {

    private static final String LOGTAG = "jcExtlog>";

    /**
     * Created lazily under the class lock; the instance holds no state of its own.
     */
    private static AdRunTimeController instance;

    public static synchronized AdRunTimeController getInstance() {
        if (instance == null) {
            instance = new AdRunTimeController();
        }
        return instance;
    }

    /**
     * The channel under which an adapter is registered in one of PluginAdapterManager's maps.
     */
    static <T> JCChannel channelOf(Map<JCChannel, T> adapterMap, Object adapter) {
        // Compares with ==, so only the exact registered object matches; the first matching entry
        // wins and an unregistered adapter gives null.
        for (Map.Entry<JCChannel, T> entry : adapterMap.entrySet()) {
            if (entry.getValue() == adapter) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Null when the adapter is in no entry of the map or when no SDK adapter is registered for its
     * channel.
     */
    public static <T> ChannelPluginSDKAdapter sdkAdapterOf(Map<JCChannel, T> adapterMap, Object adapter) {
        JCChannel channel = channelOf(adapterMap, adapter);
        return channel == null ? null : PluginAdapterManager.sdkAdapterMap.get(channel);
    }

    /**
     * An unregistered adapter logs an empty channel name, and a null msg logs as empty text.
     */
    private void log(String outcome, Map<JCChannel, ?> adapterMap, Object adapter, String code, String msg) {
        JCChannel channel = channelOf(adapterMap, adapter);
        CommonLogUtil.i(LOGTAG, "[runtime] " + outcome + " channel[" + (channel == null ? "" : channel.getChannelName())
                + "] code[" + code + "] " + (msg == null ? "" : msg));
    }

    /**
     * The time is kept as a decimal string of epoch milliseconds, so pacing is added as
     * milliseconds: at now 1000000 with pacing 30000 the stored value is "1030000".
     */
    private void storeNextShowTime(String key, long pacing) {
        SharedPreferencesUtil.putString(SDKContext.getInstance().getContext(), Const.RESOURCE_HEAD, key,
                String.valueOf(System.currentTimeMillis() + pacing));
    }

    public void sdkInitSuccess(ChannelPluginSDKAdapter adapter) {
        // Successes log code "0".
        log("sdk init success", PluginAdapterManager.sdkAdapterMap, adapter, "0", null);
    }

    public void sdkInitShowFailure(ChannelPluginSDKAdapter adapter, String code, String msg) {
        log("sdk init failure", PluginAdapterManager.sdkAdapterMap, adapter, code, msg);
    }

    public void bannerShowSuccess(ChannelPluginBannerAdapter adapter) {
        log("banner shown", PluginAdapterManager.bannerAdapterMap, adapter, "0", null);
        // Only a shown banner moves the next banner time; a failure leaves the stored time as it
        // was.
        storeNextShowTime(Const.SPUKEY.SPU_NEXT_SHOW_BANNERTIME, PluginAdapterManager._adConfig.bannerRefreshPacing);
    }

    public void bannerShowFailure(ChannelPluginBannerAdapter adapter, String code, String msg) {
        log("banner failure", PluginAdapterManager.bannerAdapterMap, adapter, code, msg);
    }

    public void allBannerShowFailure(Map<JCChannel, ChannelPluginBannerAdapter> adapterMap) {
        CommonLogUtil.e(LOGTAG, "[runtime] every banner level failed, channels " + adapterMap.keySet());
    }

    /**
     * Takes no adapter, so the log line names no channel; the next inter time is counted from this
     * start, not from the close.
     */
    public void interShowStart() {
        CommonLogUtil.i(LOGTAG, "[runtime] inter shown");
        storeNextShowTime(Const.SPUKEY.SPU_NEXT_SHOW_INTERTIME, PluginAdapterManager._adConfig.interShowPacing);
    }

    public void interShowFailure(ChannelPluginInterAdapter adapter, String code, String msg) {
        log("inter show failure", PluginAdapterManager.interAdapterMap, adapter, code, msg);
    }

    public void interRequestSuccess(ChannelPluginInterAdapter adapter) {
        log("inter ready", PluginAdapterManager.interAdapterMap, adapter, "0", null);
    }

    public void interRequestFailure(ChannelPluginInterAdapter adapter, String code, String msg) {
        log("inter request failure", PluginAdapterManager.interAdapterMap, adapter, code, msg);
    }

    /**
     * Logs only; the next show time was already stored by interShowStart.
     */
    public void interShowSuccessAndClosed(ChannelPluginInterAdapter adapter) {
        log("inter closed", PluginAdapterManager.interAdapterMap, adapter, "0", null);
    }

    public void allInterRequestFailure(Map<JCChannel, ChannelPluginInterAdapter> adapterMap) {
        CommonLogUtil.e(LOGTAG, "[runtime] every inter level failed, channels " + adapterMap.keySet());
    }

    public void videoShowStart() {
        CommonLogUtil.i(LOGTAG, "[runtime] video shown");
        // As with inter, video pacing starts when the video starts showing.
        storeNextShowTime(Const.SPUKEY.SPU_NEXT_SHOW_VIDEOTIME, PluginAdapterManager._adConfig.videoShowPacing);
    }

    public void videoShowFailure(ChannelPluginRewardVideoAdapter adapter, String code, String msg) {
        log("video show failure", PluginAdapterManager.videoAdapterMap, adapter, code, msg);
    }

    public void videoRequestSuccess(ChannelPluginRewardVideoAdapter adapter) {
        log("video ready", PluginAdapterManager.videoAdapterMap, adapter, "0", null);
    }

    public void videoRequestFailure(ChannelPluginRewardVideoAdapter adapter, String code, String msg) {
        log("video request failure", PluginAdapterManager.videoAdapterMap, adapter, code, msg);
    }

    /**
     * The reward flag is logged in the outcome text, while the code stays "0" either way.
     */
    public void videoChannelRewarded(ChannelPluginRewardVideoAdapter adapter, boolean reward) {
        log("video reward " + reward, PluginAdapterManager.videoAdapterMap, adapter, "0", null);
    }

    public void videoShowSuccessAndClosed(ChannelPluginRewardVideoAdapter adapter) {
        log("video closed", PluginAdapterManager.videoAdapterMap, adapter, "0", null);
    }

    public void allVideoRequestFailure(Map<JCChannel, ChannelPluginRewardVideoAdapter> adapterMap) {
        // Logs the channels that were in the map it is given, in that map's key order.
        CommonLogUtil.e(LOGTAG, "[runtime] every video level failed, channels " + adapterMap.keySet());
    }
}
