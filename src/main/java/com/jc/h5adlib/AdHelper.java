/*
 * Plugs the h5ad channel into JCSDK. initSDK builds a JCSDK.Builder for CHANNEL_H5AD with two
 * adapters: an SDK adapter that starts MagicAPI from the channel parameters, and an interstitial
 * adapter that shows MagicAPI ads. builder() registers both with the plugin manager. State lives
 * in static fields shared by the anonymous adapters: the activity, the init result, and the
 * listener and adapter that show callbacks report to. Only requestInterAd stores the listener, so
 * it must run with a non-null listener before isInterAdReady or showInterAd, which call the
 * listener without a null check.
 */
package com.jc.h5adlib;

import android.app.Activity;
import android.util.Log;

import com.jc.gameAdapter.JCChannel;
import com.jc.gameAdapter.callbacknotify.ChannelInterNotifyAdListener;
import com.jc.gameAdapter.callbacknotify.ChannelSDKNotifyInterface;
import com.jc.gameAdapter.plugins.ChannelPluginInterAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginSDKAdapter;
import com.jc.jinchanlib.JCSDK;
import com.jc.jinchanlib.SDKContext;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.jc.jinchanlib.control.AdConfig;
import com.magich5.H5Listener;
import com.magich5.MagicAPI;

import org.json.JSONObject;

public class AdHelper {

    private static final String LOGGER_TAG = AdHelper.class.getName();

    /**
     * Set on each initSDK call and read by every MagicAPI call in the adapters.
     */
    private static Activity mActivity = null;

    /**
     * True only after MagicAPI.init returned without throwing; the interstitial adapter's isWork
     * reports this value.
     */
    private static boolean isSDKWork = false;

    private static ChannelInterNotifyAdListener sChannelInterNotifyAdListener;

    private static ChannelPluginInterAdapter sChannelPluginInterAdapter;

    public static void initSDK(Activity pActivity) {
        mActivity = pActivity;

        AdConfig adConfig = SDKContext.getInstance().getAdConfig();
        // Read once here and captured by the SDK adapter, so startInitChannelSDK uses this string
        // rather than the pParamsJson it is handed.
        final String channelParamJson = adConfig.getChannelParamJson(JCChannel.CHANNEL_H5AD);

        Log.d(LOGGER_TAG, "channelParamJson is :" + channelParamJson);

        new JCSDK.Builder(pActivity, JCChannel.CHANNEL_H5AD)
                .addPluginSDKAdapter(new ChannelPluginSDKAdapter() {
                    @Override
                    public String getChannelName() {
                        return JCChannel.CHANNEL_H5AD.getChannelName();
                    }

                    @Override
                    public String getChannelVersion() {
                        return "1.0";
                    }

                    @Override
                    public void startInitChannelSDK(String pParamsJson, ChannelSDKNotifyInterface pChannelSDKNotifyInterface) {
                        try {
                            // Expects an "init" object. If it is missing, optJSONObject gives
                            // null, the next line throws NullPointerException, and the catch
                            // reports failure. A missing gameid or channelid becomes an empty
                            // string through optString.
                            JSONObject jsonObject = new JSONObject(channelParamJson).optJSONObject("init");
                            String gameid = jsonObject.optString("gameid");
                            String channelid = jsonObject.optString("channelid");
                            MagicAPI.init(mActivity, gameid, channelid);
                            isSDKWork = true;
                            if (pChannelSDKNotifyInterface != null) {
                                // 渠道sdk初始化成功
                                CommonLogUtil.d(LOGGER_TAG, "h5ad sdk init success");
                                pChannelSDKNotifyInterface.sendChannelSDKInitSuccessCallback(this);
                            }
                        } catch (Exception pE) {
                            isSDKWork = false;
                            if (pChannelSDKNotifyInterface != null) {
                                // 渠道sdk初始化失败
                                CommonLogUtil.e(LOGGER_TAG, "h5ad sdk init failure");
                                // Failure is reported with code "-1" and the exception message,
                                // which may be null.
                                pChannelSDKNotifyInterface.sendChannelSDKInitFailureCallback("-1", pE.getMessage());
                            }
                        }
                    }

                    @Override
                    public boolean isWork() {
                        return false;
                    }

                    @Override
                    public void channelExitGame() {

                    }
                })
                .addPluginInterAdapter(new ChannelPluginInterAdapter() {
                    @Override
                    public void requestInterAd(String pParamsJson, ChannelInterNotifyAdListener pChannelInterNotifyAdListener) {
                        if (pChannelInterNotifyAdListener != null) {
                            // The listener is kept only here; a null listener leaves any earlier
                            // one in place and sends no callback.
                            sChannelInterNotifyAdListener = pChannelInterNotifyAdListener;
                            // Success is sent at once without loading anything; whether an ad can
                            // show is decided later by the MagicAPI cap check.
                            pChannelInterNotifyAdListener.sendChannelRequestSuccess(this);
                            CommonLogUtil.d(LOGGER_TAG, "h5ad sdk request success");
                        }
                    }

                    @Override
                    public boolean isInterAdReady() {
                        // When MagicAPI reports its cap is over, a request failure is sent as
                        // well, so a mere readiness check can raise that callback.
                        if (MagicAPI.isCapOver(mActivity)) {
                            CommonLogUtil.e(LOGGER_TAG, "h5ad sdk overcap!!!");
                            sChannelInterNotifyAdListener.sendChannelRequestFailure(this, "-1", "overcap!!");
                        }
                        // Asks MagicAPI a second time instead of reusing the first answer.
                        return !MagicAPI.isCapOver(mActivity);
                    }

                    @Override
                    public void showInterAd() {
                        // Saved so the H5Listener callbacks, where this refers to the listener,
                        // can still pass the adapter on.
                        sChannelPluginInterAdapter = this;
                        if (MagicAPI.isCapOver(mActivity)) {
                            CommonLogUtil.d(LOGGER_TAG, "h5ad sdk show inter ad ready---failure");
                            sChannelInterNotifyAdListener.sendChannelShowFailure(this, "-1", "overcap!!");
                        } else {
                            //展示插屏
                            MagicAPI.show(mActivity, new H5Listener() {
                                @Override
                                public void onShowed(String gameId) {
                                    CommonLogUtil.d(LOGGER_TAG, "h5ad sdk show inter success---" + gameId);
                                    sChannelInterNotifyAdListener.sendChannelShowSuccess(sChannelPluginInterAdapter);
                                }

                                @Override
                                public void onClosed(String gameId, boolean isShow) {
                                    CommonLogUtil.d(LOGGER_TAG, "h5ad sdk close inter---" + gameId + "---" +isShow);
                                    // Always reports true as the close flag, whatever isShow says.
                                    sChannelInterNotifyAdListener.sendChannelClosed(sChannelPluginInterAdapter, true);
                                }

                                @Override
                                public void onError(String gameId, int code, String msg) {
                                    CommonLogUtil.d(LOGGER_TAG, "h5ad sdk show inter error---" + gameId + "---" +code+ "---" +msg);
                                    // The failure code joins the game id and the error code; for
                                    // example, game "g1" with code 3 gives "g1---3".
                                    sChannelInterNotifyAdListener.sendChannelShowFailure(sChannelPluginInterAdapter, gameId + "---" + code, msg);
                                }
                            });

                        }
                    }

                    @Override
                    public boolean isWork() {
                        return isSDKWork;
                    }
                })
                .builder();

    }


}
