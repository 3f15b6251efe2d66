/*
 * Schedules one Runnable on a main-looper Handler that requests the strategy and reposts itself,
 * forming a loop that lasts from onCreate to onDestroy.
 */
package com.jc.jinchanlib.extS;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.jc.common.Const;
import com.jc.jinchanlib.SDKContext;
import com.jc.jinchanlib.common.CommonLogUtil;

/**
 * While it runs, requests the app strategy again every Const.SDK_DEF_INTERVAL seconds.
 */
public class SdkExternalService extends Service {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            CommonLogUtil.d("jcExtlog>", "[service] refresh app strategy");
            SDKContext.getInstance().requestAppStrategy();
            // Reposts itself after each run; Const.SDK_DEF_INTERVAL is in seconds, so an interval
            // of 60 gives 60000 ms between requests.
            mHandler.postDelayed(this, Const.SDK_DEF_INTERVAL * 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // The first refresh comes one full interval after creation, not at once.
        mHandler.postDelayed(mRefresh, Const.SDK_DEF_INTERVAL * 1000);
    }

    @Override
    public void onDestroy() {
        // Removing the pending run ends the loop, since each run only schedules the next.
        mHandler.removeCallbacks(mRefresh);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound, only started.
        return null;
    }
}
