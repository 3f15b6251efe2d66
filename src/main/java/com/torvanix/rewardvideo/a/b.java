/*
 * Runs one reward video load request, which the base class c_2 calls through a(Context, long,
 * request). The method takes the reward video listener from the status manager when that manager
 * is an a_2. It then hands the request, cast to a custom adapter, to the loader together with the
 * stored mediation setting. The anonymous callback sends load success or failure back to the
 * inherited a(...) overloads. On playback events it records tracking codes and adapter logs and
 * notifies the listener. Play failure and close tracking work only through the adapter's log;
 * close also cleans the adapter.
 */
package com.torvanix.rewardvideo.a;

import android.app.Activity;
import android.content.Context;

import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.b.a.a;
import com.torvanix.b.b_2;
import com.torvanix.b.c_2;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoListener;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoListener;

/**
 * Reward video request handler. It relays the adapter's load result to the inherited a(...)
 * methods and its playback events to the listener it holds.
 */
public final class b extends c_2 {

    /**
     * Refreshed on every request, and only when the status manager is an a_2.
     */
    TorvaNixRewardVideoListener listener;
    /**
     * Passed to the loader on every request; it stays null until a(TorvaNixMediationSetting)
     * assigns it.
     */
    TorvaNixMediationSetting d;



    private void a(TorvaNixMediationSetting s) {
        d = s;
    }

    public b(long adId, long timeout
            , com.torvanix.d.c.b paramBase, com.torvanix.b.d.c trackingInfo) {
        super(adId, timeout, paramBase, trackingInfo);
    }


    /**
     * Timer ticks from the base class are ignored.
     */
    @Override
    public final void onTick(long l) {

    }

    /**
     * context must be an Activity and request a CustomRewardVideoAdapter, otherwise the casts
     * below throw ClassCastException. The callbacks capture only appContext, adId and request, so
     * they keep no reference to the activity.
     */
    @Override
    protected final void a(final Context context, final long adId,
                                         final com.torvanix.b.a.c request) {
        final Context appContext = context.getApplicationContext();

        // The listener is replaced only when the lookup returns an a_2. Otherwise it keeps its
        // previous value, possibly null, which is why every callback null-checks it.
        b_2 adStatusManager = b_2.a(b_3.r());
        if (adStatusManager instanceof a_2) {
            listener = ((a_2) adStatusManager).m;

        }

        // The setting d is passed as it stands, including null, when no setting has been stored.
        com.torvanix.rewardvideo.a.a.a.a((Activity) context, (CustomRewardVideoAdapter) request,
                request.getmUnitgroupInfo(), d,
                new CustomRewardVideoListener() {
                    @Override
                    public void onRewardedVideoAdLoaded(
                            CustomRewardVideoAdapter adapter) {
                        // Load success goes back into the base class with null as the final
                        // argument.
                        a(appContext, adId, request, null);
                    }

                    @Override
                    public void onRewardedVideoAdFailed(
                            CustomRewardVideoAdapter adapter, AdError errorMsg) {
                        // Load failure goes back to the base class with the adapter's error.
                        a(request, errorMsg);

                    }

                    @Override
                    public void onRewardedVideoAdPlayStart(
                            CustomRewardVideoAdapter adapter) {
                        // A null adapter skips all playback handling here, including the listener
                        // notification.
                        if (adapter != null) {
                            com.torvanix.b.d.c trackingInfo = adapter
                                    .getTrackingInfo();
                            // Play start records tracking code 8 and then code 4 against the same
                            // tracking info.
                            com.torvanix.b.f.a.a(appContext).a(
                                    8, trackingInfo);
                            com.torvanix.b.f.a.a(appContext).a(
                                    4, trackingInfo);

                            adapter.log(a.e.c,
                                    a.e.f, ""); // 上报视频开始播放
                            if (listener != null) {
                                listener
                                        .onRewardedVideoAdPlayStart();
                            }
                        }
                    }

                    @Override
                    public void onRewardedVideoAdPlayEnd(
                            CustomRewardVideoAdapter adapter) {
                        if (adapter != null) {
                            com.torvanix.b.d.c trackingInfo = adapter
                                    .getTrackingInfo();
                            // Play end records only tracking code 9.
                            com.torvanix.b.f.a.a(appContext).a(
                                    9, trackingInfo);
                            if (listener != null) {
                                listener
                                        .onRewardedVideoAdPlayEnd();
                            }
                        }
                    }

                    @Override
                    public void onRewardedVideoAdPlayFailed(
                            CustomRewardVideoAdapter adapter, AdError errorMsg) {
                        if (adapter != null) {
                            // The tracking info result is not used here.
                            adapter
                                    .getTrackingInfo();
                            // errorMsg.printStackTrace() produces the log payload, so a null
                            // errorMsg throws before the listener is notified.
                            adapter.log(a.e.c,
                                    a.e.g, errorMsg.printStackTrace()); // 上报视频播放错误
                            if (listener != null) {
                                listener
                                        .onRewardedVideoAdPlayFailed(errorMsg);
                            }
                        }

                    }

                    @Override
                    public void onRewardedVideoAdClosed(
                            CustomRewardVideoAdapter adapter, boolean isComplete) {
                        if (adapter != null) {
                            adapter
                                    .getTrackingInfo();

                            // The listener is notified first, then the close is logged, and clean
                            // runs last, because the log call still uses the adapter.
                            if (listener != null) {
                                listener
                                        .onRewardedVideoAdClosed(isComplete);
                            }
                            adapter.log(a.e.e,
                                    a.e.f, ""); // 上报视频关闭
                            adapter.clean();
                        }
                    }

                    @Override
                    public void onRewardedVideoAdPlayClicked(
                            CustomRewardVideoAdapter adapter) {
                        if (adapter != null) {
                            com.torvanix.b.d.c trackingInfo = adapter
                                    .getTrackingInfo();
                            // A click records tracking code 6 before the click is logged and
                            // forwarded.
                            com.torvanix.b.f.a.a(appContext).a(
                                    6, trackingInfo);
                            adapter.log(a.e.d,
                                    a.e.f, ""); // 上报视频点击
                            if (listener != null) {
                                listener
                                        .onRewardedVideoAdPlayClicked();
                            }
                        }
                    }
                });
    }


}
