/*
 * Checks which channels checkChannelCanDoWork lets run. The demo strategy, with Baidu as the main
 * channel, is cached under the key initALLSDK reads. The JVM's http proxy properties are then
 * switched between calls. These properties are process-wide, so each test's starting values are
 * saved before it runs and put back after, leaving later tests with the JVM's own settings.
 */
package com.jc.jinchanlib.core;

import android.app.Application;

import com.jc.jinchanlib.SDKContext;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

import strategyserver.StrategyServer;

import static com.jc.gameAdapter.JCChannel.CHANNEL_BAIDU;
import static com.jc.gameAdapter.JCChannel.CHANNEL_TORVANIX;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Runs on a machine without VPN. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelCanDoWorkTest {

    /**
     * The proxy properties as they were before each test. Null means unset, and restoreProxy turns
     * null back into a cleared property.
     */
    private String host;
    private String port;

    @Before
    public void saveProxy() {
        host = System.getProperty("http.proxyHost");
        port = System.getProperty("http.proxyPort");
    }

    @After
    public void restoreProxy() {
        set("http.proxyHost", host);
        set("http.proxyPort", port);
    }

    /**
     * System.setProperty rejects a null value, so null here means remove the key. This restores a
     * property that was unset when saveProxy ran.
     */
    private static void set(String key, String value) {
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    /** The demo strategy (Baidu main) with the given ads switch, as initALLSDK reads it. */
    private static void init(int ads) throws Exception {
        // The demo file holds strategies keyed by app id, then by channel. Only the 10001/Baidu
        // entry is used, with its ads switch overwritten by the argument.
        String all = new String(Files.readAllBytes(Paths.get(StrategyServer.DEMO_STRATEGIES)), "UTF-8");
        JSONObject strategy = new JSONObject(all).getJSONObject("10001").getJSONObject("Baidu").put("ads", ads);
        Application app = RuntimeEnvironment.getApplication();
        // commit, unlike apply, finishes the write before returning, so initALLSDK reads the
        // edited strategy.
        app.getSharedPreferences("mpext", 0).edit().putString("SPU_APP_STRATEGY", strategy.toString()).commit();
        SDKContext.getInstance().setContext(app);
        PluginAdapterManager.initALLSDK(app);
    }

    @Test
    public void otherChannelWorksOnlyWithoutProxyMainChannelAlways() throws Exception {
        init(1);
        set("http.proxyHost", null);
        set("http.proxyPort", null);
        // With no proxy properties and ads set to 1, the other channel may work.
        assertTrue(PluginAdapterManager.checkChannelCanDoWork(CHANNEL_TORVANIX));

        set("http.proxyHost", "127.0.0.1");
        set("http.proxyPort", "8888");
        // A host together with a numeric port counts as a proxy. Torvanix is refused, while Baidu,
        // the strategy's main channel, is still allowed.
        assertFalse(PluginAdapterManager.checkChannelCanDoWork(CHANNEL_TORVANIX));
        assertTrue(PluginAdapterManager.checkChannelCanDoWork(CHANNEL_BAIDU));

        // A host without a port, or a port that is no number, is no proxy.
        set("http.proxyPort", null);
        assertTrue(PluginAdapterManager.checkChannelCanDoWork(CHANNEL_TORVANIX));
        set("http.proxyPort", "any");
        assertTrue(PluginAdapterManager.checkChannelCanDoWork(CHANNEL_TORVANIX));
    }

    @Test
    public void adsSwitchOffStopsAllButMainChannel() throws Exception {
        init(0);
        set("http.proxyHost", null);
        // With ads set to 0, torvanix is refused even with no proxy host, while the main channel
        // still works.
        assertFalse(PluginAdapterManager.checkChannelCanDoWork(CHANNEL_TORVANIX));
        assertTrue(PluginAdapterManager.checkChannelCanDoWork(CHANNEL_BAIDU));
    }
}
