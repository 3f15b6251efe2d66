/*
 * Drives the reward video path at three depths, recording what reaches a listener as strings in
 * events, whose order the assertions check. The first test goes through ChannelAdVideoHelper with
 * a config JSON and a channel notify listener. The second loads a TorvaNixRewardVideoAd directly.
 * The third builds a request around a hand-made network adapter and fires that adapter's listener
 * callbacks by hand. Each step that may post work is followed by idle, so the main looper has run
 * it before the asserts.
 */
package com.torvanix.rewardvideo.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.jalmetro.ChannelAdVideoHelper;
import com.jalmetro.UpAdConfig;
import com.jc.gameAdapter.callbacknotify.ChannelRewardVideoNotifyListener;
import com.jc.gameAdapter.plugins.ChannelPluginRewardVideoAdapter;
import com.torvanix.api.AdError;
import com.torvanix.api.TorvaNixMediationSetting;
import com.torvanix.b.b_2;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoAd;
import com.torvanix.rewardvideo.api.TorvaNixRewardVideoListener;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.torvanix.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The reward video request handler relays load and playback events. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardVideoRelayTest {

    /**
     * Every listener made in a test appends here. JUnit makes a new instance for each test method,
     * so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Runs the tasks now queued on the main looper, so callbacks posted during a load or show have
     * run when this returns.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Records what the ad SDK tells the app. */
    private TorvaNixRewardVideoListener recorder() {
        // Error events record only the code, so a failure with code 1001 is stored as "failed
        // 1001".
        return new TorvaNixRewardVideoListener() {
            public void onRewardedVideoAdLoaded() { events.add("loaded"); }
            public void onRewardedVideoAdFailed(AdError e) { events.add("failed " + e.getCode()); }
            public void onRewardedVideoAdPlayStart() { events.add("start"); }
            public void onRewardedVideoAdPlayEnd() { events.add("end"); }
            public void onRewardedVideoAdPlayFailed(AdError e) { events.add("playFailed " + e.getCode()); }
            public void onRewardedVideoAdClosed(boolean complete) { events.add("closed " + complete); }
            public void onRewardedVideoAdPlayClicked() { events.add("clicked"); }
        };
    }

    @Test
    public void requestAndShowReachTheAppListener() {
        // Config JSON with init credentials, empty banner and inter sections, and a video unit id
        // v1.
        UpAdConfig config = new UpAdConfig("{\"init\":{\"appid\":\"a1\",\"appkey\":\"k1\"},"
                + "\"banner\":{},\"inter\":{},\"video\":{\"adid\":\"v1\"}}");
        ChannelAdVideoHelper.requestVideo(activity(), null, new ChannelRewardVideoNotifyListener() {
            public void sendChannelShowSuccess(ChannelPluginRewardVideoAdapter a) { events.add("show"); }
            public void sendChannelShowFailure(ChannelPluginRewardVideoAdapter a, String c, String m) { events.add("showFail " + c); }
            public void sendChannelRequestSuccess(ChannelPluginRewardVideoAdapter a) { events.add("request"); }
            public void sendChannelRequestFailure(ChannelPluginRewardVideoAdapter a, String c, String m) { events.add("requestFail " + c); }
            public void sendChannelRewarded(ChannelPluginRewardVideoAdapter a, boolean r) { events.add("rewarded " + r); }
            public void sendChannelClosed(ChannelPluginRewardVideoAdapter a, boolean c) { events.add("closed " + c); }
        }, config);
        // The request result arrives only after idle, and showVideo is called after that point,
        // when the video should be ready.
        idle();
        ChannelAdVideoHelper.showVideo();
        idle();
        // Expected order is request success, show, reward with true, then close with completion
        // true, with no failure entries in between.
        assertEquals(Arrays.asList("request", "show", "rewarded true", "closed true"), events);
    }

    @Test
    public void loadFailureReachesTheListener() {
        // The stand-in network refuses an empty unit id.
        TorvaNixRewardVideoAd ad = new TorvaNixRewardVideoAd(activity(), "");
        ad.setAdListener(recorder());
        ad.load();
        idle();
        // Exactly one event is expected: the load failure with code 1001, and no "loaded" entry.
        assertEquals(Arrays.asList("failed 1001"), events);
    }

    @Test
    public void playFailureAndClickAreRelayedOnlyWithAnAdapter() {
        // The stand-in network never fails a play or clicks, so a network adapter here does.
        final CustomRewardVideoListener[] network = new CustomRewardVideoListener[1];
        // The same object is handed to both the adapter and the request below.
        com.torvanix.b.d.c tracking = new com.torvanix.b.d.c("u2", 1);
        // The load only stores the listener it is given in network[0], so the test can fire
        // network events itself later; show and clean do nothing.
        CustomRewardVideoAdapter adapter = new CustomRewardVideoAdapter(new HashMap<String, String>(), tracking) {
            public void loadRewardVideoAd(Activity a, Map<String, String> info,
                                          TorvaNixMediationSetting s, CustomRewardVideoListener l) {
                network[0] = l;
            }
            public void show(Activity a) { }
            public void clean() { }
        };
        // manager.m gets the recorder. The unit id u2 goes to b_2.a together with the manager, and
        // to b_3.a before the load; b_3.a is set back to null right after.
        a_2 manager = new a_2();
        manager.m = recorder();
        b_2.a("u2", manager);
        b_3.a("u2");
        // After this load, network[0] holds the listener the request passed to the adapter.
        new b(1, 30000, new com.torvanix.d.c.b("u2"), tracking).load(activity(), adapter);
        b_3.a(null);

        // The first two calls pass the adapter and are expected to be relayed. The last two pass
        // null and are expected to be dropped, so the list ends as playFailed 2001 then clicked.
        network[0].onRewardedVideoAdPlayFailed(adapter, new AdError("2001", "decode"));
        network[0].onRewardedVideoAdPlayClicked(adapter);
        network[0].onRewardedVideoAdPlayClicked(null);
        network[0].onRewardedVideoAdPlayFailed(null, new AdError("2002", "ignored"));
        assertEquals(Arrays.asList("playFailed 2001", "clicked"), events);
    }
}
