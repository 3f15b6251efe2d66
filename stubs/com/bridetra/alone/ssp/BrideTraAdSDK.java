// Stand-in for the Baidu ad SDK. It fetches no ads: a seat id of 0 fails with ERROR_NO_SEAT, any
// other seat fills with a plain "Ad" placeholder view (a tap closes a banner). Every callback is
// posted to the main thread.
package com.bridetra.alone.ssp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.CallBackListener;
import com.bridetra.alone.ssp.listener.InitListener;
import com.bridetra.alone.ssp.listener.TimeOutListener;

/**
 * Keeps one shared instance whose setters only store flags (debug switches its Log.d output;
 * online and channel are only logged), with the Context and Application arguments ignored. A block
 * view is closed by the next posted task right after it is shown. A splash is removed after
 * SPLASH_MILLIS without any further callback. showVideoImmediate plays only a video that
 * cacheVideo accepted, once.
 */
public class BrideTraAdSDK {
    private static final String TAG = "BrideTraAdSDK";

    /** Error code for an entity without a seat id. */
    public static final int ERROR_NO_SEAT = 1001;
    /** onClick value for a close. */
    private static final int CLICK_CLOSE = 1;
    /** How long a splash stays over its parent. */
    private static final long SPLASH_MILLIS = 3000;

    private static BrideTraAdSDK instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debug;
    private boolean online;
    private String channel;
    private View bannerView;
    private View blockView;
    private CallBackListener videoListener;

    public static synchronized BrideTraAdSDK getInstance() {
        if (instance == null) {
            instance = new BrideTraAdSDK();
        }
        return instance;
    }

    public void initApplication(Application application) {
        // Nothing to prepare: the stand-in keeps no application state.
    }

    public void setOnline(boolean online, Context context) {
        this.online = online;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void init(Activity activity, final InitListener listener) {
        log("init channel=" + channel + " online=" + online);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBack(0, "success");
            }
        });
    }

    public void showBannerView(final Activity activity, ViewEntity entity, final ViewGroup container, final TimeOutListener listener) {
        if (failed(entity, listener)) {
            return;
        }
        final String bid = String.valueOf(entity.getSeatId());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                removeFromParent(bannerView);
                bannerView = placeholder(activity);
                // A tap on the banner is its close button.
                bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.onClick(CLICK_CLOSE);
                    }
                });
                container.addView(bannerView, fullSize());
                log("banner shown " + bid);
                listener.onSuccess(bid);
            }
        });
    }

    public void hideBannerView(Activity activity, ViewGroup container) {
        removeFromParent(bannerView);
        bannerView = null;
    }

    public void showBlockView(final Activity activity, ViewEntity entity, final TimeOutListener listener) {
        if (failed(entity, listener)) {
            return;
        }
        final String bid = String.valueOf(entity.getSeatId());
        final View view = placeholder(activity);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                blockView = view;
                activity.addContentView(view, fullSize());
                log("block shown " + bid);
                listener.onSuccess(bid);
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                removeFromParent(view);
                log("block closed " + bid);
                listener.onClick(CLICK_CLOSE);
            }
        });
    }

    public void cacheVideo(Activity activity, ViewEntity entity, final CallBackListener listener) {
        if (entity.getSeatId() == 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailMsg("no seat id, error " + ERROR_NO_SEAT);
                }
            });
            return;
        }
        videoListener = listener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                log("video ready");
                listener.onReady();
            }
        });
    }

    /** Plays the cached video, if any, to its end; each cached video plays once. */
    public void showVideoImmediate(final Activity activity, ViewEntity entity) {
        final CallBackListener listener = videoListener;
        if (listener == null) {
            log("no cached video");
            return;
        }
        videoListener = null;
        final View view = placeholder(activity);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                activity.addContentView(view, fullSize());
                log("video playing");
            }
        });
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                removeFromParent(view);
                log("video complete");
                listener.onComplete();
                listener.onClick(CLICK_CLOSE);
            }
        });
    }

    public void showSplashScreenView(final Activity activity, ViewEntity entity, final ViewGroup parent, final TimeOutListener listener) {
        if (failed(entity, listener)) {
            return;
        }
        final String bid = String.valueOf(entity.getSeatId());
        final View view = placeholder(activity);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                parent.addView(view, fullSize());
                log("splash shown " + bid);
                listener.onSuccess(bid);
            }
        });
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeFromParent(view);
            }
        }, SPLASH_MILLIS);
    }

    public void onDestoryBanner() {
        removeFromParent(bannerView);
        bannerView = null;
    }

    public void onDestoryBlock() {
        removeFromParent(blockView);
        blockView = null;
    }

    public void onDestoryVideo() {
        videoListener = null;
    }

    /** Posts onFailed(ERROR_NO_SEAT) and answers true when the entity has no seat id. */
    private boolean failed(ViewEntity entity, final TimeOutListener listener) {
        if (entity.getSeatId() != 0) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                log("no seat id");
                listener.onFailed(ERROR_NO_SEAT);
            }
        });
        return true;
    }

    private static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.GRAY);
        return view;
    }

    private static ViewGroup.LayoutParams fullSize() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static void removeFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    private void log(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }
}
