// Stand-in for the torvanix ad SDK's TorvaNixInterstitial: a load fills for a non-empty unit id,
// and a shown ad reports shown, then closed, on the main thread.
package com.torvanix.interstitial.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.torvanix.api.AdError;

public class TorvaNixInterstitial {

    private static final String TAG = "TorvaNix";

    private final String unitId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TorvaNixInterstitialListener listener;
    private boolean ready;

    public TorvaNixInterstitial(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void setAdListener(TorvaNixInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(unitId)) {
                    listener.onInterstitialAdLoadFail(new AdError("1001", "unit id is empty"));
                    return;
                }
                ready = true;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    /**
     * Does nothing unless an ad is ready. The shown ad is used up.
     */
    public void show() {
        if (!ready) {
            Log.d(TAG, "interstitial " + unitId + " is not ready");
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdShow();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onInterstitialAdClose();
                    }
                });
            }
        });
    }

    /**
     * Drops the ready ad and every callback not yet delivered.
     */
    public void onDestory() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}
