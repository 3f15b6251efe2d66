package demo.jc.com.mytestapplication;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 4: the banner waterfall, from the demo's button. */
public class BannerTest extends DemoAppTest {

    @Test
    public void showBannerReachesListenerUmengAndPacing() throws Exception {
        DemoHarness.awaitStrategy();
        long before = System.currentTimeMillis();
        DemoHarness.click(DemoHarness.launch(), "show_banner_btn");

        assertTrue(DemoHarness.demoLog().contains("channel show banner success."));
        assertTrue(MobclickAgent.getRecords().toString().contains("onEvent event_jc_showBanner {"));
        String next = RuntimeEnvironment.getApplication().getSharedPreferences("mpext", 0).getString("SPU_LAST_SHOW_BANNERTIME", "0");
        assertTrue(Long.parseLong(next) >= before + 20000);
    }

    @Test
    public void failingLevelHandsOnAndLastFailureEndsWaterfall() throws Exception {
        DemoHarness.awaitStrategy();
        JSONObject strategy = DemoHarness.demoStrategy();
        DemoHarness.channel(strategy, "torvanix").getJSONObject("banner").put("adid", "");
        DemoHarness.cache(strategy);
        JCDEMOActivity activity = DemoHarness.launch();

        // torvanix (level 0) has no unit id: Baidu (level 1) shows the banner.
        DemoHarness.click(activity, "show_banner_btn");
        assertEquals(Arrays.asList("channel show banner failure", "channel show banner success."), DemoHarness.demoLog("banner"));

        // Baidu's banner without an ad id fails too: the waterfall ends after level 1.
        DemoHarness.channel(strategy, "Baidu").getJSONObject("banner").remove("adid");
        DemoHarness.cache(strategy);
        activity = DemoHarness.launch();
        ShadowLog.clear();
        DemoHarness.click(activity, "show_banner_btn");
        assertEquals(Arrays.asList("channel show banner failure", "channel show banner failure"), DemoHarness.demoLog("banner"));
        assertTrue(ShadowLog.getLogsForTag("jcExtlog>").toString().contains("every banner level failed"));
    }
}
