/*
 * Tests how AdConfig turns one channel's strategy JSON into priorities, pacing, channel names and
 * parameters, along with UpAdConfig and JCChannel name lookup. The demo strategy is app 10001's
 * Baidu entry in the strategy server's demo file, while base() builds a minimal strategy so single
 * fields can be varied. Priorities map "<type>_<priority>" to a channel; h5ad's inter slot is the
 * count of other inter channels; disabled types, unknown names and repeated channels add nothing.
 * Pacing fields are seconds and become milliseconds, with adjg as the fallback.
 */
package com.jc.jinchanlib.control;

import android.app.Application;

import com.jalmetro.UpAdConfig;
import com.jc.gameAdapter.JCChannel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import strategyserver.StrategyServer;

import static com.jc.gameAdapter.JCChannel.CHANNEL_BAIDU;
import static com.jc.gameAdapter.JCChannel.CHANNEL_H5AD;
import static com.jc.gameAdapter.JCChannel.CHANNEL_TORVANIX;
import static com.jc.gameAdapter.JCChannel.CHANNEL_XIAOMI;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdConfigRulesTest {

    private static JSONObject demo() throws Exception {
        String all = new String(Files.readAllBytes(Paths.get(StrategyServer.DEMO_STRATEGIES)), "UTF-8");
        return new JSONObject(all).getJSONObject("10001").getJSONObject("Baidu");
    }

    /**
     * A minimal strategy: ads 1, which allows requests, adjg 10 s, videoendshowinter 0, and the
     * given channel entries as adplist.
     */
    private static JSONObject base(Object... adplist) throws Exception {
        return new JSONObject().put("ads", 1).put("adjg", 10).put("videoendshowinter", 0)
                .put("adplist", new JSONArray(Arrays.asList(adplist)));
    }

    /**
     * A priority of null leaves the key out, and the channel then registers at priority 0.
     */
    private static JSONObject type(int status, Integer priority) throws Exception {
        JSONObject type = new JSONObject().put("status", status);
        return priority == null ? type : type.put("priority", priority);
    }

    @Test
    public void demoStrategyGivesPrioritiesMainChannelH5AndPacing() throws Exception {
        AdConfig config = new AdConfig(demo().toString());

        Map<String, JCChannel> expected = new HashMap<>();
        expected.put("banner_0", CHANNEL_TORVANIX);
        expected.put("banner_1", CHANNEL_BAIDU);
        expected.put("inter_0", CHANNEL_TORVANIX);
        expected.put("inter_1", CHANNEL_BAIDU);
        expected.put("inter_2", CHANNEL_H5AD); // after the two other inter channels; its own 99 is dropped
        expected.put("video_0", CHANNEL_TORVANIX);
        expected.put("video_1", CHANNEL_BAIDU);
        assertEquals(expected, config.getChannelPriorityMap());
        // The demo marks Baidu as the main channel.
        assertSame(CHANNEL_BAIDU, config.getCurrMainChannel());
        assertTrue(config.canBastRquest());
        // The demo's pacing fields give 30 s for inter and 60 s for video.
        assertEquals(30000, config.interShowPacing);
        assertEquals(60000, config.videoShowPacing);
    }

    @Test
    public void pacingIsSecondsToMillisWithFallbacks() throws Exception {
        // With adjg 15 alone, inter, video and banner pacing all fall back to it: 15 × 1000 =
        // 15000 ms.
        AdConfig config = new AdConfig(base().put("adjg", 15).toString());
        assertEquals(15000, config.interShowPacing);
        assertEquals(15000, config.videoShowPacing);
        assertEquals(15000, config.bannerRefreshPacing);

        // No pacing and no adjg: parsing stops, the switch read before it stays.
        AdConfig broken = new AdConfig(base().put("adjg", null).put("interpacing", 0).toString());
        assertTrue(broken.canBastRquest());
        assertEquals(0, broken.interShowPacing);

        // A banner pacing of its own is in seconds too.
        assertEquals(20000, new AdConfig(base().put("bannerpacing", 20).toString()).bannerRefreshPacing);
    }

    @Test
    public void adsSwitchOffRegistersNoPrioritiesButKeepsChannels() throws Exception {
        AdConfig off = new AdConfig(demo().put("ads", AdConfig.OFF).toString());
        assertFalse(off.canBastRquest());
        // With ads off, not one priority is registered.
        assertTrue(off.getChannelPriorityMap().isEmpty());
        assertSame(CHANNEL_BAIDU, off.getCurrMainChannel());
        // Channels are kept; h5ad names no adapter.
        assertEquals(2, off.getAllChannelAdapterName().size());

        // Only exactly ON allows requests.
        assertFalse(new AdConfig(demo().put("ads", 2).toString()).canBastRquest());
    }

    @Test
    public void channelEntriesSkipUnknownRepeatsAndDisabledTypes() throws Exception {
        // Trace: "Nope" matches no channel; torvanix gives inter_3 and video_0, its banner having
        // status 0; the repeat adds no slot; XiaoMi gives banner_2; h5ad gets inter_1, since
        // torvanix is the one other inter channel.
        JSONObject unknown = new JSONObject().put("name", "Nope").put("inter", type(1, 0));
        JSONObject torvanix = new JSONObject().put("name", "torvanix").put("adaptername", "first")
                .put("inter", type(1, 3)).put("banner", type(0, 0)).put("video", type(1, null));
        JSONObject repeat = new JSONObject().put("name", "torvanix").put("adaptername", "second")
                .put("isMainChannel", 1).put("inter", type(1, 4));
        JSONObject xiaomi = new JSONObject().put("name", "XiaoMi").put("banner", type(1, 2));
        AdConfig config = new AdConfig(base(unknown, torvanix, repeat, xiaomi).toString());

        Map<String, JCChannel> expected = new HashMap<>();
        expected.put("inter_3", CHANNEL_TORVANIX);
        expected.put("video_0", CHANNEL_TORVANIX); // no priority counts as 0
        expected.put("banner_2", CHANNEL_XIAOMI);
        expected.put("inter_1", CHANNEL_H5AD);     // one other inter channel before it
        assertEquals(expected, config.getChannelPriorityMap());
        // The repeat is skipped, but its main-channel flag still counts.
        assertEquals("first", config.getChannelAdapterName(CHANNEL_TORVANIX));
        assertSame(CHANNEL_TORVANIX, config.getCurrMainChannel());
    }

    @Test
    public void channelParamGettersGiveNullForAMissingSection() throws Exception {
        AdConfig config = new AdConfig(demo().toString());
        assertEquals("tn_app_10001", config.getChannelInitParams(CHANNEL_TORVANIX, "appid"));
        assertEquals("6024", config.getChannelVideoParams(CHANNEL_BAIDU, "adid"));
        // Baidu has no init section, h5ad nothing but init and inter.
        assertNull(config.getChannelInitParams(CHANNEL_BAIDU, "appid"));
        assertNull(config.getChannelBannerParams(CHANNEL_H5AD, "adid"));
        assertNull(config.getChannelVideoParams(CHANNEL_H5AD, "adid"));
        assertNull(config.getChannelOpenParams(CHANNEL_H5AD, "adid"));
    }

    @Test
    public void upAdConfigReadsChannelParamsAndKeepsDefaultsOnBadJson() throws Exception {
        // The second adplist entry carries the same appid as Torvanix's init section.
        JSONObject params = demo().getJSONArray("adplist").getJSONObject(1);
        UpAdConfig config = new UpAdConfig(params.toString());
        assertEquals("tn_app_10001", config.getAppId());
        assertEquals("v_10001", config.getVideoAdid());
        assertFalse(config.isBannerIsTop());

        // Only a banner location of "top" turns isBannerIsTop on.
        params.getJSONObject("banner").put("location", "top");
        assertTrue(new UpAdConfig(params.toString()).isBannerIsTop());

        // Text that is not JSON leaves every getter at its default: null for strings and 0 for
        // status.
        UpAdConfig bad = new UpAdConfig("not json");
        assertNull(bad.getAppId());
        assertEquals(0, bad.getVideoStatus());
    }

    @Test
    public void jcChannelLookupIsExactAndNullForUnknown() {
        for (JCChannel channel : JCChannel.values()) {
            assertSame(channel, JCChannel.getChannelByName(channel.getChannelName()));
        }
        // Lookup is case-sensitive: "baidu" finds no channel, and null gives null rather than
        // throwing.
        assertNull(JCChannel.getChannelByName("baidu"));
        assertNull(JCChannel.getChannelByName(null));
    }
}
