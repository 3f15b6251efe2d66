/*
 * Follows the reward video waterfall from the demo's button through reward and close to the inter
 * round expected after it. The demo log is filtered to lines containing video, inter or rewarded,
 * so init and banner lines stay out of the compared lists. The second test breaks both of the
 * first two levels and checks which level a later show asks for.
 */
package demo.jc.com.mytestapplication;

import com.jc.jinchanlib.JCSDK;
import com.jc.plugin.JCSDKProxy;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The reward video waterfall, its reward and close, and the inter round that follows. */
public class RewardVideoTest extends DemoAppTest {

    @Test
    public void rewardReachesInterfaceAndClosedVideoStartsInterRound() throws Exception {
        DemoHarness.awaitStrategy();
        JCDEMOActivity activity = DemoHarness.launch();
        final List<String> rewards = new ArrayList<>();
        // Nothing is ready: the interface is kept, and nothing is requested.
        JCSDKProxy.showRewardVideo(new JCSDK.RewardVideoInterface() {
            @Override
            public void isVideoRewarded(String pRewardInfo) {
                // Collects each reward info string the game receives; exactly one, "reward", is
                // expected.
                rewards.add(pRewardInfo);
            }
        });
        assertFalse(DemoHarness.demoLog().contains("channel request video success."));

        DemoHarness.click(activity, "request_rewardvVideo_btn");
        assertEquals(Arrays.asList("channel request video success.", "channel show video success.",
                "channel rewarded---true", "channel video closed", "channel request inter success.",
                "channel show inter success.", "channel inter closed."), DemoHarness.demoLog("video", "inter", "rewarded"));
        assertEquals(Arrays.asList("reward"), rewards);
        // Once the video has been shown and closed, none stays ready.
        assertFalse(JCSDKProxy.isRewardVideoReady());
    }

    @Test
    public void failedWaterfallStartsInterRoundAndShowResumesAfterLastLevel() throws Exception {
        JSONObject strategy = DemoHarness.strategyWithoutTorvanix("video");
        // With torvanix's video id already emptied, removing Baidu's video ad id makes level 1
        // fail as well.
        DemoHarness.channel(strategy, "Baidu").getJSONObject("video").remove("adid");
        DemoHarness.cache(strategy);
        DemoHarness.click(DemoHarness.launch(), "request_rewardvVideo_btn");

        assertEquals(Arrays.asList("channel request video failure.", "channel request video failure.",
                "channel request inter success.", "channel show inter success.", "channel inter closed."), DemoHarness.demoLog("video", "inter", "rewarded"));

        // Levels 0 and 1 were tried: with no video ready, showRewardVideo asks for level 2.
        ShadowLog.clear();
        JCSDKProxy.showRewardVideo();
        assertTrue(ShadowLog.getLogsForTag("jcExtlog>").toString().contains("请求Video----->2"));
    }
}
