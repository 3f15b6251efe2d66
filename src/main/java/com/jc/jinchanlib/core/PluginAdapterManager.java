/*
 * Routes SDK start-up and ad calls to per-channel plugin adapters kept in static maps keyed by
 * JCChannel, choosing channels from the priority list in the ad config. initALLSDK has to run
 * first: it stores the Context and the AdConfig that the other methods read, starts every
 * registered SDK adapter, and on each success tries that channel's splash. Banner, inter and video
 * each walk a waterfall of config keys "<kind>_0" to "<kind>_4", moving to the next level on any
 * skip or failure and reporting a final failure to AdRunTimeController. An inter or video request
 * that succeeds stores its adapter in a static field, which the ready checks, the show methods and
 * exitGame then read. A static index records how far each request waterfall got, so a later show
 * can resume from there.
 */
package com.jc.jinchanlib.core;

import android.content.Context;

import com.jc.gameAdapter.JCChannel;
import com.jc.gameAdapter.callbacknotify.ChannelBannerNotifyListener;
import com.jc.gameAdapter.callbacknotify.ChannelInterNotifyAdListener;
import com.jc.gameAdapter.callbacknotify.ChannelRewardVideoNotifyListener;
import com.jc.gameAdapter.callbacknotify.ChannelSDKNotifyInterface;
import com.jc.gameAdapter.callbacknotify.ChannelSplashNotifyListener;
import com.jc.gameAdapter.plugins.ChannelPluginBannerAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginInterAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginRewardVideoAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginSDKAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginSplashAdapter;
import com.jc.jinchanlib.JCSDK;
import com.jc.jinchanlib.SDKContext;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.jc.jinchanlib.control.ABCRequest;
import com.jc.jinchanlib.control.AdConfig;
import com.jc.jinchanlib.control.AssetsCommonHelper;
import com.jc.jinchanlib.control.UmengHelper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginAdapterManager {
    private static final String LOGTAG = "jcExtlog>";
    

    /**
     * Registries of adapters per channel. This class only reads them, so adapters must be put in
     * before initALLSDK or the waterfalls run; a channel with no entry is passed over.
     */
    public static Map<JCChannel, ChannelPluginBannerAdapter> bannerAdapterMap = new ConcurrentHashMap<>();
    public static Map<JCChannel, ChannelPluginInterAdapter> interAdapterMap = new ConcurrentHashMap<>();
    public static Map<JCChannel, ChannelPluginRewardVideoAdapter> videoAdapterMap = new ConcurrentHashMap<>();
    public static Map<JCChannel, ChannelPluginSDKAdapter> sdkAdapterMap = new ConcurrentHashMap<>();
    public static Map<JCChannel, ChannelPluginSplashAdapter> splashAdapterMap = new ConcurrentHashMap<>();
    /**
     * Set by setContext or initALLSDK; checkChannelCanDoWork passes it to
     * ABCRequest.canReqByLocation.
     */
    static Context sContext;
    /**
     * Assigned only in initALLSDK; every waterfall, checkChannelCanDoWork and the main-channel
     * lookup in exitGame dereference it, so reaching them before a successful initALLSDK throws a
     * NullPointerException.
     */
    static AdConfig _adConfig;

    /**
     * Inter adapter whose latest request succeeded. It is cleared only when the inter waterfall
     * restarts at index 0, not after a show.
     */
    private static ChannelPluginInterAdapter isInterReadyAdapter = null;
    /**
     * Video adapter whose latest request succeeded, cleared only when the video waterfall restarts
     * at index 0.
     */
    private static ChannelPluginRewardVideoAdapter isVideoReadyAdapter = null;

    /**
     * One-shot reward receiver stored by showVideo(RewardVideoInterface) and consumed by the next
     * rewarded callback of any video listener.
     */
    private static JCSDK.RewardVideoInterface mRewardVideoInterface;

    /**
     * Counts SDK init success callbacks since the last initALLSDK; failures leave it unchanged.
     */
    public static int canWorkSDKNumber = 0;//能工作的SDK数量

    /**
     * 设置Context
     *
     * @param pContext context
     */
    public static void setContext(Context pContext) {
        // A null argument is ignored, so the previously stored context stays in use.
        if (pContext != null) {
            sContext = pContext;
        }
    }

    /**
     * 初始化所有SDK
     *
     * @param pContext context
     */
    public static void initALLSDK(Context pContext) {
        // Returns before any state changes, so _adConfig stays unset and later ad calls cannot
        // run.
        if (pContext == null) {
            CommonLogUtil.e(LOGTAG, " 初始化失败！！！Context is null");
            return;
        }
        sContext = pContext;
        // Reset so that a repeated init counts its successes from zero.
        canWorkSDKNumber = 0;
        UmengHelper.upJinchanInitEvent(UmengHelper.EVENT_JC_INITSDK_0, "init all sdk", AssetsCommonHelper.getMChannel());

        // The config is read once here and kept for every later call; a config changed afterwards
        // is not picked up until initALLSDK runs again.
        _adConfig = SDKContext.getInstance().getAdConfig();
        // The loop only starts each init with that channel's parameter JSON; results come back
        // through the callback, one per adapter, in whatever order the adapters report them.
        for (final JCChannel key : sdkAdapterMap.keySet()) {
            final ChannelPluginSDKAdapter _channelPluginSDKAdapter = sdkAdapterMap.get(key);
            // get can return null if the entry was removed after the key set was read, so that
            // channel is skipped.
            if (_channelPluginSDKAdapter != null) {
                _channelPluginSDKAdapter.startInitChannelSDK(_adConfig.getChannelParamJson(key), new ChannelSDKNotifyInterface() {
                    @Override
                    public void sendChannelSDKInitSuccessCallback(ChannelPluginSDKAdapter pChannelPluginSDKAdapter) {
                        CommonLogUtil.i(LOGTAG, "渠道[" + key.getChannelName() + "][" + pChannelPluginSDKAdapter.getChannelName() + "] 初始化成功");
                        canWorkSDKNumber++;//能工作的SDK数量
                        AdRunTimeController.getInstance().sdkInitSuccess(pChannelPluginSDKAdapter);
                        UmengHelper.upJinchanInitEvent(UmengHelper.EVENT_JC_INITSDK_SUCCESS, "0", key.getChannelName());
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelSDKInitSuccess();
                        // A splash is tried only after that channel's SDK has reported success; a
                        // failed init never reaches trySplash.
                        trySplash(key);//尝试开屏广告
                    }

                    @Override
                    public void sendChannelSDKInitFailureCallback(String pErrorCode, String pErrorMsg) {
                        CommonLogUtil.e(LOGTAG, "渠道[" + key.getChannelName() + "] 初始化失败[" + pErrorCode + "] [" + pErrorMsg + "]");
                        // On failure neither the counter nor the splash is touched; only the
                        // runtime controller, the event upload and the user listener hear about
                        // it.
                        AdRunTimeController.getInstance().sdkInitShowFailure(_channelPluginSDKAdapter, pErrorCode, pErrorMsg);
                        UmengHelper.upJinchanInitEvent(UmengHelper.EVENT_JC_INITSDK_FAILURE, "appid [" +
                                AssetsCommonHelper.getMGameid() + "] init error by["
                                + pErrorCode + "][" + pErrorMsg, key.getChannelName());
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelSDKInitFailure(pErrorCode, pErrorMsg);
                    }
                });
            }

        }
    }


    /**
     * 退出游戏
     */
    public static void exitGame() {
        CommonLogUtil.e(LOGTAG, "try to exit game");
        //插屏已准备好则展示插屏，否则视频已准备好则展示视频
        if (isInterReady()) {
            CommonLogUtil.i(LOGTAG, "exit game---has inter ready, try to show inter");
            isInterReadyAdapter.showInterAd();
        } else if (isVideoReady()) {
            CommonLogUtil.i(LOGTAG, "exit game---has video ready, try to show video");
            isVideoReadyAdapter.showVideo();
        }
        //展示退出游戏Dialog
        CommonLogUtil.i(LOGTAG, "exit game---try to show exit dialog");
        // Only the adapter of the config's current main channel gets channelExitGame; if that
        // channel has no SDK adapter, no exit call is made.
        for (JCChannel key : sdkAdapterMap.keySet()) {
            if (key == _adConfig.getCurrMainChannel()) {//退出游戏方法使用主渠道退出游戏
                final ChannelPluginSDKAdapter _channelPluginSDKAdapter = sdkAdapterMap.get(key);
                if (_channelPluginSDKAdapter != null) {
                    _channelPluginSDKAdapter.channelExitGame();
                }
            }
        }
    }

    /**
     * 判断当前渠道是否可以作为广告渠道进行工作
     *
     * @param pJCChannel JCChannel
     * @return boolean
     */
    public static boolean checkChannelCanDoWork(JCChannel pJCChannel) {

        // The main channel always passes. Any other channel passes only when both the location
        // check and canBastRquest return true; if either is false, the waterfalls skip it and move
        // on a level.
        if (pJCChannel == _adConfig.getCurrMainChannel() || ((ABCRequest.canReqByLocation(sContext) && _adConfig.canBastRquest()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 按优先级尝试显示banner，index最大为4
     *
     * @param index 优先级序号
     */
    public static void tryBanner(final int index) {
        CommonLogUtil.i(LOGTAG, "显示banner----->" + index);
        // The start event is sent once per waterfall, on its first level only.
        if (index == 0) {
            UmengHelper.upJinchanBannerEvent(UmengHelper.EVENT_JC_SHOWBANNER_0, "try to show banner total", AssetsCommonHelper.getMChannel());//友盟统计
        }
        // The priority map gives the channel for each level; a missing key yields null, which ends
        // the waterfall below.
        final JCChannel _jcChannel = _adConfig.getChannelPriorityMap().get("banner_" + index);

        // Waterfall over config keys banner_0 to banner_4. It moves to the next level when the
        // channel may not work here, or its adapter is missing, not working, or reports a show
        // failure. It ends at the first absent key or past index 4 and then reports
        // allBannerShowFailure. Example: banner_0 fails and banner_1 is absent, so two attempts
        // are made before the failure report.
        if (index <= 4 && _jcChannel != null) {
            // A channel that may not work here is passed over for the next level.
            if (!checkChannelCanDoWork(_jcChannel)) {
                CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "],不显示广告by(s | w | p)");
                tryBanner(index + 1);
                return;
            }

            // An adapter that is absent or reports isWork false is passed over just like a failed
            // show.
            ChannelPluginBannerAdapter _channelPluginBannerAdapter = bannerAdapterMap.get(_jcChannel);
            if (_channelPluginBannerAdapter != null && _channelPluginBannerAdapter.isWork()) {
                CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "],尝试显示广告");
                // The listener keeps index, so a failure reported later still continues from the
                // level that failed.
                _channelPluginBannerAdapter.showBanner(_adConfig.getChannelParamJson(_jcChannel), new ChannelBannerNotifyListener() {

                    @Override
                    public void sendChannelShowBannerSuccess(ChannelPluginBannerAdapter pChannelPluginBannerAdapter) {
                        CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]显示banner-----> 成功 ！！！");
                        AdRunTimeController.getInstance().bannerShowSuccess(pChannelPluginBannerAdapter);
                        UmengHelper.upJinchanBannerEvent(UmengHelper.EVENT_JC_SHOWBANNER, "appid [" +
                                AssetsCommonHelper.getMGameid() + "] banner show.", _jcChannel.getChannelName());
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelShowBannerSuccess();
                    }

                    @Override
                    public void sendChannelShowBannerFailure(ChannelPluginBannerAdapter pChannelPluginBannerAdapter, String pCode, String pErrorMsg) {
                        CommonLogUtil.e(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]显示banner-----> 失败[" + pCode + "][" + pErrorMsg + "] ！！！");
                        AdRunTimeController.getInstance().bannerShowFailure(pChannelPluginBannerAdapter, pCode, pErrorMsg);
                        UmengHelper.upJinchanBannerEvent(UmengHelper.EVENT_JC_SHOWBANNER_FAILURE, "appid [" + AssetsCommonHelper.getMGameid() + "] banner show error by ["
                                + pCode + "][" + pErrorMsg + "]", _jcChannel.getChannelName());
                        // The next level is tried before the user listener hears of this failure,
                        // so the user gets one onChannelShowBannerFailure for each level that
                        // fails to show.
                        int next = index + 1;
                        tryBanner(next);
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelShowBannerFailure(pCode, pErrorMsg);
                    }
                });


            } else {
                CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]初始化失败，尝试下一级广告源banner");
                int next = index + 1;
                tryBanner(next);
            }
        } else {
            // Reached both by passing index 4 and by a gap in the keys. Banners keep no index
            // state, so each new tryBanner(0) starts the whole list again.
            AdRunTimeController.getInstance().allBannerShowFailure(bannerAdapterMap);
        }
    }


    /**
     * 插页可展示
     *
     * @return 插页是否已准备好
     */
    public static boolean isInterReady() {
        // False until some inter request has succeeded, and also false when the stored adapter no
        // longer reports an ad ready.
        if (isInterReadyAdapter != null && isInterReadyAdapter.isInterAdReady())
            return true;
        return false;
    }

    /**
     * 展示插页
     */
    public static void showInter() {
        // Showing uses the adapter stored by the last request success, not the channel at
        // interIndex.
        if (isInterReady()) {// 插屏已经准备好了
            isInterReadyAdapter.showInterAd();
        } else {//插屏未准备好，尝试下一级
            CommonLogUtil.e(LOGTAG, "当前广告源[" + (isInterReadyAdapter != null ? isInterReadyAdapter.getSDKAdapter().getChannelName() : "") + "]插屏未准备，尝试请求下一级广告源插屏");
            // This branch only requests; nothing is shown by this call, and the caller must call
            // showInter again once isInterReady turns true. Example: after a show, interIndex is
            // 0, so the retry starts at inter_1 and does not ask inter_0 again.
            tryRequestInter(interIndex + 1);
        }
    }

    private static int interIndex = 0;

    /**
     * 按优先级尝试请求插屏，index最大为4
     *
     * @param index 优先级序号
     */
    public static void tryRequestInter(final int index) {
        if (index == 0) {
            // A fresh waterfall drops the old ready adapter, so isInterReady stays false until a
            // level of this run succeeds.
            isInterReadyAdapter = null;
            UmengHelper.upJinchanInterEvent(UmengHelper.EVENT_JC_REQUESTINTER_0, "try to request inter total", AssetsCommonHelper.getMChannel());
        }
        CommonLogUtil.i(LOGTAG, "请求inter----->" + index);
        final JCChannel _jcChannel = _adConfig.getChannelPriorityMap().get("inter_" + index);

        if (index <= 4 && _jcChannel != null) {
            // Skipped channels do not update interIndex, so a resume never points at a skipped
            // level.
            if (!checkChannelCanDoWork(_jcChannel)) {
                CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "],不请求广告by(s | w | p)");
                tryRequestInter(index + 1);
                return;
            }
            // interIndex is the last priority level requested, and is reset to 0 when an inter
            // is shown. showInter resumes the waterfall at interIndex + 1: after levels 0 and 1
            // were tried, the retry starts at inter_2. If interIndex + 1 is above 4, the retry
            // goes straight to allInterRequestFailure.
            interIndex = index;
            ChannelPluginInterAdapter _channelPluginInterAdapter = interAdapterMap.get(_jcChannel);
            // An adapter that is absent or not working sends the waterfall on to the next level
            // without any request event.
            if (_channelPluginInterAdapter != null && _channelPluginInterAdapter.isWork()) {
                UmengHelper.upJinchanInterEvent(UmengHelper.EVENT_JC_REQUESTINTER, "appid [" +
                        AssetsCommonHelper.getMGameid() + "]request inter.", _jcChannel.getChannelName());
                _channelPluginInterAdapter.requestInterAd(_adConfig.getChannelParamJson(_jcChannel), new ChannelInterNotifyAdListener() {
                    @Override
                    public void sendChannelShowSuccess(ChannelPluginInterAdapter pChannelPluginInterAdapter) {
                        CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]显示inter-----> 成功！！！");
                        // Any successful show resets the resume point, so the next showInter retry
                        // starts at inter_1.
                        interIndex = 0;
                        AdRunTimeController.getInstance().interShowStart();
                        UmengHelper.upJinchanInterEvent(UmengHelper.EVENT_JC_SHOWINTER, "appid [" +
                                AssetsCommonHelper.getMGameid() + "]show inter", _jcChannel.getChannelName());
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelShowInterSuccess();
                    }

                    @Override
                    public void sendChannelShowFailure(ChannelPluginInterAdapter pChannelPluginInterAdapter, String pCode, String pErrorMsg) {
                        CommonLogUtil.e(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]显示inter-----> 失败[" + pCode + "][" + pErrorMsg + "] ！！！");
                        AdRunTimeController.getInstance().interShowFailure(pChannelPluginInterAdapter, pCode, pErrorMsg);
                        int next = index + 1;
                        // A failed show also goes down the list, from this listener's own index
                        // and not from interIndex.
                        tryRequestInter(next);
                        UmengHelper.upJinchanInterEvent(UmengHelper.EVENT_JC_SHOWINTER_FAILURE, "appid [" +
                                AssetsCommonHelper.getMGameid() + "]show inter errpor by [" + pCode + "][" + pErrorMsg, _jcChannel.getChannelName());
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelShowInterFailure(pCode, pErrorMsg);
                    }

                    @Override
                    public void sendChannelRequestSuccess(ChannelPluginInterAdapter pChannelPluginInterAdapter) {
                        CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]请求inter-----> 成功！！！");
                        AdRunTimeController.getInstance().interRequestSuccess(pChannelPluginInterAdapter);
                        // This is where the waterfall stops: no further level is requested after a
                        // success, and this adapter becomes the one showInter and exitGame use.
                        isInterReadyAdapter = pChannelPluginInterAdapter;
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelRequestInterSuccess();
                    }

                    @Override
                    public void sendChannelRequestFailure(ChannelPluginInterAdapter pChannelPluginInterAdapter, String pCode, String pErrorMsg) {
                        CommonLogUtil.e(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]请求inter-----> 失败[" + pCode + "][" + pErrorMsg + "] ！！！");
                        AdRunTimeController.getInstance().interRequestFailure(pChannelPluginInterAdapter, pCode, pErrorMsg);
                        int next = index + 1;
                        // A failed request moves down a level; the runtime controller hears of the
                        // failure before the next request is made, the event upload and the user
                        // listener after it.
                        tryRequestInter(next);
                        UmengHelper.upJinchanInterEvent(UmengHelper.EVENT_JC_REQUESTINTER_FAILURE, "appid [" +
                                AssetsCommonHelper.getMGameid() + "]request inter errpor by [" + pCode + "][" + pErrorMsg, _jcChannel.getChannelName());
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelRequestInterFailure(pCode, pErrorMsg);
                    }

                    @Override
                    public void sendChannelClosed(ChannelPluginInterAdapter pChannelPluginInterAdapter, boolean isClosed) {
                        // A close callback with false does nothing.
                        if (isClosed) {//插屏被关闭了
                            if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                                JCSDK.mChannelSDKListener.onChannelInterClosed();
                            UmengHelper.upJinchanInterEvent(UmengHelper.EVENT_JC_CLOSEINTER, "appid [" +
                                    AssetsCommonHelper.getMGameid() + "]close inter", _jcChannel.getChannelName());
                            AdRunTimeController.getInstance().interShowSuccessAndClosed(pChannelPluginInterAdapter);//插页展示成功被关闭埋点
                        }
                    }
                });
            } else {

                CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]初始化失败，尝试下一级广告源inter");
                int next = index + 1;
                tryRequestInter(next);
            }
        } else {
            // The inter ready adapter is not touched here; if the run began at index 0 it stays
            // null, so isInterReady stays false.
            AdRunTimeController.getInstance().allInterRequestFailure(interAdapterMap);
        }
    }

    private static int videoIndex = 0;

    /**
     * 按优先级尝试请求视频，index最大为4
     *
     * @param index 优先级序号
     */
    public static void tryRequestVideo(final int index) {
        if (index == 0) {
            // A fresh video waterfall drops the old ready adapter, as the inter one does.
            isVideoReadyAdapter = null;
            UmengHelper.upJinchanVideoEvent(UmengHelper.EVENT_JC_REQUESTVIDEO_0, "try to request video total", AssetsCommonHelper.getMChannel());
        }
        CommonLogUtil.i(LOGTAG, "请求Video----->" + index);
        final JCChannel _jcChannel = _adConfig.getChannelPriorityMap().get("video_" + index);

        if (index <= 4 && _jcChannel != null) {
            // Skipped channels do not update videoIndex.
            if (!checkChannelCanDoWork(_jcChannel)) {
                CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "],不请求广告by(s | w | p)");
                tryRequestVideo(index + 1);
                return;
            }
            // videoIndex works like interIndex. It is the last level requested and is reset on a
            // successful show. showVideo() without an argument resumes from videoIndex + 1.
            videoIndex = index;
            ChannelPluginRewardVideoAdapter _channelPluginRewardVideoAdapter = videoAdapterMap.get(_jcChannel);
            // An adapter that is absent or not working sends the waterfall on to the next level.
            if (_channelPluginRewardVideoAdapter != null && _channelPluginRewardVideoAdapter.isWork()) {
                UmengHelper.upJinchanVideoEvent(UmengHelper.EVENT_JC_REQUESTVIDEO, "appid [" +
                        AssetsCommonHelper.getMGameid() + "]request video.", _jcChannel.getChannelName());
                _channelPluginRewardVideoAdapter.requestVideo(_adConfig.getChannelParamJson(_jcChannel), new ChannelRewardVideoNotifyListener() {

                    @Override
                    public void sendChannelShowSuccess(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter) {
                        CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]显示video-----> 成功！！！");
                        // A successful show resets the resume point, so the next showVideo() retry
                        // starts at video_1.
                        videoIndex = 0;
                        AdRunTimeController.getInstance().videoShowStart();
                        UmengHelper.upJinchanVideoEvent(UmengHelper.EVENT_JC_SHOWVIDEO, "appid ["
                                + AssetsCommonHelper.getMGameid() + "]show video", _jcChannel.getChannelName());
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelShowVideoSuccess();
                    }

                    @Override
                    public void sendChannelShowFailure(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter, String pCode, String pErrorMsg) {
                        CommonLogUtil.e(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]显示video-----> 失败[" + pCode + "][" + pErrorMsg + "] ！！！");
                        int next = index + 1;
                        // A failed show requests the next level from this listener's index before
                        // the failure is passed to the runtime controller.
                        tryRequestVideo(next);
                        AdRunTimeController.getInstance().videoShowFailure(pChannelPluginRewardVideoAdapter, pCode, pErrorMsg);
                        UmengHelper.upJinchanVideoEvent(UmengHelper.EVENT_JC_SHOWVIDEO_FAILURE, "appid [" + AssetsCommonHelper.getMGameid()
                                + "]show video errpor by [" + pCode + "][" + pErrorMsg, _jcChannel.getChannelName());
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelShowVideoFailure(pCode, pErrorMsg);
                    }

                    @Override
                    public void sendChannelRequestSuccess(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter) {
                        CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]请求video-----> 成功！！！");
                        AdRunTimeController.getInstance().videoRequestSuccess(pChannelPluginRewardVideoAdapter);
                        // The waterfall stops here, and this adapter becomes the one both
                        // showVideo overloads and exitGame use.
                        isVideoReadyAdapter = pChannelPluginRewardVideoAdapter;
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelRequestVideoSuccess();
                    }

                    @Override
                    public void sendChannelRequestFailure(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter, String pCode, String pErrorMsg) {
                        CommonLogUtil.e(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]请求video-----> 失败[" + pCode + "][" + pErrorMsg + "] ！！！");
                        AdRunTimeController.getInstance().videoRequestFailure(pChannelPluginRewardVideoAdapter, pCode, pErrorMsg);
                        UmengHelper.upJinchanVideoEvent(UmengHelper.EVENT_JC_REQUESTVIDEO_FAILURE, "appid [" +
                                AssetsCommonHelper.getMGameid() + "]request video errpor by ["
                                + pCode + "][" + pErrorMsg, _jcChannel.getChannelName());
                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelRequestVideoFailure(pCode, pErrorMsg);
                        // Unlike the inter waterfall, the user listener hears of the failure
                        // before the next level is requested.
                        int next = index + 1;
                        tryRequestVideo(next);
                    }

                    @Override
                    public void sendChannelRewarded(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter, boolean reward) {
                        CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]关闭广告，是否激励-----> " + reward + "！！！");
                        AdRunTimeController.getInstance().videoChannelRewarded(pChannelPluginRewardVideoAdapter, reward);

                        UmengHelper.upJinchanVideoRewardEvent(UmengHelper.EVENT_JC_VIDEOREWARD, "appid [" +
                                AssetsCommonHelper.getMGameid() + "] video reward[" + reward + "]", _jcChannel.getChannelName(), reward);

                        // mRewardVideoInterface is set by showVideo(RewardVideoInterface) and
                        // hears one reward; a later video's reward does not reach it.
                        if (mRewardVideoInterface != null) {
                            // The receiver gets one of two fixed strings, chosen by the reward
                            // flag, and is then cleared.
                            mRewardVideoInterface.isVideoRewarded(reward ? "reward" : "don't reward");
                            mRewardVideoInterface = null;
                        }

                        if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                            JCSDK.mChannelSDKListener.onChannelRewarded(reward);
                    }

                    @Override
                    public void sendChannelClosed(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter, boolean isClosed) {
                        if (isClosed) {//视频广告被关闭了
                            if (JCSDK.mChannelSDKListener != null)//判断用户是否有自己的回调
                                JCSDK.mChannelSDKListener.onChannelVideoClosed();
                            UmengHelper.upJinchanVideoEvent(UmengHelper.EVENT_JC_CLOSEVIDEO, "appid [" + AssetsCommonHelper.getMGameid() + "] video close", _jcChannel.getChannelName());
                            AdRunTimeController.getInstance().videoShowSuccessAndClosed(pChannelPluginRewardVideoAdapter);
                            // Only the value 1 starts a fresh inter waterfall at inter_0 after a
                            // video is closed; any other value does nothing here.
                            if (_adConfig.showVideoEndNeedShowInter == 1) {//视频广告关闭之后是否请求插页广告
                                tryRequestInter(0);
                            }
                        }
                    }
                });
            } else {
                CommonLogUtil.i(LOGTAG, "当前广告源[" + _jcChannel.getChannelName() + "]初始化失败，尝试下一级广告源video");
                int next = index + 1;
                tryRequestVideo(next);
            }
        } else {
            // Reached after passing video_4 or at the first missing key. Example: video_0 and
            // video_1 fail and video_2 is absent, then allVideoRequestFailure runs and, when the
            // flag is 1, the inter waterfall starts at inter_0.
            AdRunTimeController.getInstance().allVideoRequestFailure(videoAdapterMap);
            if (_adConfig.showVideoEndNeedShowInter == 1) {//所有视频请求失败后是否请求插页广告
                tryRequestInter(0);
            }
        }
    }

    /**
     * 开启splash
     */
    public static void trySplash(final JCChannel key) {
        // Only the given channel is tried; there is no splash waterfall, and a failed splash does
        // not fall back to another source.
        if (splashAdapterMap.containsKey(key)) {
            ChannelPluginSplashAdapter _channelPluginSplashAdapter = splashAdapterMap.get(key);
            // An adapter that is absent or not working is passed over without a log line, unlike a
            // channel that has no splash entry.
            if (_channelPluginSplashAdapter != null && _channelPluginSplashAdapter.isWork()) {
                CommonLogUtil.i(LOGTAG, "当前广告源[" + key.getChannelName() + "],尝试显示开屏");
                _channelPluginSplashAdapter.showSplash(_adConfig.getChannelParamJson(key), new ChannelSplashNotifyListener() {

                    @Override
                    public void sendChannelShowSplashSuccess(ChannelPluginSplashAdapter pChannelPluginSplashAdapter) {
                        CommonLogUtil.i(LOGTAG, "当前广告源[" + key.getChannelName() + "]显示splash-----> 成功 ！！！");
                        UmengHelper.upJinchanSplashEvent(UmengHelper.EVENT_JC_SHOWSPLASH, "appid [" +
                                AssetsCommonHelper.getMGameid() + "] splash show.", key.getChannelName());
                    }

                    @Override
                    public void sendChannelShowSplashFailure(ChannelPluginSplashAdapter pChannelPluginSplashAdapter, String pCode, String pErrorMsg) {
                        CommonLogUtil.e(LOGTAG, "当前广告源[" + key.getChannelName() + "]显示splash-----> 失败[" + pCode + "][" + pErrorMsg + "] ！！！");
                        UmengHelper.upJinchanSplashEvent(UmengHelper.EVENT_JC_SHOWSPLASH_FAILURE, "appid [" + AssetsCommonHelper.getMGameid() + "] splash show error by ["
                                + pCode + "][" + pErrorMsg + "]", key.getChannelName());

                    }
                });
            }

        } else {
            CommonLogUtil.i(LOGTAG, "当前广告源[" + key.getChannelName() + "]未接入splash！！！");
        }
    }


    /**
     * 视频是否已准备好
     *
     * @return 视频是否可展示
     */
    public static boolean isVideoReady() {
        // False until some video request has succeeded, and also false when the stored adapter no
        // longer reports a video ready.
        if (isVideoReadyAdapter != null && isVideoReadyAdapter.isVideoReady())
            return true;
        return false;
    }


    /**
     * 展示视频
     */
    public static void showVideo() {
        if (isVideoReady()) {// 视频已经准备好了
            isVideoReadyAdapter.showVideo();
        } else {//视频未准备好，尝试下一级
            CommonLogUtil.e(LOGTAG, "当前广告源[" + (isVideoReadyAdapter != null ? isVideoReadyAdapter.getSDKAdapter().getChannelName() : "") + "]视频未准备，尝试请求下一级广告源视频");
            // This branch only requests the next level; the caller must call showVideo again once
            // isVideoReady is true.
            tryRequestVideo(videoIndex + 1);
        }
    }


    /**
     * 播放广告，传入的rewardVideoInterface可判断是否得到奖励
     *
     * @param rewardVideoInterface 是否得到奖励
     */
    public static void showVideo(JCSDK.RewardVideoInterface rewardVideoInterface) {
        CommonLogUtil.d(LOGTAG, "show reward video");
        // The receiver is stored even when no video is ready; it then waits for the next rewarded
        // callback of any later video.
        mRewardVideoInterface = rewardVideoInterface;
        // Unlike showVideo(), when no video is ready this overload starts no request and shows
        // nothing.
        if (isVideoReady()) {
            isVideoReadyAdapter.showVideo();
        }

    }


}
