/*
 * Static facade with no instance. Ad and setup calls pass straight to JCSDK; lifecycle calls fan
 * out, in registration order, to the activity or application callbacks that channels add.
 * Callbacks must be registered before the matching lifecycle event to receive it.
 */
package com.jc.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.jc.jinchanlib.JCSDK;
import com.jc.plugin.adapter.callback.JCSDKActivityPluginAdapter;
import com.jc.plugin.adapter.callback.JCSDKApplicationPluginAdapter;
import com.jc.plugin.listeners.ProxyChannelSDKListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The facade that the game calls: ad calls go to JCSDK, lifecycle calls to every channel callback
 * registered here (resume and pause to both).
 */
public class JCSDKProxy {

    /**
     * Each channel adds its own callbacks; a registration adds one and replaces none.
     */
    private static final List<JCSDKActivityPluginAdapter> sActivityCallbacks = new CopyOnWriteArrayList<>();
    /**
     * A copy-on-write list, so each dispatch loops over a snapshot and a callback added during a
     * dispatch is first called on the next one.
     */
    private static final List<JCSDKApplicationPluginAdapter> sApplicationCallbacks = new CopyOnWriteArrayList<>();

    public static void setActivityCallback(JCSDKActivityPluginAdapter pCallback) {
        // Registering the same callback twice makes it run twice per event; there is no removal.
        sActivityCallbacks.add(pCallback);
    }

    public static void setApplicationCallback(JCSDKApplicationPluginAdapter pCallback) {
        sApplicationCallbacks.add(pCallback);
    }

    /**
     * Reaches only callbacks registered before the Application's onCreate runs.
     */
    public static void onProxyCreate(Application application) {
        for (JCSDKApplicationPluginAdapter callback : sApplicationCallbacks) {
            callback.onProxyCreate(application);
        }
    }

    public static void requestPermission(Activity activity) {
        JCSDK.requestPermission(activity);
    }

    /**
     * The game's listener goes to JCSDK unchanged.
     */
    public static void init(Activity activity, ProxyChannelSDKListener listener) {
        JCSDK.init(activity, listener);
    }

    public static void showBanner() {
        JCSDK.showBanner();
    }

    public static void requestInterAd() {
        JCSDK.requestInterAd();
    }

    public static boolean isInterAdReady() {
        return JCSDK.isInterAdReady();
    }

    public static void showInterAd() {
        JCSDK.showInterAd();
    }

    public static void requestVideo() {
        JCSDK.requestVideo();
    }

    public static boolean isRewardVideoReady() {
        return JCSDK.isRewardVideoReady();
    }

    public static void showRewardVideo() {
        JCSDK.showRewardVideo();
    }

    /**
     * Passes the per-call reward callback to JCSDK's matching overload.
     */
    public static void showRewardVideo(JCSDK.RewardVideoInterface pRewardVideoInterface) {
        JCSDK.showRewardVideo(pRewardVideoInterface);
    }

    public static void exitGame() {
        JCSDK.exitGame();
    }

    public static void onCreate(Bundle savedInstanceState) {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onCreate(savedInstanceState);
        }
    }

    public static void onStart() {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onStart();
        }
    }

    public static void onResume() {
        // JCSDK handles resume before any channel callback does.
        JCSDK.onResume();
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onResume();
        }
    }

    public static void onPause() {
        // JCSDK pauses first here too, before the channel callbacks run.
        JCSDK.onPause();
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onPause();
        }
    }

    public static void onStop() {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onStop();
        }
    }

    public static void onRestart() {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onRestart();
        }
    }

    public static void onDestroy() {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onDestroy();
        }
    }

    /**
     * Each channel sees the same Intent object in turn.
     */
    public static void onNewIntent(Intent intent) {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onNewIntent(intent);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onSaveInstanceState(Bundle outState) {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onSaveInstanceState(outState);
        }
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onWindowFocusChanged(hasFocus);
        }
    }

    public static void onConfigurationChanged(Configuration newConfig) {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Each channel gets every permission result and must filter by requestCode itself.
     */
    public static void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        for (JCSDKActivityPluginAdapter callback : sActivityCallbacks) {
            callback.onRequestPermissionResult(requestCode, permissions, grantResults);
        }
    }
}
