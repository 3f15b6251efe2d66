// Stand-in for the Baidu game platform's manager: holds the context that DKPlatform.init was given.
package com.bridetra.platform.single.core;

import android.content.Context;

public class PlatformManager {
    private static PlatformManager instance;

    private Context context;

    public static synchronized PlatformManager getInstance() {
        if (instance == null) {
            instance = new PlatformManager();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
