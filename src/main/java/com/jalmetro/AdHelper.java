/*
 * Registers the torvanix channel with JCSDK through one builder chain and forwards activity
 * lifecycle events to the video helper. initSDK stores the activity, parses the channel's
 * parameter JSON into an UpAdConfig, and then adds four plugin adapters. Each adapter passes the
 * stored activity and config to the matching static helper. The banner, interstitial and video
 * adapters report availability from ChannelAdInitHelper.isSDKWork, which only the init helper's
 * callbacks change. initActivity and initApplication each install one proxy callback, independent
 * of initSDK.
 */
package com.jalmetro;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.jc.gameAdapter.JCChannel;
import com.jc.gameAdapter.callbacknotify.ChannelBannerNotifyListener;
import com.jc.gameAdapter.callbacknotify.ChannelInterNotifyAdListener;
import com.jc.gameAdapter.callbacknotify.ChannelRewardVideoNotifyListener;
import com.jc.gameAdapter.callbacknotify.ChannelSDKNotifyInterface;
import com.jc.gameAdapter.plugins.ChannelPluginBannerAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginInterAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginRewardVideoAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginSDKAdapter;
import com.jc.jinchanlib.JCSDK;
import com.jc.jinchanlib.SDKContext;
import com.jc.plugin.JCSDKProxy;
import com.jc.plugin.adapter.callback.JCSDKActivityPluginAdapter;
import com.jc.plugin.adapter.callback.JCSDKApplicationPluginAdapter;

/**
 * Static glue that registers the torvanix SDK, banner, interstitial and reward video plugins with
 * JCSDK. Plugin callbacks read mActivity and upAdConfig, so initSDK must run before any of them
 * fire.
 */
public class AdHelper {

    private static final String LOGGER_TAG = AdHelper.class.getName();
    /**
     * Set by initSDK and read later, whenever JCSDK calls a plugin, so every helper receives the
     * activity from the most recent initSDK call.
     */
    private static Activity mActivity;
    /**
     * Built once per initSDK call, and the same instance is handed to every helper, so all ad
     * types share one parsed configuration.
     */
    private static UpAdConfig upAdConfig;


    /**
     * Both fields are assigned before the builder chain starts, so any plugin callback that fires
     * during or after registration already sees a non-null activity and config.
     */
    public static void initSDK(Activity pActivity){
        mActivity = pActivity;
        // Reads the torvanix entry from the shared SDKContext ad config, and UpAdConfig then
        // derives app id, key and ad unit ids from this string.
        String channelParamJson = SDKContext.getInstance().getAdConfig().getChannelParamJson(JCChannel.CHANNEL_TORVANIX);
        Log.d(LOGGER_TAG,"channelParamJson is :"+channelParamJson);
        upAdConfig = new UpAdConfig(channelParamJson);
        // Each add call returns the builder, so the four adapters are chained, and the closing
        // builder() call ends the registration.
        new JCSDK.Builder(pActivity,JCChannel.CHANNEL_TORVANIX).addPluginSDKAdapter(new ChannelPluginSDKAdapter() {
            @Override
            public String getChannelName() {
                //渠道adapter名称
                return JCChannel.CHANNEL_TORVANIX.getChannelName();
            }

            @Override
            public String getChannelVersion() {
                //返回sdk版本
                return "1";
            }

            // The JSON argument is ignored; init uses upAdConfig instead. Passing this lets the
            // init helper report success or failure against this adapter.
            @Override
            public void startInitChannelSDK(String pParamsJson, ChannelSDKNotifyInterface pChannelSDKNotifyInterface) {
                //SDK初始化
                ChannelAdInitHelper.initAd(mActivity,this,pChannelSDKNotifyInterface,upAdConfig);
            }

            @Override
            public void channelExitGame() {
                //退出游戏
            }

            // Returns false unconditionally, whereas the three ad-type adapters below follow
            // ChannelAdInitHelper.isSDKWork.
            @Override
            public boolean isWork() {
                return false;
            }
        }).addPluginBannerAdapter(new ChannelPluginBannerAdapter() {
            // pParamsJson is unused; placement and ad id come from upAdConfig.
            @Override
            public void showBanner(String pParamsJson, ChannelBannerNotifyListener pChannelBannerNotifyListener) {
                //展示小条
                ChannelAdBannerHelper.showBanner(mActivity,this,pChannelBannerNotifyListener,upAdConfig);
            }

            // False until the SDK init callback reports success, and false again after an init
            // failure.
            @Override
            public boolean isWork() {
                //该渠道是否可用
                return ChannelAdInitHelper.isSDKWork;
            }
        }).addPluginInterAdapter(new ChannelPluginInterAdapter() {
            @Override
            public void requestInterAd(String pParamsJson, ChannelInterNotifyAdListener pChannelInterNotifyAdListener) {
                //请求插屏广告
                ChannelAdInterHelper.requestInterAd(mActivity,this,pChannelInterNotifyAdListener,upAdConfig);
            }

            // False when no interstitial has been requested yet, because the helper null-checks
            // its instance.
            @Override
            public boolean isInterAdReady() {
                //插屏是否就绪
                return ChannelAdInterHelper.isInterAdReady();
            }

            // If the ad is not ready, the helper starts a new load instead of showing anything.
            @Override
            public void showInterAd() {
                //展示插屏
                ChannelAdInterHelper.showInter();
            }

            @Override
            public boolean isWork() {
                //该插屏渠道是否可用
                return ChannelAdInitHelper.isSDKWork;
            }
        }).addPluginRewardVideoAdapter(new ChannelPluginRewardVideoAdapter() {
            // As with the other adapters, the per-request JSON is ignored in favour of upAdConfig.
            @Override
            public void requestVideo(String pParamsJson, ChannelRewardVideoNotifyListener pChannelRewardVideoNotifyListener) {
                //请求视频广告
                ChannelAdVideoHelper.requestVideo(mActivity,this,pChannelRewardVideoNotifyListener,upAdConfig);
            }

            @Override
            public boolean isVideoReady() {
                //视频是否就绪
                return ChannelAdVideoHelper.isVideoReady();
            }

            @Override
            public void showVideo() {
                //展示视频
                ChannelAdVideoHelper.showVideo();
            }

            @Override
            public boolean isWork() {
                //该视频广告渠道是否可用
                return ChannelAdInitHelper.isSDKWork;
            }
        }).builder();
    }

    /**
     * Each override calls super first and then lets the video helper react to the same lifecycle
     * event.
     */
    public static void initActivity() {
        JCSDKProxy.setActivityCallback(new JCSDKActivityPluginAdapter() {
            @Override
            public void onResume() {
                super.onResume();
                ChannelAdVideoHelper.onResume();
            }
            @Override
            public void onPause() {
                super.onPause();
                ChannelAdVideoHelper.onPause();
            }

        });
    }

    /**
     * Only calls the base implementation, so application creation does no torvanix-specific work.
     */
    public static void initApplication() {
        JCSDKProxy.setApplicationCallback(new JCSDKApplicationPluginAdapter(){
            @Override
            public void onProxyCreate(Application application) {
                super.onProxyCreate(application);
            }
        });
    }


}
