/*
 * Runs a splash screen that holds back the game activity until its runtime permissions are
 * granted. onCreate calls doRuntimePermission. On API 23 and above, that method builds localized
 * dialog text and collects the dangerous permissions from PermissionUtil into mDanPermissionList.
 * It then either launches at once or shows a dialog whose button calls getPermissions.
 * onRequestPermissionsResult launches when all are granted, asks again while a rationale can still
 * be shown, or else offers the app settings screen or exit. startGameActivity loads the target
 * class named in manifest meta-data and finishes the splash after launching or when the class or
 * package lookup fails.
 */
package com.jc.jinchanlib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jc.jinchanlib.common.CommonDeviceUtil;
import com.jc.jinchanlib.common.CommonLogUtil;
import com.jc.jinchanlib.common.PermissionUtil;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Locale;

public class JCSDKSplashActivity extends Activity {

    /**
     * Ties the system result back to getPermissions; onRequestPermissionsResult ignores results
     * carrying any other code.
     */
    private static final int JC_PERMISSION_REQUEST_CODE = 999; // 请求码
    /**
     * Holds the dangerous permissions that getPermissions requests and that the rationale loop in
     * onRequestPermissionsResult walks through. It is passed to
     * PermissionUtil.checkPermissionAllGranted, whose result decides whether to ask at all.
     */
    private LinkedList<String> mDanPermissionList; //动态权限列表

    /**
     * Localized text for the three dialogs. Suffix 1 is the first request, suffix 2 is the re-ask
     * after a denial, and suffix 3 is the settings prompt when a rationale can no longer be shown.
     */
    private class PermissionTip{
        String mTitle1;
        String mTitle2;
        String mTitle3;
        String mMsg1;
        String mMsg2;
        String mMsg3;
        String mOkBtnStr;
        String mCancenBtnStr;
        String mSettingBtnStr;
    }

    private PermissionTip mTip;

    /**
     * No content view is set, so the activity only shows dialogs until startGameActivity or a
     * button finishes it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //获取权限
        doRuntimePermission();
    }

    /**
     * Returns the country of the current configuration locale, for example CN for simplified
     * Chinese in mainland China. A locale without a country falls through to the English texts in
     * initPermissionTip.
     */
    private String getCountryCode(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale.getCountry();
    }

    /**
     * Chooses the text set by country: simplified Chinese for CN, traditional Chinese for TW, HK
     * and MO, and English for any other code. Each message starts with a newline.
     */
    private void initPermissionTip(){
        mTip = new PermissionTip();
        String countryCode = getCountryCode(this);

        if ("CN".equals(countryCode)){
            mTip.mTitle1 = "权限请求";
            mTip.mTitle2 = "提示";
            mTip.mTitle3 = "温馨提示";
            mTip.mMsg1 = "\n为了更好的游戏体验，请您开启权限.";
            mTip.mMsg2 = "\n这些是游戏的基础权限，拒绝将无法游戏，请同意后继续";
            mTip.mMsg3 = "\n去设置中打开权限.";
            mTip.mOkBtnStr = "确定";
            mTip.mCancenBtnStr = "取消";
            mTip.mSettingBtnStr = "设置";
        } else if ("TW".equals(countryCode) || "HK".equals(countryCode) || "MO".equals(countryCode)) {
            mTip.mTitle1 = "許可請求";
            mTip.mTitle2 = "提示";
            mTip.mTitle3 = "溫馨提示";
            mTip.mMsg1 = "\n為了更好的遊戲體驗，請您開啟權限.";
            mTip.mMsg2 = "\n這些是遊戲的基礎權限，拒絕將無法遊戲，請同意後繼續";
            mTip.mMsg3 = "\n去設置中打開權限.";
            mTip.mOkBtnStr = "確定";
            mTip.mCancenBtnStr = "取消";
            mTip.mSettingBtnStr = "設置";
        } else {
            mTip.mTitle1 = "Permissions Request";
            mTip.mTitle2 = "Tips";
            mTip.mTitle3 = "Tips";
            mTip.mMsg1 = "\nFor a better gaming experience, please open the permission.";
            mTip.mMsg2 = "\nThese are the basic permissions of the game. If you refuse to play, you will not be able to play. Please agree and continue.";
            mTip.mMsg3 = "\nGo to Settings to open permissions.";
            mTip.mOkBtnStr = "OK";
            mTip.mCancenBtnStr = "Cancel";
            mTip.mSettingBtnStr = "Setting";
        }
    }

    /**
     * Copies the pending list into an array and hands it to the system; the answer comes back in
     * onRequestPermissionsResult with JC_PERMISSION_REQUEST_CODE. Only the dialog buttons call
     * this, so each round asks again for whatever the list holds at that moment.
     */
    private void getPermissions() {
        String[] permissions = new String[mDanPermissionList.size()];
        mDanPermissionList.toArray(permissions);
        ActivityCompat.requestPermissions(
                JCSDKSplashActivity.this,
                permissions,
                JC_PERMISSION_REQUEST_CODE);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, which the platform delivers when a request is interrupted,
        // matches no branch and leaves the splash open with no dialog.
        if (JC_PERMISSION_REQUEST_CODE == requestCode) {
            if (grantResults.length >= 1) {
                // One non-granted entry is enough to fail. For example, results {GRANTED, DENIED}
                // clear the flag and stop the loop at the second entry.
                boolean isAllGranted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
                // startGameActivity finishes this activity, so no dialog follows a full grant.
                if (isAllGranted) {
                    startGameActivity();
                }else{
                    //获取未获得的的权限
                    PermissionUtil.checkPermissionAllGranted(JCSDKSplashActivity.this, mDanPermissionList);
                    // allowAgain stays true only if shouldShowRequestPermissionRationale returns
                    // true for every permission left in the list. A single false switches to the
                    // settings dialog instead of asking again.
                    boolean allowAgain = true;
                    for (String permission:mDanPermissionList) {
                        if (!shouldShowRequestPermissionRationale(permission)){
                            //allowAgain是false, 就是永久拒绝
                            allowAgain = false;
                            break;
                        }
                    }
                    if (allowAgain){
                        AlertDialog.Builder builder = new AlertDialog.Builder(JCSDKSplashActivity.this);
                        // The dialog cannot be cancelled and has only a positive button, so its
                        // only way out is another system request.
                        builder.setCancelable(false);
                        builder.setTitle(mTip.mTitle2);
                        builder.setMessage(mTip.mMsg2);
                        builder.setPositiveButton(mTip.mOkBtnStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getPermissions();
                            }
                        });
                        builder.show();
                    }else{
                        // Shown when asking again is no longer possible; its two buttons either
                        // open system settings or give up, and both finish the splash.
                        AlertDialog.Builder builder = new AlertDialog.Builder(JCSDKSplashActivity.this);
                        builder.setCancelable(false);
                        builder.setTitle(mTip.mTitle3);
                        builder.setMessage(mTip.mMsg3);
                        builder.setPositiveButton(mTip.mSettingBtnStr, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // This action string is the one behind
                                // Settings.ACTION_APPLICATION_DETAILS_SETTINGS; the package URI
                                // selects this app's own details page.
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                // These three flags start settings in a new task that stays out of
                                // the back stack and the recents list.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                startActivity(intent);
                                // The splash finishes right after opening settings, so the
                                // permission check runs again only when this activity is next
                                // launched.
                                finish();
                            }
                        });
                        // 拒绝, 退出应用
                        builder.setNegativeButton(mTip.mCancenBtnStr,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Cancel closes the splash without launching the game.
                                        finish();
                                    }
                                });
                        builder.show();
                    }
                }
            }
        }
    }

    // 获取权限集合
    private void doRuntimePermission() {
        // mTip is set only on the API 23+ branch. The dialogs in onRequestPermissionsResult depend
        // on it, and a request is only ever made from this branch.
        // Below API 23, permissions are granted at install, so there is nothing to ask.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            startGameActivity();
        }else{
            //初始化弹窗提示
            initPermissionTip();
            // 获取动态权限
            String[] dangerousPermissions = PermissionUtil.getDangerousPers(PermissionUtil.getPermissions(this));
            //保存动态权限循序
            mDanPermissionList = new LinkedList<>(Arrays.asList(dangerousPermissions));
            // 判断权限是否都开启，开启的则移除对应权限
            if (PermissionUtil.checkPermissionAllGranted(this, mDanPermissionList)) {
                // 所有的危险权限都已授权过
                // 正常执行

                // 开始游戏Activity
                startGameActivity();
            } else {
                // Explains the request before the first system prompt; its single button calls
                // getPermissions.
                AlertDialog.Builder builder = new AlertDialog.Builder(JCSDKSplashActivity.this);
                builder.setCancelable(false);
                builder.setTitle(mTip.mTitle1);
                builder.setMessage(mTip.mMsg1);
                builder.setPositiveButton(mTip.mOkBtnStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getPermissions();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Fades the splash image from transparent to opaque over 2000 ms. Because the repeat count is
     * 0, the animation plays once and REVERSE never applies. The image is looked up by the
     * resource name nano_splash_img; if that lookup returns null, the first child of an inflated
     * layout is used instead.
     */
    private void startAnimation(){
        //动画效果
        AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);//动画的开始与结束的透明度
        //动画效果持续的时间
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setDuration(2000);
        ImageView imageView = findViewById(getResources().getIdentifier("nano_splash_img","id",getPackageName()));
        if (imageView==null) {
            int layoutid =  getResources().getIdentifier("nano_splash_layout","id",getPackageName());
            RelativeLayout mainRl = (RelativeLayout) LayoutInflater.from(this).inflate(layoutid, null);
            imageView = (ImageView) mainRl.getChildAt(0);
        }
        imageView.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }


    /**
     * Static, so one splash view is shared across instances until destroySplashView clears it;
     * addSplashView builds a new one only while this is null.
     */
    private static FrameLayout mSplashView; //闪屏布局

    /**
     * Builds a full-screen FrameLayout with a background chosen by orientation and attaches it as
     * extra content on the UI thread. The destroySplashView call inside the runnable does nothing
     * to a fresh view without a parent, so the new view is kept and attached.
     */
    private void addSplashView() {
        // add splash view
        if (mSplashView == null) {
            mSplashView = new FrameLayout(this);

            // The screen's pixel size at build time becomes the view's fixed layout size, for
            // example 1080 by 2340, and is not recomputed afterward.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // 获得屏幕宽高 作为adView宽高
            final int screenWidth = dm.widthPixels;
            final int screenHeigh = dm.heightPixels;

            // orientation 为 1 时使用横屏背景
            boolean is_landscape = CommonDeviceUtil.orientation(this) == Configuration.ORIENTATION_PORTRAIT;
            mSplashView.setBackgroundResource(getDrawbleIdByName(this, is_landscape ? "jc_splash_landscape" : "jc_splash_portrait"));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    destroySplashView();
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenHeigh);
                    mSplashView.setLayoutParams(layoutParams);
                    addContentView(mSplashView, layoutParams);
                }
            });
        }
    }

    /**
     * Detaches the view and clears the static reference only when the view has a parent. A
     * parentless view keeps its reference, so a later addSplashView will not build a new one.
     */
    private void destroySplashView() {
        if (mSplashView != null) {
            ViewGroup viewGroup = (ViewGroup) mSplashView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(mSplashView);
                mSplashView = null;
            }
        }
    }

    /**
     * Resolves a drawable by name in this app's package. getIdentifier returns 0 when no such
     * resource exists; that case is logged and raised as a RuntimeException rather than returning
     * an unusable id.
     */
    private int getDrawbleIdByName(Context pContext, String pResname) {
        Resources resources = pContext.getResources();
        int splashId = resources.getIdentifier(pResname, "drawable", pContext.getPackageName());
        if (splashId == 0) {
            CommonLogUtil.e("JCSplashActivity", "资源文件读取不到！");
            throw new RuntimeException("资源文件读取不到！");
        }else{
            return splashId;
        }
    }

    // 开启游戏Activity
    private void startGameActivity() {
        // The target comes from the manifest meta-data "JC_GameMainActivity" and must be a fully
        // qualified class name; when it cannot be loaded, the splash closes.
        try {
            //要跳转的activit路径
            ApplicationInfo ai = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            String gameMainActivity = ai.metaData.getString("JC_GameMainActivity");

            // Class.forName loads through this class's loader, so the name must be fully qualified
            // and resolvable within the app.
            Class<?> clazz = Class.forName(gameMainActivity);
            Intent intent = new Intent(JCSDKSplashActivity.this, clazz);
            startActivity(intent);
            // Finishing removes the splash from the back stack, so pressing Back in the game does
            // not return here.
            finish();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            finish();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            finish();
        }
    }
}
