/*
 * Loads and shows one rewarded video through the TorvaNix SDK, turning each SDK callback into a
 * call on the plugin's notify listener. requestVideo builds a new ad object from the video ad id
 * in UpAdConfig, adds settings and a listener, then starts loading. showVideo and isVideoReady act
 * on whatever ad object the latest request stored. The ad object and the isVshow flag are static,
 * so all callers share one ad, and each request that has an ad id replaces the previous one.
 * onResume and onPause pass host lifecycle events on to that ad.
 */
package com.jalmetro;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jc.gameAdapter.callbacknotify.ChannelRewardVideoNotifyListener;
import com.jc.gameAdapter.plugins.ChannelPluginRewardVideoAdapter;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.torvanix.api.AdError;
import com.torvanix.network.toutiao.TTTorvaNixRewardedVideoSetting;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoAd;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoListener;

public class ChannelAdVideoHelper {
    private static final String LOGGER_TAG = ChannelAdVideoHelper.class.getSimpleName();
    /**
     * Null until the first requestVideo with a non-empty ad id; until then showVideo, onResume and
     * onPause do nothing, and isVideoReady returns false.
     */
    private static TorvaNixRewardVideoAd mRewardVideoAd;

    /**
     * Set true when playback starts and back to false on load failure, play failure or close, so
     * it reads true only while a video is playing.
     */
    public static boolean isVshow = false;

    public static void requestVideo(final Activity pActivity, final ChannelPluginRewardVideoAdapter adapter, final ChannelRewardVideoNotifyListener listener, UpAdConfig adConfig) {
        Log.d(LOGGER_TAG, "[video] init...");
        String selfAdid = adConfig.getVideoAdid();
        // An empty or null ad id ends the request with failure code -1 and leaves any earlier ad
        // object in place.
        if (TextUtils.isEmpty(selfAdid)) {
            listener.sendChannelRequestFailure(adapter, "-1", "video adid is null");
        } else {
            CommonLogUtil.d("jcExtlog>", "torvanix load video --- video id is:" + selfAdid);
            mRewardVideoAd = new TorvaNixRewardVideoAd(pActivity, selfAdid);

            String userid = "test_userid_001";
            mRewardVideoAd.setUserData(userid, "");

            // Must run after the assignment above, because addSetting adds to the ad object stored
            // in mRewardVideoAd.
            addSetting();
            mRewardVideoAd.setAdListener(new TorvaNixRewardVideoListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    Log.d(LOGGER_TAG, "onRewardedVideoAdLoaded");
                    listener.sendChannelRequestSuccess(adapter);
                }

                @Override
                public void onRewardedVideoAdFailed(AdError pAdError) {
                    isVshow = false;
                    listener.sendChannelRequestFailure(adapter, pAdError.getCode(), pAdError.getDesc());
                }

                @Override
                public void onRewardedVideoAdPlayStart() {
                    Log.d(LOGGER_TAG, "onRewardedVideoAdPlayStart");
                    isVshow = true;
                    listener.sendChannelShowSuccess(adapter);
                }

                @Override
                public void onRewardedVideoAdPlayEnd() {
                    Log.d(LOGGER_TAG, "onRewardedVideoAdPlayEnd");
                    // Reports the reward as granted whenever playback reaches its end.
                    listener.sendChannelRewarded(adapter, true);
                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError pAdError) {
                    isVshow = false;
                    Log.d(LOGGER_TAG, "onRewardedVideoAdPlayFailed-->" + pAdError.printStackTrace());
                    listener.sendChannelShowFailure(adapter, pAdError.getCode(), pAdError.getDesc());
                }

                @Override
                public void onRewardedVideoAdClosed(boolean pIsComplete) {
                    Log.d(LOGGER_TAG, "onRewardedVideoAdClosed-->"+pIsComplete);
                    isVshow = false;
                    // Always reports the close with true, whatever value pIsComplete carries.
                    listener.sendChannelClosed(adapter, true);
                }

                @Override
                public void onRewardedVideoAdPlayClicked() {
                    Log.d(LOGGER_TAG, "onRewardedVideoAdPlayClicked");
                }
            });

            mRewardVideoAd.load();
        }
    }

    public static void showVideo() {
        // Shows the ad when ready; otherwise starts another load, whose success again reaches
        // sendChannelRequestSuccess through the listener set in requestVideo rather than showing
        // anything.
        if (mRewardVideoAd != null) {
            if (mRewardVideoAd.isAdReady()) {
                mRewardVideoAd.show();
            }else {
                mRewardVideoAd.load();
            }
        }
    }

    public static boolean isVideoReady() {
        if (mRewardVideoAd != null) {
            return mRewardVideoAd.isAdReady();
        } else {
            return false;
        }
    }


    private static void addSetting() {
        TTTorvaNixRewardedVideoSetting ttTorvaNixRewardedVideoSetting = new TTTorvaNixRewardedVideoSetting();
        ttTorvaNixRewardedVideoSetting.setRequirePermission(true);
        mRewardVideoAd.addSetting(15, ttTorvaNixRewardedVideoSetting);
    }

    public static void onResume() {
        if (mRewardVideoAd != null)
            mRewardVideoAd.onResume();

    }

    public static void onPause() {
        if (mRewardVideoAd != null)
            mRewardVideoAd.onPause();
    }

}
