/*
 * Demo host activity that drives the JC plugin SDK. On creation it goes full screen, asks for
 * permissions, initializes the SDK with a listener for every ad event, forwards onCreate, and
 * wires five buttons to banner, interstitial and rewarded video calls. Each later lifecycle,
 * result, permission, focus and configuration callback goes to the matching static JCSDKProxy
 * method after the superclass runs. When an interstitial or video request succeeds, the listener
 * shows the ad at once if the SDK reports it ready, so a request alone can bring up an ad. The
 * back key is handed to the SDK's exit flow instead of finishing the activity.
 */
package demo.jc.com.mytestapplication;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.jc.plugin.JCSDKProxy;
import com.jc.plugin.listeners.ProxyChannelSDKListener;

public class JCDEMOActivity extends Activity implements View.OnClickListener {

    private static final String LOGGER_TAG = JCDEMOActivity.class
            .getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android throws if the
        // content has already been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 请求全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(com.mpexternal.buddytoss.baidu.R.layout.activity_jcdemo);

        Log.d(LOGGER_TAG, "run JCSDKProxy requestPermission.");
        // The permission request starts before init; results come back through
        // onRequestPermissionsResult, which forwards them to the SDK.
        JCSDKProxy.requestPermission(this);

        Log.d(LOGGER_TAG, "run JCSDKProxy init.");
        // Apart from the two request-success callbacks that show the ad, the listener only logs,
        // and the failure callbacks do not log the codes and messages they receive.
        JCSDKProxy.init(this, new ProxyChannelSDKListener() {
            @Override
            public void onChannelSDKInitSuccess() {
                Log.d(LOGGER_TAG, "channel init sdk success.");
            }

            @Override
            public void onChannelSDKInitFailure(String pCode, String pErrorMsg) {
                Log.e(LOGGER_TAG, "channel init sdk failure.");
            }

            @Override
            public void onChannelShowBannerSuccess() {
                Log.d(LOGGER_TAG, "channel show banner success.");
            }

            @Override
            public void onChannelShowBannerFailure(String pCode,
                                                   String pErrorMsg) {
                Log.e(LOGGER_TAG, "channel show banner failure");
            }

            @Override
            public void onChannelShowInterSuccess() {
                Log.d(LOGGER_TAG, "channel show inter success.");
            }

            @Override
            public void onChannelShowInterFailure(String pCode, String pErrorMsg) {
                Log.e(LOGGER_TAG, "channel show inter failure.");
            }

            @Override
            public void onChannelRequestInterSuccess() {
                Log.d(LOGGER_TAG, "channel request inter success.");

                // Readiness is checked again before showing, so a success that arrives while the
                // ad is not yet ready shows nothing, and the show button has to be used later.
                if (JCSDKProxy.isInterAdReady()) {
                    JCSDKProxy.showInterAd();
                }
            }

            @Override
            public void onChannelRequestInterFailure(String pCode,
                                                     String pErrorMsg) {
                Log.e(LOGGER_TAG, "channel request inter failure.");
            }

            @Override
            public void onChannelInterClosed() {
                Log.d(LOGGER_TAG, "channel inter closed.");
            }

            @Override
            public void onChannelShowVideoSuccess() {
                Log.d(LOGGER_TAG, "channel show video success.");
            }

            @Override
            public void onChannelShowVideoFailure(String pCode, String pErrorMsg) {
                Log.e(LOGGER_TAG, "channel show video failure.");
            }

            @Override
            public void onChannelRequestVideoSuccess() {
                Log.d(LOGGER_TAG, "channel request video success.");

                // Same pattern as the interstitial: show only if ready, otherwise wait for the
                // show button.
                if (JCSDKProxy.isRewardVideoReady()) {
                    JCSDKProxy.showRewardVideo();
                }
            }

            @Override
            public void onChannelRequestVideoFailure(String pCode,
                                                     String pErrorMsg) {
                Log.e(LOGGER_TAG, "channel request video failure.");
            }

            @Override
            public void onChannelRewarded(boolean reward) {
                Log.d(LOGGER_TAG, "channel rewarded---" + reward);
            }

            @Override
            public void onChannelVideoClosed() {
                Log.d(LOGGER_TAG, "channel video closed");
            }
        });

        Log.d(LOGGER_TAG, "run JCSDKProxy oncreate.");
        // Runs after init, so the SDK receives init first and then the saved state, which is null
        // on a fresh start.
        JCSDKProxy.onCreate(savedInstanceState);

        initView();
    }

    /**
     * Registers this activity as the click handler for all five buttons. Request and show are
     * separate buttons for each ad type, so pressing show before a successful request does
     * nothing.
     */
    private void initView() {
        // show banner
        Button showBannerBtn = findViewById(com.mpexternal.buddytoss.baidu.R.id.show_banner_btn);
        showBannerBtn.setOnClickListener(this);

        // request inter
        Button requestInterBtn = findViewById(com.mpexternal.buddytoss.baidu.R.id.request_inter_btn);
        requestInterBtn.setOnClickListener(this);

        Button requestRewardVideoBtn = findViewById(com.mpexternal.buddytoss.baidu.R.id.request_rewardvVideo_btn);
        requestRewardVideoBtn.setOnClickListener(this);

        // show inter
        Button showInterBtn = findViewById(com.mpexternal.buddytoss.baidu.R.id.show_inter_btn);
        showInterBtn.setOnClickListener(this);

        // show video
        Button showVideoBtn = findViewById(com.mpexternal.buddytoss.baidu.R.id.show_rewardvVideo_btn);
        showVideoBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id. The inter and video show buttons check readiness first, while the
        // banner button calls showBanner with no check.
        switch (view.getId()) {
            case com.mpexternal.buddytoss.baidu.R.id.show_banner_btn:
                JCSDKProxy.showBanner();
                break;

            case com.mpexternal.buddytoss.baidu.R.id.request_inter_btn:
                JCSDKProxy.requestInterAd();
                break;

            case com.mpexternal.buddytoss.baidu.R.id.show_inter_btn:
                if (JCSDKProxy.isInterAdReady()) {
                    JCSDKProxy.showInterAd();
                }
                break;

            case com.mpexternal.buddytoss.baidu.R.id.request_rewardvVideo_btn:
                JCSDKProxy.requestVideo();
                break;

            case com.mpexternal.buddytoss.baidu.R.id.show_rewardvVideo_btn:
                if (JCSDKProxy.isRewardVideoReady()) {
                    JCSDKProxy.showRewardVideo();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // In each forwarder below the superclass runs first, then the SDK gets the same event with
        // unchanged arguments.
        super.onResume();
        JCSDKProxy.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JCSDKProxy.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        JCSDKProxy.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        JCSDKProxy.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        JCSDKProxy.onStart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JCSDKProxy.onNewIntent(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JCSDKProxy.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCSDKProxy.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JCSDKProxy.onRestart();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        JCSDKProxy.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 当确定按键为返回键时退出程序
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 退出sdk提供的退出
            JCSDKProxy.exitGame();
            // Returning true consumes the back press, so the default finish does not run; other
            // keys go to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the activity declares that it handles the change; otherwise
        // the activity is recreated and this forwarder does not run.
        JCSDKProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Completes the permission request started in onCreate by handing the request code,
        // permissions and grant results to the SDK.
        JCSDKProxy.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
