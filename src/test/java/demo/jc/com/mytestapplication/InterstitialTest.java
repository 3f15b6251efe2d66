package demo.jc.com.mytestapplication;

import com.jc.plugin.JCSDKProxy;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The interstitial waterfall, from the demo's button and JCSDKProxy. */
public class InterstitialTest extends DemoAppTest {

    @Test
    public void requestShowsReadyInterThenShowWithoutOneRequestsNextLevel() throws Exception {
        DemoHarness.awaitStrategy();
        DemoHarness.click(DemoHarness.launch(), "request_inter_btn");

        // The demo shows the inter as soon as it is ready.
        assertEquals(Arrays.asList("channel request inter success.", "channel show inter success.", "channel inter closed."),
                DemoHarness.demoLog("inter"));
        assertFalse(JCSDKProxy.isInterAdReady());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("mpext", 0).contains("SPU_LAST_SHOW_INTERTIME"));

        // Nothing ready: showInterAd requests the level after the last one reached (Baidu, level 1).
        JCSDKProxy.showInterAd();
        DemoHarness.idle();
        String records = MobclickAgent.getRecords().toString();
        assertTrue(records.contains("type=Baidu-[Baidu]-inter"));
        assertEquals(2, Collections.frequency(DemoHarness.demoLog(), "channel show inter success."));
    }

    @Test
    public void showBeforeTheRoundsLoadedRequestsTheLevelAfterLevelZero() throws Exception {
        DemoHarness.awaitStrategy();
        DemoHarness.launch();
        ShadowLog.clear();
        // Two rounds whose torvanix loads (level 0) are still on their way: Baidu (level 1) is asked.
        JCSDKProxy.requestInterAd();
        JCSDKProxy.requestInterAd();
        JCSDKProxy.showInterAd();
        assertEquals(2, DemoHarness.logged("jcExtlog>", "请求inter----->0"));
        assertEquals(1, DemoHarness.logged("jcExtlog>", "请求inter----->1"));
        assertEquals(0, DemoHarness.logged("jcExtlog>", "请求inter----->2") + DemoHarness.logged("jcExtlog>", "请求inter----->3"));
    }

    @Test
    public void h5adAfterFailingLevelShowsUntilItsCapIsOver() throws Exception {
        JSONObject strategy = DemoHarness.strategyWithoutTorvanix("inter");
        DemoHarness.channel(strategy, "Baidu").getJSONObject("inter").put("status", 0);
        DemoHarness.cache(strategy);
        JCDEMOActivity activity = DemoHarness.launch();

        // torvanix (level 0) fails each time; h5ad (level 1) shows three times, then is over its cap.
        for (int i = 0; i < 4; i++) {
            DemoHarness.click(activity, "request_inter_btn");
        }
        assertEquals(3, Collections.frequency(DemoHarness.demoLog(), "channel show inter success."));
        assertEquals(3, Collections.frequency(DemoHarness.demoLog(), "channel inter closed."));
        assertTrue(ShadowLog.getLogsForTag("com.jc.h5adlib.AdHelper").toString().contains("h5ad sdk overcap!!!"));
        assertTrue(ShadowLog.getLogsForTag("jcExtlog>").toString().contains("every inter level failed"));
    }
}
