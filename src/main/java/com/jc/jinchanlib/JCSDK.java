/*
 * Static entry point of the SDK. onProxyAttachBaseContext runs first: it loads asset data and
 * starts SDKContext with the game id and channel. When a strategy string is already stored, it
 * also calls each configured adapter class's initApplication and initActivity by reflection. init
 * then records the activity and listener, starts SdkExternalService and, on the main thread, calls
 * initSDK reflectively on every configured adapter class plus the h5ad AdHelper. Each of those
 * builds a Builder whose builder() puts its adapters into PluginAdapterManager maps keyed by
 * channel, after which PluginAdapterManager.initALLSDK starts them. The ad methods then delegate
 * to PluginAdapterManager, starting at priority 0.
 */
package com.jc.jinchanlib;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.jc.common.Const;
import com.jc.gameAdapter.JCChannel;
import com.jc.gameAdapter.listeners.ChannelSDKListener;
import com.jc.gameAdapter.plugins.ChannelPluginBannerAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginInterAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginRewardVideoAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginSDKAdapter;
import com.jc.gameAdapter.plugins.ChannelPluginSplashAdapter;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.jc.jinchanlib.common.ReflectUtil;
import com.jc.jinchanlib.common.SharedPreferencesUtil;
import com.jc.jinchanlib.control.AdConfig;
import com.jc.jinchanlib.control.AssetsCommonHelper;
import com.jc.jinchanlib.control.UmengHelper;
import com.jc.jinchanlib.core.PluginAdapterManager;
import com.jc.jinchanlib.extS.SdkExternalService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;

public class JCSDK {


    /**
     * Last non-null activity passed to init; init falls back to it when given null, and
     * sdkRetryInit hands it to Umeng.
     */
    public static Activity sActivity;

    /**
     * log{@link #TAG}
     */
    protected static String   TAG          = "jcExtlog>";
    /**
     * Recreated on every init call, always bound to the main looper.
     */
    static            Handler mHandler;
    /**
     * 静态回调函数
     */
    public static     ChannelSDKListener mChannelSDKListener;

    /**
     *H5插屏广告适配器类名
     **/
    private static final String H5AD_ADAPTER_NAME = "com.jc.h5adlib.AdHelper";


    /**
     * 最高优先级
     */
    public static final int HIGHTEST_PRIORITY = 0;

    /**
     * Passed through showRewardVideo to PluginAdapterManager.showVideo; it receives a reward
     * description string.
     */
    public interface RewardVideoInterface {
        void isVideoRewarded(String pRewardInfo);
    }

    /**
     * 获取建造对象
     */
    static JCSDK.Builder sBuilder;

    /**
     * Each call replaces sBuilder and puts only the non-null adapters into their maps under the
     * builder's channel. A second builder for the same channel therefore overwrites that channel's
     * adapters of the types it supplies and leaves the others. The context of the most recent
     * builder is the one handed to PluginAdapterManager.
     */
    private static void setBuilder(JCSDK.Builder pBuilder) {

        JCSDK.sBuilder = pBuilder;

        if (sBuilder.mChannelPluginSDKAdapter != null) {
            PluginAdapterManager.sdkAdapterMap.put(sBuilder.mJCChannel, sBuilder.mChannelPluginSDKAdapter);
        }

        if (sBuilder.mChannelPluginBannerAdapter != null) {
            PluginAdapterManager.bannerAdapterMap.put(sBuilder.mJCChannel, sBuilder.mChannelPluginBannerAdapter);
        }

        if (sBuilder.mChannelPluginInterAdapter != null) {
            PluginAdapterManager.interAdapterMap.put(sBuilder.mJCChannel, sBuilder.mChannelPluginInterAdapter);
        }

        if (sBuilder.mChannelPluginRewardVideoAdapter != null) {
            PluginAdapterManager.videoAdapterMap.put(sBuilder.mJCChannel, sBuilder.mChannelPluginRewardVideoAdapter);
        }

        if (sBuilder.mChannelPluginSplashAdapter != null) {
            PluginAdapterManager.splashAdapterMap.put(sBuilder.mJCChannel, sBuilder.mChannelPluginSplashAdapter);
        }

        //在适配器列表信息存入后，设置上下文
        PluginAdapterManager.setContext(pBuilder.mContext);
    }

    public static void onResume() {
        UmengHelper.onResume();
    }

    public static void onPause() {
        UmengHelper.onPause();
    }

    /**
     * When no Activity is given and none was set before, the process exits; when one was set
     * before, it is kept and used again.
     */
    public static void init(Activity pActivity, ChannelSDKListener channelSDKListener) {

        // With a null activity and none stored, the process exits; with one stored, init goes on
        // using it.
        if (pActivity == null) {
            // 初始化失败
            CommonLogUtil.e(TAG, "[jcsdk][start] ---> init error,activity error....");
            if (sActivity == null) {
                System.exit(0);
            }
        }
        // Assigned even when null, replacing any earlier listener.
        mChannelSDKListener = channelSDKListener;
        if (pActivity != null) {
            sActivity = pActivity;
        }
        mHandler = new Handler(Looper.getMainLooper());

        SDKContext.getInstance().setContext(sActivity);
        // The Application is updated only from a non-null activity; otherwise the one set earlier
        // on SDKContext stays.
        if (pActivity != null) {
            SDKContext.getInstance().setApplication(pActivity.getApplication());
        }

        // The service is started through the stored activity's Application, so this step also
        // works when init received null.
        CommonLogUtil.d(TAG, "[jcsdk][start] step 3------> start service ");
        //开启SdkExternalService
        sActivity.getApplication().startService(new Intent(sActivity, SdkExternalService.class));


        //初始化友盟与渠道sdk
        sdkRetryInit(sActivity);
    }


    /**
     * 在主线程中初始化友盟与各渠道sdk
     */
    public static void sdkRetryInit(final Activity pActivity) {
        // Runs through SDKContext.runOnMainThread, so Umeng and channel initialization happen on
        // the main thread.
        SDKContext.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                AdConfig adConfig = SDKContext.getInstance().getAdConfig();
                // Without an AdConfig nothing is initialized here, not even Umeng.
                if (adConfig != null) {
                    CommonLogUtil.d(TAG, "[jcsdk][start] step 4------> start umeng ");
                    // 初始化友盟
                    UmengHelper.initUmeng(sActivity, adConfig.getUmengKey(), adConfig.getUmengChannel());
                    UmengHelper.upJinchanNetEvent();


                    CommonLogUtil.d(TAG, "[jcsdk][start] step 5------> start init sdk ");
                    // 初始化渠道sdk
                    if (adConfig.getAllChannelAdapterName().size() != 0) {
                        //初始化sdk与适配器
                        for (String adapterName : adConfig.getAllChannelAdapterName()) {
                            // Reflection calls the static initSDK(Activity) of each adapter class
                            // named in the config; for a class like AdHelper, that builds a
                            // Builder and registers its plugin adapters.
                            ReflectUtil.invokeInitMethod(adapterName, "initSDK", pActivity);
                        }
                        // The h5ad adapter is added after the configured ones, and only when that
                        // list is non-empty; an empty list skips it and initALLSDK as well.
                        ReflectUtil.invokeInitMethod(H5AD_ADAPTER_NAME, "initSDK", pActivity);

                        // Runs only after every initSDK call above has returned, so it sees all
                        // the adapters they registered.
                        PluginAdapterManager.initALLSDK(pActivity);
                    }
                }
            }
        });


    }

    /**
     * 展示Banner
     */
    public static void showBanner() {
        // Every request starts from priority 0, the highest.
        PluginAdapterManager.tryBanner(HIGHTEST_PRIORITY);
    }

    /**
     * 加载插屏
     */
    public static void requestInterAd() {
        PluginAdapterManager.tryRequestInter(HIGHTEST_PRIORITY);
    }

    /**
     * 插屏广告是否准备
     */
    public static boolean isInterAdReady() {
        return PluginAdapterManager.isInterReady();
    }

    /**
     * 展示插屏
     */
    public static void showInterAd() {
        PluginAdapterManager.showInter();
    }

    /**
     * 加载RewardVideoAd ad
     */
    public static void requestVideo() {
        PluginAdapterManager.tryRequestVideo(HIGHTEST_PRIORITY);
    }

    /**
     * video is ready
     */
    public static boolean isRewardVideoReady() {
        return PluginAdapterManager.isVideoReady();
    }

    /**
     * 展示激励视频
     */
    public static void showRewardVideo() {
        PluginAdapterManager.showVideo();
    }

    /**
     * 发放奖励回调函数
     */
    public static void showRewardVideo(RewardVideoInterface pRewardVideoInterface) {
        PluginAdapterManager.showVideo(pRewardVideoInterface);
    }

    /**
     * 已经弃用
     */
    @Deprecated
    public static void showSplash() {
    }

    /**
     * 开发者需要调用这个游戏退出
     */
    public static void exitGame() {
        // Hands the exit over to the plugin manager.
        PluginAdapterManager.exitGame();
    }

    private static void sendRewardVideoMessage2Game() {
    }


    /**
     * 请求读取手机状态与写外部存储权限
     */
    public static void requestPermission(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for both permissions when either one is missing. Below Android 6.0 nothing is
            // requested, because those permissions are granted at install time. Request code 0
            // comes back in the activity's onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE}, 0);
            }
        }

    }


    /**
     * 加载本地配置并初始化sdk上下文
     */
    public static void onProxyAttachBaseContext(final Context context) {

        CommonLogUtil.d(TAG, "[jcsdk][start] step 1------> load assets info ");
        //初始化外部sdk数据对象
        AssetsCommonHelper.initData(context);


        CommonLogUtil.d(TAG, "[jcsdk][start] step 2------> sdk request app Strategy");
        // The game id and channel read from assets just above feed SDKContext, so initData must
        // run first.
        SDKContext.getInstance().init(context, AssetsCommonHelper.getMGameid(), AssetsCommonHelper.getMChannel());

        String appStrategy = SharedPreferencesUtil.getString(context, Const.RESOURCE_HEAD , Const.SPUKEY.SPU_APP_STRATEGY_TYPE, "");
        // An empty or absent stored strategy marks the SDK as having none; in that case no adapter
        // lifecycle hooks are called here.
        if (TextUtils.isEmpty(appStrategy)) {
            SDKContext.getInstance().setHasStrategy(false);
        } else {
            SDKContext.getInstance().setHasStrategy(true);
            addChannelLiftcycleCallback();
        }
        // Runs in both branches, as the last step.
        closeAndroidPDialog();
    }

    /**
     * Acts only when SDKContext already holds an AdConfig. For each configured adapter class name,
     * it calls initApplication and then initActivity by reflection, in that order.
     */
    public static void addChannelLiftcycleCallback() {
        AdConfig adconfig = SDKContext.getInstance().getAdConfig();
        if (adconfig!=null){
            Iterator<String> iterator = adconfig.getAllChannelAdapterName().iterator();
            while (iterator.hasNext()) {
                String adapterName = iterator.next();
                ReflectUtil.invoke(adapterName,"initApplication");
                ReflectUtil.invoke(adapterName,"initActivity");
            }
        }
    }

    private static void closeAndroidPDialog() {
        // Only on Android 9 and later. Each reflective step has its own try block, so a failure in
        // the first does not stop the second, and exceptions are only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // This block only looks up the PackageParser$Package constructor and makes it
                // accessible; nothing is created from it.
                Class aClass = Class.forName("android.content.pm.PackageParser$Package");
                Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
                declaredConstructor.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                Class cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
                declaredMethod.setAccessible(true);
                Object activityThread = declaredMethod.invoke(null);
                Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
                mHiddenApiWarningShown.setAccessible(true);
                // Sets mHiddenApiWarningShown to true on the current ActivityThread instance.
                mHiddenApiWarningShown.setBoolean(activityThread, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 参数构建模式
     */
    public static final class Builder {

        /**
         * Passed to PluginAdapterManager.setContext when builder() runs.
         */
        Context mContext;
        /**
         * 渠道名字
         */
        JCChannel mJCChannel;

        /**
         * 插件
         */
        ChannelPluginBannerAdapter   mChannelPluginBannerAdapter;
        ChannelPluginInterAdapter    mChannelPluginInterAdapter;
        ChannelPluginRewardVideoAdapter mChannelPluginRewardVideoAdapter;
        ChannelPluginSplashAdapter   mChannelPluginSplashAdapter;
        /**
         * Each plugin slot stays null unless its add method received a non-null adapter.
         */
        ChannelPluginSDKAdapter      mChannelPluginSDKAdapter;


        public Builder(Context pContext, JCChannel pJCChannel) {
            mJCChannel = pJCChannel;
            mContext = pContext;
        }

        /**
         * 添加插件实现
         */
        public Builder addPluginSDKAdapter(ChannelPluginSDKAdapter pChannelPluginSDKAdapter) {
            // A null argument is ignored, keeping any adapter set before; each add method returns
            // the builder for chaining.
            if (pChannelPluginSDKAdapter != null) {
                mChannelPluginSDKAdapter = pChannelPluginSDKAdapter;
            }
            return this;
        }

        /**
         * 广告插件
         */
        public Builder addPluginBannerAdapter(ChannelPluginBannerAdapter pChannelPluginBannerAdapter) {
            if (pChannelPluginBannerAdapter != null) {
                mChannelPluginBannerAdapter = pChannelPluginBannerAdapter;
            }
            return this;
        }

        /**
         * 添加插屏
         */
        public Builder addPluginInterAdapter(ChannelPluginInterAdapter pChannelPluginInterAdapter) {
            if (pChannelPluginInterAdapter != null) {
                mChannelPluginInterAdapter = pChannelPluginInterAdapter;
            }
            return this;
        }


        /**
         * 添加视频
         */
        public Builder addPluginRewardVideoAdapter(ChannelPluginRewardVideoAdapter pChannelPluginRewardVideoAdapter) {
            if (pChannelPluginRewardVideoAdapter != null) {
                mChannelPluginRewardVideoAdapter = pChannelPluginRewardVideoAdapter;
            }
            return this;
        }

        /**
         * 添加开屏
         */
        public Builder addPluginSplashAdapter(ChannelPluginSplashAdapter pChannelPluginSplashAdapter) {
            if (pChannelPluginSplashAdapter != null) {
                mChannelPluginSplashAdapter = pChannelPluginSplashAdapter;
            }
            return this;
        }

        /**
         * Registers this builder's adapters through setBuilder; nothing reaches
         * PluginAdapterManager before this call.
         */
        public void builder() {
            setBuilder(this);
        }
    }


}
