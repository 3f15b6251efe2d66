/*
 * Connects the JC ad framework's CHANNEL_BAIDU channel to BrideTraAdSDK and DKPlatform. initSDK
 * reads the channel parameter JSON once and registers five plugin adapters (SDK, banner,
 * interstitial, reward video, splash) with a JCSDK builder. Each ad adapter gets its seat from
 * that JSON through getBaiduViewEntity and shows ads on the activity given to initSDK. The
 * adapters share static state: the activity, the isSDKWork flag that their isWork methods return,
 * the video-ready and first-interstitial flags, the banner container and the latest adapter and
 * listener references used by SDK callbacks. initSDK must run before any adapter method, because
 * getBaiduViewEntity and the banner container use mActivity. initActivity separately registers a
 * destroy hook that frees banner, block and video resources.
 */
package com.jc.baidulib;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bridetra.alone.ssp.BrideTraAdSDK;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.InitListener;
import com.bridetra.alone.ssp.listener.TimeOutListener;
import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.DKPlatformSettings;
import com.bridetra.platform.single.callback.IDKSDKCallBack;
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
import com.jc.jinchanlib.common.CommonDeviceUtil;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.jc.plugin.JCSDKProxy;
import com.jc.plugin.adapter.callback.JCSDKActivityPluginAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class AdHelper {
    private static final String LOGGER_TAG = AdHelper.class.getName();

    private static Activity mActivity;
    /**
     * Returned by the isWork methods of the banner, interstitial, video and splash adapters. It is
     * set by startInitChannelSDK and by the init result.
     */
    private static boolean isSDKWork = false;

    /**
     * True only between a successful cacheVideo and the next showVideo or failed request.
     */
    private static boolean isVideoReady = false;
    private static ChannelInterNotifyAdListener mChannelInterNotifyAdListener;
    private static ChannelPluginSDKAdapter mChannelPluginSDKAdapter;
    private static ChannelPluginBannerAdapter mChannelPluginBannerAdapter;
    private static ChannelPluginInterAdapter mChannelPluginInterAdapter;
    private static ChannelPluginRewardVideoAdapter mChannelRewardVideoAdapter;
    private static ChannelPluginSplashAdapter mChannelSplashAdapter;

    private static FrameLayout mBannerFrameLayout;
    /**
     * Starts true and becomes false on the first requestInterAd with a non-null listener. No shown
     * code sets it back to true, so isInterAdReady stays true from then on.
     */
    private static boolean isFirst2RequestInter = true;

    //初始化，同横竖屏
    public static void initSDK(final Activity pActivity) {
        // Read once here and captured by every adapter, so later changes to the ad config do not
        // reach the adapters. The pParamsJson each adapter method receives is not used for the ad
        // seats.
        final String channelParams = SDKContext.getInstance().getAdConfig().getChannelParamJson(JCChannel.CHANNEL_BAIDU);
        // Set before the builder runs, because getBaiduViewEntity reads the orientation from
        // mActivity and addBannerFrameLayoutView builds the banner container on it.
        mActivity = pActivity;
        JCSDK.Builder builder = new JCSDK.Builder(mActivity, JCChannel.CHANNEL_BAIDU)
                .addPluginSDKAdapter(new ChannelPluginSDKAdapter() {
                    @Override
                    public void startInitChannelSDK(String pParamsJson, final ChannelSDKNotifyInterface pChannelSDKNotifyInterface) {
                        //百度品宣
                        BrideTraAdSDK.getInstance().initApplication(SDKContext.getInstance().getApplication());
                        BrideTraAdSDK.getInstance().setOnline(true, SDKContext.getInstance().getApplication());
                        BrideTraAdSDK.getInstance().setDebug(true);
                        BrideTraAdSDK.getInstance().setChannel("DK");
                        // Only a landscape orientation starts the platform in landscape. Any other
                        // value starts it in portrait.
                        boolean isLandscape = CommonDeviceUtil.orientation(pActivity) == Configuration.ORIENTATION_LANDSCAPE;
                        // Only a response whose function_code is 5001 goes on to bdgameInit. Any
                        // other code is ignored, and a response that is not JSON or has no
                        // function_code is only printed.
                        DKPlatform.getInstance().init(pActivity, isLandscape, DKPlatformSettings.SdkMode.SDK_PAY, new IDKSDKCallBack() {
                            @Override
                            public void onResponse(String response) {

                                try {
                                    JSONObject json = new JSONObject(response);
                                    int functionCode = json.getInt("function_code");
                                    if (functionCode == 5001) {
                                        Log.i(LOGGER_TAG, "百度品宣init success code[" + functionCode + "]:" + response);
                                        DKPlatform.getInstance().bdgameInit(pActivity, new IDKSDKCallBack() {
                                            @Override
                                            public void onResponse(String response) {
                                                Log.i(LOGGER_TAG, "百度品宣bbgameInit success");
                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                        //百度广告
                        mChannelPluginSDKAdapter = this;
                        BrideTraAdSDK.getInstance().init(pActivity, new InitListener() {
                            @Override
                            public void onBack(int code, String msg) {
                                // Code 0 means success, and any other code is reported as a
                                // failure carrying the code as a string.
                                if (code == 0) {
                                    Log.i(LOGGER_TAG, "百度AD init sussecc code[" + code + "]:" + msg);
                                    isSDKWork = true;
                                    pChannelSDKNotifyInterface.sendChannelSDKInitSuccessCallback(mChannelPluginSDKAdapter);
                                } else {
                                    Log.e(LOGGER_TAG, "百度AD init error code[" + code + "]:" + msg);
                                    isSDKWork = false;
                                    pChannelSDKNotifyInterface.sendChannelSDKInitFailureCallback(code + "", msg);
                                }
                            }
                        });
                        // Reports success and marks the SDK working as soon as init is started,
                        // without waiting for onBack. onBack then sets isSDKWork again from its
                        // own result code.
                        pChannelSDKNotifyInterface.sendChannelSDKInitSuccessCallback(mChannelPluginSDKAdapter);
                        isSDKWork = true;
                    }

                    @Override
                    public String getChannelName() {
                        return JCChannel.CHANNEL_BAIDU.getChannelName();
                    }

                    @Override
                    public String getChannelVersion() {
                        return null;
                    }

                    @Override
                    public boolean isWork() {
                        return false;
                    }

                    @Override
                    public void channelExitGame() {
                        // Whatever the exit response says, the activity is finished and the
                        // process is killed.
                        DKPlatform.getInstance().bdgameExit(pActivity, new IDKSDKCallBack() {
                            @Override
                            public void onResponse(String response) {
                                pActivity.finish();
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        });
                    }
                })
                .addPluginBannerAdapter(new ChannelPluginBannerAdapter() {

                    @Override
                    public boolean isWork() {
                        return isSDKWork;
                    }

                    @Override
                    public void showBanner(String pParamsJson, final ChannelBannerNotifyListener pChannelBannerNotifyListener) {
                        try {
                            mChannelPluginBannerAdapter = this;
                            //通过adType获取不同类型的adid
                            ViewEntity viewEntity = getBaiduViewEntity(channelParams, 0);
                            JSONObject bannerParams = new JSONObject(channelParams);
                            // Only the exact value "top" puts the banner at the top. Any other
                            // value, including a missing key, which optString turns into an empty
                            // string, puts it at the bottom. A missing topMargin counts as 0.
                            String location = bannerParams.optString("location");
                            boolean isTop = false;
                            if (location.equals("top")) {
                                isTop = true;
                            } else {
                                isTop = false;
                            }
                            int topMargin = bannerParams.optInt("topMargin");
                            // The container is built only when none is shown, so position and
                            // margin from later calls have no effect until the banner is closed.
                            addBannerFrameLayoutView(isTop, topMargin);

                            // The container is attached through runOnUiThread, so on a background
                            // call it may not yet be in the view tree when the SDK starts filling
                            // it.
                            BrideTraAdSDK.getInstance().showBannerView(pActivity, viewEntity, mBannerFrameLayout, new TimeOutListener() {
                                @Override
                                public void onSuccess(String bid) {
                                    CommonLogUtil.i(LOGGER_TAG, "baidu ad banner show success---" + bid);
                                    pChannelBannerNotifyListener.sendChannelShowBannerSuccess(mChannelPluginBannerAdapter);

                                }

                                @Override
                                public void onFailed(int errorCode) {
                                    CommonLogUtil.e(LOGGER_TAG, "baidu ad banner show banner fail---" + errorCode);
                                    pChannelBannerNotifyListener.sendChannelShowBannerFailure(mChannelPluginBannerAdapter, errorCode + "", "baidu ad banner show fail---" + errorCode);

                                }

                                @Override
                                public void onClick(int type) {
                                    // Type 1 closes the banner and removes its container, and type
                                    // 2 is only logged.
                                    if (type == 1) {
                                        // 1.关闭；2.查看详情；
                                        hideBanner();
                                        CommonLogUtil.i(LOGGER_TAG, "baidu ad banner hide");
                                    } else if (type == 2) {
                                        //查看详情
                                        CommonLogUtil.i(LOGGER_TAG, "baidu ad banner click");
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            // If channelParams is not valid JSON, no banner is shown and the
                            // listener gets neither success nor failure.
                            e.printStackTrace();
                        }
                    }
                })
                .addPluginInterAdapter(new ChannelPluginInterAdapter() {
                    @Override
                    public boolean isWork() {
                        return isSDKWork;
                    }

                    @Override
                    public void requestInterAd(String pParamsJson, final ChannelInterNotifyAdListener pChannelInterNotifyAdListener) {
                        //回调
                        mChannelInterNotifyAdListener = pChannelInterNotifyAdListener;
                        mChannelPluginInterAdapter = this;
                        // A null listener leaves isFirst2RequestInter unchanged, so isInterAdReady
                        // keeps returning false until a request has a listener.
                        if (pChannelInterNotifyAdListener != null) {
                            isFirst2RequestInter = false;
                            pChannelInterNotifyAdListener.sendChannelRequestSuccess(this);
                        }
                    }

                    @Override
                    public void showInterAd() {
                        //通过adType获取不同类型的adid
                        ViewEntity viewEntity = AdHelper.getBaiduViewEntity(channelParams, 1);

                        // The close, failure and success callbacks report to the listener from the
                        // most recent requestInterAd, not to one tied to this call.
                        BrideTraAdSDK.getInstance().showBlockView(pActivity, viewEntity, new TimeOutListener() {
                            //点击关闭或者查看详情操作的回调
                            @Override
                            public void onClick(int type) {
                                // Only a close (type 1) is passed to the listener. A detail click
                                // (type 2) is only logged.
                                if (type == 1) {
                                    // 1.关闭；2.查看详情；
                                    CommonLogUtil.i(LOGGER_TAG, "baidu ad inter close---" + type);
                                    if (mChannelInterNotifyAdListener != null){
                                        mChannelInterNotifyAdListener.sendChannelClosed(mChannelPluginInterAdapter, true);
                                    }
                                } else if (type == 2) {
                                    CommonLogUtil.i(LOGGER_TAG, "baidu ad inter click---" + type);
                                }
                            }

                            @Override
                            public void onFailed(int errorCode) {
                                CommonLogUtil.e(LOGGER_TAG, "baidu ad inter show fail---" + errorCode);
                                mChannelInterNotifyAdListener.sendChannelShowFailure(mChannelPluginInterAdapter, errorCode + "", "baidu ad inter show fail---" + errorCode);
                            }

                            @Override
                            public void onSuccess(String bid) {
                                CommonLogUtil.e(LOGGER_TAG, "baidu ad inter show success---" + bid);
                                mChannelInterNotifyAdListener.sendChannelShowSuccess(mChannelPluginInterAdapter);
                            }
                        });
                    }

                    //返回插屏是否可以播放
                    @Override
                    public boolean isInterAdReady() {
                        //还没有请求过插屏 就不能显示插屏广告
                        if(isFirst2RequestInter){
                            return false;
                        }
                        return true;
                    }
                })
                .addPluginRewardVideoAdapter(new ChannelPluginRewardVideoAdapter() {
                    @Override
                    public boolean isWork() {
                        return isSDKWork;
                    }

                    @Override
                    public void requestVideo(String pParamsJson, final ChannelRewardVideoNotifyListener pChannelRewardVideoNotifyListener) {
                        //回调
                        mChannelRewardVideoAdapter = this;
                        // Type 4 reads the "video" section. Each request caches a new video and
                        // resets the adapter reference that the callbacks report with.
                        ViewEntity viewEntity = getBaiduViewEntity(channelParams, 4);

                        BrideTraAdSDK.getInstance().cacheVideo(pActivity, viewEntity, new com.bridetra.alone.ssp.listener.CallBackListener() {
                            @Override
                            public void onReady() {
                                CommonLogUtil.i(LOGGER_TAG, "baidu ad video ready");
                                isVideoReady = true;
                                pChannelRewardVideoNotifyListener.sendChannelRequestSuccess(mChannelRewardVideoAdapter);
                            }

                            @Override
                            public void onFailMsg(String msg) {
                                CommonLogUtil.e(LOGGER_TAG, "baidu ad video request fail---" + msg);
                                isVideoReady = false;
                                // The SDK gives only a message, so the failure code sent on is
                                // always "-1".
                                pChannelRewardVideoNotifyListener.sendChannelRequestFailure(mChannelRewardVideoAdapter, "-1", msg);
                            }

                            @Override
                            public void onComplete() {
                                // Completion is only logged. The listener is told only through the
                                // position 1 click below.
                                CommonLogUtil.i(LOGGER_TAG, "baidu ad video complete");
                            }

                            @Override
                            public void onClick(int position) {
                                // Only position 1 is passed on, as a close of the video. Other
                                // positions are ignored.
                                if (position == 1) {
                                    CommonLogUtil.i(LOGGER_TAG, "baidu ad video click---" + position);
                                    pChannelRewardVideoNotifyListener.sendChannelClosed(mChannelRewardVideoAdapter, true);
                                }
                            }
                        });
                    }

                    @Override
                    public boolean isVideoReady() {
                        return isVideoReady;
                    }

                    @Override
                    public void showVideo() {
                        // The entity is rebuilt from the same snapshot; isVideoReady is not
                        // checked before showing, and the shown video is no longer ready.
                        isVideoReady = false;
                        ViewEntity viewEntity = AdHelper.getBaiduViewEntity(channelParams, 4);
                        BrideTraAdSDK.getInstance().showVideoImmediate(pActivity,viewEntity);
                    }
                })
                .addPluginSplashAdapter(new ChannelPluginSplashAdapter() {
                    @Override
                    public boolean isWork() {
                        return isSDKWork;
                    }

                    @Override
                    public void showSplash(String pParamsJson, final ChannelSplashNotifyListener pChannelSplashNotifyListener) {
                        mChannelSplashAdapter = this;
                        //通过adType获取不同类型的adid
                        ViewEntity viewEntity = getBaiduViewEntity(channelParams, 2);
                        BrideTraAdSDK.getInstance().showSplashScreenView(pActivity,viewEntity,
                                (ViewGroup) pActivity.getWindow().getDecorView(), new TimeOutListener() {
                                    @Override
                                    public void onSuccess(String bannerId) {
                                        CommonLogUtil.i(LOGGER_TAG, "baidu ad splash show success---" + bannerId);
                                        pChannelSplashNotifyListener.sendChannelShowSplashSuccess(mChannelSplashAdapter);
                                    }

                                    @Override
                                    public void onFailed(int errorCode) {
                                        CommonLogUtil.e(LOGGER_TAG, "baidu ad splash show faile---" + errorCode);
                                        pChannelSplashNotifyListener.sendChannelShowSplashFailure(mChannelSplashAdapter, errorCode + "", "baidu ad splash show faile---" + errorCode);
                                    }

                                    // Splash clicks are ignored.
                                    @Override
                                    public void onClick(int type) {

                                    }
                                });
                    }
                });
        // The adapters only take effect once this call hands the builder's configuration to JCSDK.
        builder.builder();
    }

    //监听百度广告生命周期
    public static void initActivity(){
        CommonLogUtil.i(LOGGER_TAG, "baidu ad add activity life cycle");
        //生命周期监听函数,添加用于广告释放资源
        JCSDKProxy.setActivityCallback(new JCSDKActivityPluginAdapter() {

            @Override
            public void onDestroy() {
                // Frees the banner, block (interstitial) and video resources when the host
                // activity is destroyed.
                BrideTraAdSDK.getInstance().onDestoryBanner();
                BrideTraAdSDK.getInstance().onDestoryBlock();
                BrideTraAdSDK.getInstance().onDestoryVideo();
            }

        });
    }

    // adType: 0 banner, 1 inter, 2 open, 4 video
    private static ViewEntity getBaiduViewEntity(String channelParams, int adType){
        ViewEntity viewEntity = new ViewEntity();
        try {
            JSONObject jsonObject = new JSONObject(channelParams);
            JSONObject adParams = null;
            // An adType outside 0, 1, 2 and 4 leaves adParams null, and the NullPointerException
            // is caught, giving an entity with nothing set.
            if (adType == 1) {
                adParams = jsonObject.optJSONObject("inter");
            } else if (adType == 0) {
                adParams = jsonObject.optJSONObject("banner");
            } else if (adType == 4) {
                adParams = jsonObject.optJSONObject("video");
            } else if (adType == 2) {
                adParams = jsonObject.optJSONObject("open");
            }
            // A section without "adid" gives seat id 0; a missing section or a non-numeric adid
            // returns the entity with no seat id set, which is 0 as well.
            String adid = adParams.optString("adid", "0");
            // Type and direction are set before the adid is parsed, so a non-numeric adid still
            // leaves them set.
            viewEntity.setType(adType);
            CommonLogUtil.i(LOGGER_TAG, "baidu ad [type---" + adType + "][adid---" + adid + "]");
            // The orientation comes from mActivity, the activity saved by initSDK, not from the
            // activity of the ad call.
            boolean isPortrait = CommonDeviceUtil.orientation(mActivity) == Configuration.ORIENTATION_PORTRAIT;
            // Direction 2 is sent for portrait; every other orientation sends 1.
            viewEntity.setDirection(isPortrait ? 2 : 1);
            viewEntity.setSeatId(Integer.parseInt(adid));
        } catch (JSONException | NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
        return viewEntity;
    }

    private static void addBannerFrameLayoutView(boolean isTop, int topMargin){
        // Builds a container only when none exists. The field is set at once, before the UI-thread
        // runnable runs, so a second call in the meantime does not build another.
        if (mBannerFrameLayout == null){
            mBannerFrameLayout = new FrameLayout(mActivity);
            DisplayMetrics dm = new DisplayMetrics();
            // Example: portrait 1080x1920 gives coefficient 10, width 980 and height 192.
            // Landscape 1920x1080 gives coefficient 6, width 1820 and height 180.
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            final int screenWidth = dm.widthPixels;
            final int screenHeigh = dm.heightPixels;
            //高度系数，为了获取合适的布局高度，
            final int height_coefficient = screenHeigh < screenWidth ? 6 : 10;
            //设置宽度，减少50*2px
            final int fwidth = screenWidth - 100;
            //根据高度系数，计算高度
            final int fheight = screenHeigh / height_coefficient;
            // Sizes are computed on the calling thread, but the view is attached on the UI thread
            // as Android requires.
            mActivity.runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fwidth, fheight);
                            // A 50 px left margin together with the width reduced by 100 centers
                            // the banner horizontally.
                            layoutParams.leftMargin = 50;
                            if (isTop){
                                // Top placement puts the container 50 px plus topMargin below the
                                // top edge of the content area.
                                layoutParams.topMargin = topMargin + 50;
                            }else{
                                // Bottom placement keeps a 50 px gap above the bottom edge, raised
                                // by topMargin. For 1920 px height, height 192 and topMargin 0
                                // this gives 1920 - 50 - 192 - 0 = 1678.
                                layoutParams.topMargin = screenHeigh - 50 - fheight - topMargin;
                            }
                            layoutParams.gravity = Gravity.TOP| Gravity.LEFT;
                            mBannerFrameLayout.setLayoutParams(layoutParams);
                            // Alpha 00 makes the container fully transparent, so only the banner
                            // drawn inside it is visible.
                            mBannerFrameLayout.setBackgroundColor(Color.parseColor("#00FF0000"));
                            mActivity.addContentView(mBannerFrameLayout, layoutParams);
                        }
                    }
            );
        }
    }
    /**
     * Detaches the container and drops the reference, so addBannerFrameLayoutView builds and
     * attaches a new one for the next banner.
     */
    private static void hideBanner(){
        if (mBannerFrameLayout != null){
            BrideTraAdSDK.getInstance().hideBannerView(mActivity, mBannerFrameLayout);
            // The parent is checked because the SDK call above may already have detached the
            // container.
            ViewGroup viewGroup = (ViewGroup)mBannerFrameLayout.getParent();
            if (viewGroup != null){
                viewGroup.removeView(mBannerFrameLayout);
            }
            mBannerFrameLayout = null;
        }
    }
}
