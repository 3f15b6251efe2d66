/*
 * Starts the torvanix SDK from the parsed channel config and records the outcome in a public
 * static flag. The banner, interstitial and video adapters read that flag. The flag starts false
 * and changes only here: it becomes false on a local config failure or an SDK failure callback,
 * and true on the success callback. Each outcome is also forwarded to the JCSDK notify interface.
 */
package com.jalmetro;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.jc.gameAdapter.callbacknotify.ChannelSDKNotifyInterface;
import com.jc.gameAdapter.plugins.ChannelPluginSDKAdapter;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.jc.jinchanlib.control.AssetsCommonHelper;
import com.torvanix.api.TorvaNixSDK;
import com.torvanix.api.TorvaNixSDKInitListener;

public class ChannelAdInitHelper {

    private static final String LOGGER_TAG = ChannelAdInitHelper.class.getSimpleName();

    /**
     * Written from the SDK's async callbacks and read by the plugin isWork checks.
     */
    public static boolean isSDKWork = false;

    /**
     * Debug network logging and the channel tag are set right after init is issued, not after it
     * succeeds, so they apply whatever init's result turns out to be.
     */
    public static  void initAd(final Activity pActivity,final ChannelPluginSDKAdapter adapter, final ChannelSDKNotifyInterface pChannelSDKNotifyInterface, final UpAdConfig adConfig){
        CommonLogUtil.d("jcExtlog>","torvanix sdk init start---appid:"+adConfig.getAppId());
        // 判断是否初始化Appid和AppKey
        if(TextUtils.isEmpty(adConfig.getAppId())||TextUtils.isEmpty(adConfig.getAppKey())){
            isSDKWork =false;
            pChannelSDKNotifyInterface.sendChannelSDKInitFailureCallback("-1","appid or appkey is null");
            return;
        }
        TorvaNixSDK.init(pActivity, adConfig.getAppId(), adConfig.getAppKey(), new TorvaNixSDKInitListener() {
            @Override
            public void onSuccess() {
                Log.e(LOGGER_TAG,"[initupSdk] success...");
                isSDKWork =true;
                pChannelSDKNotifyInterface.sendChannelSDKInitSuccessCallback(adapter);
            }

            @Override
            public void onFail(String pErrorMsg) {
                Log.e(LOGGER_TAG,"[initupSdk] fail ..."+pErrorMsg);
                isSDKWork =false;
                // SDK-side failures use code "0", which keeps them apart from the local "-1"
                // config failure.
                pChannelSDKNotifyInterface.sendChannelSDKInitFailureCallback("0",pErrorMsg);
            }
        });

        TorvaNixSDK.setNetworkLogDebug(true);

        // 渠道标识
         TorvaNixSDK.setChannel(AssetsCommonHelper.getMChannel());

    }
}
