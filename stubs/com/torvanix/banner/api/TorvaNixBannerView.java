// Stand-in for the torvanix ad SDK's TorvaNixBannerView: an empty view whose load fills for a
// non-empty unit id and reports loaded, then shown, on the main thread.
package com.torvanix.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.torvanix.api.AdError;

public class TorvaNixBannerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private TorvaNixBannerListener listener;
    private String unitId;

    public TorvaNixBannerView(Context context) {
        super(context);
    }

    public void setBannerAdListener(TorvaNixBannerListener listener) {
        this.listener = listener;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd() {
        final String requestedUnitId = unitId;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(requestedUnitId)) {
                    listener.onBannerFailed(new AdError("1001", "unit id is empty"));
                    return;
                }
                listener.onBannerLoaded();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBannerShow();
                    }
                });
            }
        });
    }
}
