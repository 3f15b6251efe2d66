package com.jc.plugin;

import android.app.Application;
import android.content.Context;

import com.jc.jinchanlib.JCSDK;

/**
 * The game's Application: loads the SDK's local data and strategy before anything else starts, then
 * hands itself to the channels' application callbacks.
 */
public class JCSDKApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        JCSDK.onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        JCSDKProxy.onProxyCreate(this);
    }
}
