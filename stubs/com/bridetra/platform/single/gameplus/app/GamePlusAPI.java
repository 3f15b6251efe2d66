// Stand-in for the Baidu game platform's game-plus entry: hands out the context that DKPlatform.init
// was given.
package com.bridetra.platform.single.gameplus.app;

import android.content.Context;

import com.bridetra.platform.single.core.PlatformManager;

public class GamePlusAPI {
    private static GamePlusAPI instance;

    public static synchronized GamePlusAPI getInstance() {
        if (instance == null) {
            instance = new GamePlusAPI();
        }
        return instance;
    }

    public Context getContextInstance() {
        return PlatformManager.getInstance().getContext();
    }
}
