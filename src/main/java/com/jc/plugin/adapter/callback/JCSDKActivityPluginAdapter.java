package com.jc.plugin.adapter.callback;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * A channel's hooks into the game activity's lifecycle, as JCSDKProxy forwards it. Each does
 * nothing until a channel overrides it.
 */
public class JCSDKActivityPluginAdapter {

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
