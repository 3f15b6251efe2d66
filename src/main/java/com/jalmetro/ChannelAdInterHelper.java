/*
 * Keeps at most one torvanix interstitial and relays its events to the JCSDK listener. Each
 * requestInterAd destroys the previous instance, builds a new one for the configured ad id and
 * starts a load. Later load, show and close events go to the listener passed to that request.
 * showInter and isInterAdReady act on whichever instance the last request left behind, or do
 * nothing when there is none.
 */
package com.jalmetro;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jc.gameAdapter.callbacknotify.ChannelInterNotifyAdListener;
import com.jc.gameAdapter.plugins.ChannelPluginInterAdapter;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.torvanix.api.AdError;
import com.torvanix.interstitial.api.TorvaNixInterstitial;
import com.torvanix.interstitial.api.TorvaNixInterstitialListener;

public class ChannelAdInterHelper {

    private static final String LOGGER_TAG = ChannelAdInterHelper.class.getSimpleName();

    /**
     * Null before the first request, and also after a request that fails the ad id check.
     */
    private static TorvaNixInterstitial mInterstitialAd;


    /**
     * This class only ever assigns false to it, on load failure and on close.
     */
    public static boolean isIShow = false;

    /**
     * The old instance is destroyed before the ad id check, so a request with an empty id leaves
     * no interstitial, and isInterAdReady then returns false.
     */
    public static void requestInterAd(final Activity pActivity,final ChannelPluginInterAdapter adapter, final ChannelInterNotifyAdListener listener,final UpAdConfig adConfig){
        if(mInterstitialAd!=null){
            mInterstitialAd.onDestory();
            mInterstitialAd = null;
        }
        if(TextUtils.isEmpty(adConfig.getInterAdid())){
            listener.sendChannelRequestFailure(adapter,"-1","inter adid is null");
            return;
        }
        CommonLogUtil.d("jcExtlog>","torvanix load inter --- inter id is:"+adConfig.getInterAdid());
        mInterstitialAd = new TorvaNixInterstitial(pActivity, adConfig.getInterAdid());
        mInterstitialAd.setAdListener(new TorvaNixInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                Log.d(LOGGER_TAG, "onInterstitialAdLoaded");
                // Request success means the ad finished loading; showing is reported separately
                // through onInterstitialAdShow.
                listener.sendChannelRequestSuccess(adapter);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.d(LOGGER_TAG, "onInterstitialAdLoadFail-->" + adError.printStackTrace());
                // The failure description is prefixed with the ad id, for example "inter
                // adid--[123]---" followed by the SDK's text.
                listener.sendChannelRequestFailure(adapter,adError.getCode(),"inter adid--["+adConfig.getInterAdid()+"]---"+adError.getDesc());
                isIShow = false;
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.d(LOGGER_TAG, "onInterstitialAdClicked");
            }

            @Override
            public void onInterstitialAdShow() {
                Log.d(LOGGER_TAG, "onInterstitialAdShow");
                listener.sendChannelShowSuccess(adapter);
            }

            @Override
            public void onInterstitialAdClose() {
                Log.d(LOGGER_TAG, "onInterstitialAdClose");
                isIShow = false;
                // Reports the close with true.
                listener.sendChannelClosed(adapter,true);
            }

            @Override
            public void onInterstitialAdVideoStart() {

                Log.d(LOGGER_TAG, "onInterstitialAdVideoStart");

            }

            @Override
            public void onInterstitialAdVideoEnd() {
                Log.d(LOGGER_TAG, "onInterstitialAdVideoEnd");
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.d(LOGGER_TAG, "onRewardedVideoAdLoaded-->" + adError);
                // A video error during playback is reported as a show failure, not a request
                // failure.
                listener.sendChannelShowFailure(adapter,adError.getCode(),adError.getDesc());
            }


        });
        //加载广告
        mInterstitialAd.load();
    }

    /**
     * When the ad is not ready, a reload starts, and its results go to the listener of the last
     * requestInterAd call.
     */
    public static void showInter(){
        if(mInterstitialAd!=null){
            if(mInterstitialAd.isAdReady()){
                mInterstitialAd.show();
            }else{
                //重新加载
                mInterstitialAd.load();
            }
        }
    }

    public static boolean isInterAdReady(){
        return mInterstitialAd!=null?mInterstitialAd.isAdReady():false;
    }

}
