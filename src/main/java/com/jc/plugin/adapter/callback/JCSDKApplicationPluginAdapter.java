package com.jc.plugin.adapter.callback;

import android.app.Application;

/**
 * A channel's hook into the Application's onCreate. It does nothing until a channel overrides it.
 */
public class JCSDKApplicationPluginAdapter {

    public void onProxyCreate(Application application) {
    }
}
