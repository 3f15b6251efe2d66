package demo.jc.com.mytestapplication;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jc.jinchanlib.JCSDKSplashActivity;
import com.jc.jinchanlib.extS.SdkExternalService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import strategyserver.StrategyServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the demo app as Android would under Robolectric: the Application from the manifest, the
 * strategy server stand-in on loopback, the launcher, then the activity and service it starts.
 */
public final class DemoHarness {

    public static StrategyServer server;

    /** Starts the strategy server stand-in and points the SDK at it; call before the app starts. */
    public static void startServer() throws Exception {
        server = new StrategyServer(StrategyServer.DEMO_STRATEGIES);
        System.setProperty("jc.strategy.url", server.url());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String cachedStrategy() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mpext", 0).getString("SPU_APP_STRATEGY", "");
    }

    /** The demo strategy that the server stand-in gives the demo app, to change for a test. */
    public static JSONObject demoStrategy() throws Exception {
        String all = new String(Files.readAllBytes(Paths.get(StrategyServer.DEMO_STRATEGIES)), "UTF-8");
        return new JSONObject(all).getJSONObject("10001").getJSONObject("Baidu");
    }

    /**
     * After the app's start has cached the strategy, the demo strategy with torvanix's ad id of
     * one ad type emptied, so that type's waterfall starts at Baidu; still to cache.
     */
    public static JSONObject strategyWithoutTorvanix(String adType) throws Exception {
        awaitStrategy();
        JSONObject strategy = demoStrategy();
        channel(strategy, "torvanix").getJSONObject(adType).put("adid", "");
        return strategy;
    }

    /** One channel's entry in a strategy's adplist. */
    public static JSONObject channel(JSONObject strategy, String name) throws Exception {
        JSONArray list = strategy.getJSONArray("adplist");
        for (int i = 0; i < list.length(); i++) {
            if (name.equals(list.getJSONObject(i).optString("name"))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    /** Replaces the strategy that the app's start cached, as a later server answer would. */
    public static void cache(JSONObject strategy) {
        RuntimeEnvironment.getApplication().getSharedPreferences("mpext", 0).edit()
                .putString("SPU_APP_STRATEGY", strategy.toString()).commit();
    }

    /** Lets the strategy request that the app's start made come back and run on the main thread. */
    public static void awaitStrategy() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (cachedStrategy().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
    }

    /** Starts the launcher with the manifest's permissions granted, then what it starts, as Android would. */
    public static JCDEMOActivity launch() {
        return start().get();
    }

    /** As launch, keeping the game activity's controller to drive its lifecycle. */
    public static ActivityController<JCDEMOActivity> start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(JCSDKSplashActivity.class).setup();
        Intent game = shadowOf(app).getNextStartedActivity();
        ActivityController<JCDEMOActivity> activity = Robolectric.buildActivity(JCDEMOActivity.class, game).setup();
        Intent service = shadowOf(app).getNextStartedService();
        if (service != null) {
            Robolectric.buildService(SdkExternalService.class, service).create().startCommand(0, 1);
        }
        idle();
        return activity;
    }

    /** Clicks one of the demo's buttons by its id name. */
    public static void click(Activity activity, String idName) {
        activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName())).performClick();
        idle();
    }

    /** What the demo's listener has logged, oldest first: every line, or those with one of the words. */
    public static List<String> demoLog(String... words) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JCDEMOActivity")) {
            boolean wanted = words.length == 0;
            for (String word : words) {
                wanted |= item.msg.contains(word);
            }
            if (wanted) {
                lines.add(item.msg);
            }
        }
        return lines;
    }

    /** How many lines under the tag start with the prefix. */
    public static int logged(String tag, String prefix) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.startsWith(prefix) ? 1 : 0;
        }
        return count;
    }
}
