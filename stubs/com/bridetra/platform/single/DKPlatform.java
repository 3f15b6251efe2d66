// Stand-in for the Baidu game platform. init keeps the activity as the platform's context (which
// PlatformManager and GamePlusAPI hand out) and answers function_code 5001. The platform's payments
// are not stood in for: nothing in the project asks for one. Answers are posted to the main thread.
package com.bridetra.platform.single;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.core.PlatformManager;

public class DKPlatform {
    /** function_code of a request that succeeded. */
    public static final int FUNCTION_CODE_SUCCESS = 5001;

    private static DKPlatform instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DKPlatform getInstance() {
        if (instance == null) {
            instance = new DKPlatform();
        }
        return instance;
    }

    public void init(Activity activity, boolean landscape, DKPlatformSettings.SdkMode mode, IDKSDKCallBack callBack) {
        PlatformManager.getInstance().setContext(activity);
        answer(callBack, "init");
    }

    public void bdgameInit(Activity activity, IDKSDKCallBack callBack) {
        answer(callBack, "bdgameInit");
    }

    /** Confirms the exit at once. */
    public void bdgameExit(Activity activity, IDKSDKCallBack callBack) {
        answer(callBack, "bdgameExit");
    }

    private void answer(final IDKSDKCallBack callBack, String function) {
        final String json = "{\"function_code\":" + FUNCTION_CODE_SUCCESS
                + ",\"function_message\":\"" + function + " success\"}";
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onResponse(json);
            }
        });
    }
}
