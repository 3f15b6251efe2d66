/*
 * Shows one torvanix banner view, positioned by hand over the activity's content. showBanner
 * creates the shared view once, installs a fresh listener on each call, and starts a load unless a
 * reward video is playing. When the load succeeds, showBannerView computes a size from the screen
 * metrics and adds the view on the UI thread. hideView detaches the view before each add and when
 * the banner closes. Success is reported to the channel listener only when the SDK signals that
 * the banner was shown.
 */
package com.jalmetro;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jc.gameAdapter.callbacknotify.ChannelBannerNotifyListener;
import com.jc.gameAdapter.plugins.ChannelPluginBannerAdapter;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.torvanix.api.AdError;
import com.torvanix.banner.api.TorvaNixBannerListener;
import com.torvanix.banner.api.TorvaNixBannerView;

public class ChannelAdBannerHelper {

    private static final String LOGGER_TAG = ChannelAdBannerHelper.class.getSimpleName();

    /**
     * Created lazily on the first showBanner call with that call's activity, then reused, so later
     * calls from another activity still use the first activity's context.
     */
    private static TorvaNixBannerView mBannerView;


    /**
     * Set true when the SDK reports the banner shown, and false on load failure or close.
     */
    private static boolean isBShow = false;

    /**
     * The view is created before the ad id check, so a call with an empty id still leaves a view
     * behind. Each call replaces the listener, so callbacks go to the latest caller's channel
     * listener.
     */
    public static void showBanner(final Activity pActivity, final ChannelPluginBannerAdapter adapter, final ChannelBannerNotifyListener listener,final UpAdConfig adConfig){

        if(mBannerView==null){
            mBannerView = new TorvaNixBannerView(pActivity);
        }

        // Covers both a null and an empty id, and reports failure code "-1" without starting any
        // load.
        if(TextUtils.isEmpty(adConfig.getBannerAdid())){
            listener.sendChannelShowBannerFailure(adapter,"-1","banner adid is null");
            return;
        }
        Log.d(LOGGER_TAG, "[Banner] init...isTop? " + adConfig.isBannerIsTop());
        mBannerView.setBannerAdListener(new TorvaNixBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.d(LOGGER_TAG, "onBannerLoaded");
                // Loading only places the view; the channel learns of success later, in
                // onBannerShow.
                showBannerView(pActivity,adConfig.isBannerIsTop(),adConfig.getBannerTopMargin());
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.d(LOGGER_TAG, "onBannerFailed..." + adError.printStackTrace());
                isBShow = false;
                listener.sendChannelShowBannerFailure(adapter,adError.getCode(), adError.getDesc());
            }

            @Override
            public void onBannerClicked() {
                Log.d(LOGGER_TAG, "onBannerClicked...");
            }

            @Override
            public void onBannerShow() {
                Log.d(LOGGER_TAG, "onBannerShow...");
                isBShow = true;
                listener.sendChannelShowBannerSuccess(adapter);
            }

            @Override
            public void onBannerClose() {
                Log.d(LOGGER_TAG, "onBannerClose...");
                // Detaching the view on close means the next successful load adds it again without
                // a second copy.
                hideView();
                isBShow = false;
            }

            @Override
            public void onBannerAutoRefreshed() {
                Log.d(LOGGER_TAG, "onBannerAutoRefreshed...");
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.d(LOGGER_TAG, "onBannerAutoRefreshFail..." + adError.printStackTrace());
            }
        });

        // 视频播放时不加载Banner
        if(!ChannelAdVideoHelper.isVshow){
            // While ChannelAdVideoHelper.isVshow is true, no load starts and the channel listener
            // receives no success or failure for this call.
            CommonLogUtil.d("jcExtlog>","torvanix load bannder --- banner id is:"+adConfig.getBannerAdid());
            mBannerView.setUnitId(adConfig.getBannerAdid());
            mBannerView.loadAd();
        }
    }

    /**
     * Sizes the banner from the display. Example, portrait 1080x1920: the coefficient stays 10, so
     * the view is 980x192 with 50 px margins on both sides. In landscape 1920x1080 the coefficient
     * becomes 6, so the view is 1820x180. tmar is the distance from the top edge, or from the
     * bottom edge when isTop is false.
     */
    private static void showBannerView(final Activity pActivity,final boolean isTop,final int tmar) {
        // The video check is repeated here because a video may have started between load and load
        // callback; in that case the loaded banner is never added.
        if (mBannerView != null&&!ChannelAdVideoHelper.isVshow) {
            //获取屏幕信息
            DisplayMetrics dm = new DisplayMetrics();
            pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // 屏幕宽度（像素）
            final int screenWidth = dm.widthPixels;
            final int screenHeigh = dm.heightPixels;

            int height_coefficient = 10;
            if(screenHeigh<screenWidth){
                height_coefficient=6;
            }
            final int fwidth = screenWidth-100;
            final int fheight = screenHeigh/height_coefficient;

            // View changes are posted to the UI thread, whichever thread delivers the load
            // callback.
            pActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //若要保持只有一个view存在

                    hideView();

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fwidth, fheight);
                    layoutParams.leftMargin = 50;
                    if(isTop){
                        layoutParams.topMargin =tmar;
                    }else{
                        // Bottom placement, for example with 1920 height, 192 banner height and
                        // tmar 20: topMargin = 1920 - 192 - 20 = 1708.
                        layoutParams.topMargin = screenHeigh-fheight-tmar;
                    }

                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    mBannerView.setLayoutParams(layoutParams);

                    // The leading alpha byte 00 makes the background fully transparent.
                    mBannerView.setBackgroundColor(Color.parseColor("#00FF0000"));

                    pActivity.addContentView(mBannerView, layoutParams);
                }
            });
        }
    }

    //隐藏bannerview
    private static void hideView(){
        // Does nothing when the view was never created or is not attached.
        if(mBannerView!=null){
            ViewGroup viewGroup = (ViewGroup) mBannerView.getParent();
            if(viewGroup != null){
                viewGroup.removeView(mBannerView);
            }
        }
    }

}
