/*
 * Drives the banner waterfall through the demo's show_banner_btn and checks the demo log, Umeng
 * records, preferences, the SDK log and the content view. Each test either waits for the server's
 * strategy or caches a changed one before launching. Level 0 is torvanix and level 1 is Baidu, the
 * main channel. The tests empty, break or bypass levels to see the waterfall hand on to the next
 * level or end.
 */
package demo.jc.com.mytestapplication;

import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The banner waterfall, from the demo's button. */
public class BannerTest extends DemoAppTest {

    @Test
    public void showBannerReachesListenerUmengAndPacing() throws Exception {
        DemoHarness.awaitStrategy();
        // Taken before the click so the pacing time the show stores can be compared with it.
        long before = System.currentTimeMillis();
        DemoHarness.click(DemoHarness.launch(), "show_banner_btn");

        assertTrue(DemoHarness.demoLog().contains("channel show banner success."));
        assertTrue(MobclickAgent.getRecords().toString().contains("onEvent event_jc_showBanner {"));
        String next = RuntimeEnvironment.getApplication().getSharedPreferences("mpext", 0).getString("SPU_LAST_SHOW_BANNERTIME", "0");
        // The stored time must be at least 20000 ms after the click. For example, a click at 1000
        // needs a stored value of 21000 or more.
        assertTrue(Long.parseLong(next) >= before + 20000);
    }

    @Test
    public void failingLevelHandsOnAndLastFailureEndsWaterfall() throws Exception {
        JSONObject strategy = DemoHarness.strategyWithoutTorvanix("banner");
        DemoHarness.cache(strategy);
        JCDEMOActivity activity = DemoHarness.launch();

        // torvanix (level 0) has no unit id: Baidu (level 1) shows the banner.
        DemoHarness.click(activity, "show_banner_btn");
        assertEquals(Arrays.asList("channel show banner failure", "channel show banner success."), DemoHarness.demoLog("banner"));

        // Baidu's banner with an ad id that is no number fails too: the waterfall ends after level 1.
        DemoHarness.channel(strategy, "Baidu").getJSONObject("banner").put("adid", "b6021");
        // Cached again and relaunched so the broken Baidu ad id is what the next click sees.
        DemoHarness.cache(strategy);
        activity = DemoHarness.launch();
        // Clearing the log makes both the demo lines and the SDK line below come from this click
        // alone.
        ShadowLog.clear();
        DemoHarness.click(activity, "show_banner_btn");
        assertEquals(Arrays.asList("channel show banner failure", "channel show banner failure"), DemoHarness.demoLog("banner"));
        assertTrue(ShadowLog.getLogsForTag("jcExtlog>").toString().contains("every banner level failed"));
    }

    @Test
    public void behindAProxyTheOtherChannelIsPassedOver() throws Exception {
        DemoHarness.awaitStrategy();
        JCDEMOActivity activity = DemoHarness.launch();
        // The proxy properties are JVM-wide, so the finally block clears them even if the click
        // throws.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8888");
        try {
            DemoHarness.click(activity, "show_banner_btn");
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
        // torvanix (level 0) may not work here: Baidu (level 1, the main channel) shows the banner.
        assertEquals(Arrays.asList("channel show banner success."), DemoHarness.demoLog("banner"));
        String log = ShadowLog.getLogsForTag("jcExtlog>").toString();
        assertTrue(log.contains("当前广告源[Baidu]显示banner-----> 成功"));
        // No attempt line for torvanix means it was skipped, not tried and failed.
        assertFalse(log.contains("当前广告源[torvanix],尝试显示广告"));
    }

    @Test
    public void closedBaiduBannerComesBackOnScreenAtTheNextShow() throws Exception {
        JSONObject strategy = DemoHarness.strategyWithoutTorvanix("banner");
        DemoHarness.cache(strategy);
        JCDEMOActivity activity = DemoHarness.launch();
        DemoHarness.click(activity, "show_banner_btn");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner is expected as the last child of the content view.
        int shown = content.getChildCount();

        // The user closes Baidu's banner (a tap on the stand-in's), then the game shows one again.
        ((ViewGroup) content.getChildAt(shown - 1)).getChildAt(0).performClick();
        // The close is handled on the main looper, so it must be idled before the child count
        // drops by one.
        DemoHarness.idle();
        assertEquals(shown - 1, content.getChildCount());
        DemoHarness.click(activity, "show_banner_btn");
        assertEquals(shown, content.getChildCount());
        // The returning banner container holds one child, so showing again does not stack a second
        // ad inside it.
        assertEquals(1, ((ViewGroup) content.getChildAt(shown - 1)).getChildCount());
    }
}
