package demo.jc.com.mytestapplication;

import com.jc.jinchanlib.JCSDK;
import com.jc.jinchanlib.SDKContext;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game activity's init starts Umeng and every channel of the strategy. */
public class SdkInitTest extends DemoAppTest {

    @Test
    public void initStartsUmengAndEveryChannelThenBaiduSplash() throws Exception {
        DemoHarness.awaitStrategy();
        // An earlier test's activity may still be started again when the strategy arrives.
        int before = initSuccesses();
        DemoHarness.launch();

        List<String> umeng = MobclickAgent.getRecords();
        assertTrue(umeng.contains("init key=5c8f1d2a3fc195a1b2000c31 channel=Baidu device=1"));
        assertTrue(lastEventOf(umeng, "event_jc_net").contains("code=0"));
        // Baidu (twice: at once, then from its ad init), h5ad and torvanix reach the game.
        assertEquals(before + 4, initSuccesses());
        assertTrue(lastEventOf(umeng, "event_jc_showSplash").contains("type=Baidu-[Baidu]-splash"));
    }

    @Test
    public void initWithoutStrategyStartsChannelsWhenItArrives() throws Exception {
        DemoHarness.awaitStrategy();
        RuntimeEnvironment.getApplication().getSharedPreferences("mpext", 0).edit().clear().commit();
        SDKContext.getInstance().setHasStrategy(false);

        int before = initSuccesses();
        // init finds no strategy and asks for it; the channels start once it arrives.
        DemoHarness.launch();
        DemoHarness.awaitStrategy();
        assertEquals(before + 4, initSuccesses());
    }

    @Test
    public void baiduWithoutSplashSectionFailsOnlyItsSplash() throws Exception {
        DemoHarness.awaitStrategy();
        JSONObject strategy = DemoHarness.demoStrategy();
        DemoHarness.channel(strategy, "Baidu").remove("open");
        DemoHarness.cache(strategy);
        int before = initSuccesses();
        DemoHarness.launch();

        assertEquals(before + 4, initSuccesses());
        assertTrue(lastEventOf(MobclickAgent.getRecords(), "event_jc_showSplashFailure").contains("type=Baidu-[Baidu]-splash"));
    }

    @Test
    public void initAgainWithoutActivityKeepsTheEarlierOne() throws Exception {
        DemoHarness.awaitStrategy();
        DemoHarness.launch();
        int before = initSuccesses();

        JCSDK.init(null, JCSDK.mChannelSDKListener);
        DemoHarness.idle();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(before + 4, initSuccesses());
    }

    /** How many channel init successes the game's listener has logged. */
    private static int initSuccesses() {
        return Collections.frequency(DemoHarness.demoLog(), "channel init sdk success.");
    }

    private static String lastEventOf(List<String> records, String eventId) {
        String found = "";
        for (String record : records) {
            found = record.startsWith("onEvent " + eventId + " ") ? record : found;
        }
        return found;
    }
}
