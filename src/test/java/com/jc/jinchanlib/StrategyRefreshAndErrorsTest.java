package com.jc.jinchanlib;

import android.os.Looper;

import com.jc.common.Const;
import com.jc.jinchanlib.common.ReflectUtil;
import com.jc.jinchanlib.extS.SdkExternalService;

import demo.jc.com.mytestapplication.DemoHarness;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StrategyRefreshAndErrorsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        DemoHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        DemoHarness.server.stop();
    }

    /** The app start's request comes back, then the cache is emptied. */
    @Before
    public void settle() throws Exception {
        DemoHarness.awaitStrategy();
        RuntimeEnvironment.getApplication().getSharedPreferences("mpext", 0).edit().clear().commit();
    }

    private static int logged(String prefix) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("jcExtlog>")) {
            if (item.msg.startsWith(prefix)) {
                n++;
            }
        }
        return n;
    }

    private static void advance(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static void awaitLogged(String prefix, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (logged(prefix) < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            DemoHarness.idle();
        }
        assertEquals(count, logged(prefix));
    }

    @Test
    public void serviceRequestsStrategyEveryIntervalUntilDestroyed() throws Exception {
        ServiceController<SdkExternalService> service = Robolectric.buildService(SdkExternalService.class).create();
        int starts = logged("onLoadStart");

        advance(Const.SDK_DEF_INTERVAL - 1);
        assertEquals(starts, logged("onLoadStart"));
        advance(1);
        assertEquals(starts + 1, logged("onLoadStart"));
        // The request reached the server: the strategy is cached again.
        DemoHarness.awaitStrategy();
        assertFalse(DemoHarness.cachedStrategy().isEmpty());

        advance(Const.SDK_DEF_INTERVAL);
        assertEquals(starts + 2, logged("onLoadStart"));

        service.destroy();
        advance(Const.SDK_DEF_INTERVAL * 3);
        assertEquals(starts + 2, logged("onLoadStart"));
    }

    @Test
    public void unreachableServerIsLoggedNothingCachedAndNextGetAdConfigAsksAgain() throws Exception {
        String url = System.getProperty("jc.strategy.url");
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("jc.strategy.url", "http://127.0.0.1:" + socket.getLocalPort() + "/v2/scheme/app");
        socket.close();
        int starts = logged("onLoadStart");
        int errors = logged("[strategy] app 10001 channel Baidu: JCError[-1]");
        try {
            assertNull(SDKContext.getInstance().getAdConfig());
            awaitLogged("onLoadError", logged("onLoadError") + 1);
            assertEquals(errors + 1, logged("[strategy] app 10001 channel Baidu: JCError[-1]"));
            assertEquals("", DemoHarness.cachedStrategy());
        } finally {
            System.setProperty("jc.strategy.url", url);
        }
        // Server back: the next getAdConfig asks again and the answer is cached.
        assertNull(SDKContext.getInstance().getAdConfig());
        assertEquals(starts + 2, logged("onLoadStart"));
        DemoHarness.awaitStrategy();
        assertNotNull(SDKContext.getInstance().getAdConfig());
    }

    @Test
    public void refusedAppIdAndHttpErrorAreLoggedWithTheirCodesAndNothingCached() throws Exception {
        SDKContext context = SDKContext.getInstance();
        String appId = context.getAppId();
        String url = System.getProperty("jc.strategy.url");
        try {
            context.setAppId("unknown");
            context.requestAppStrategy();
            awaitLogged("onLoadError", logged("onLoadError") + 1);
            assertEquals(1, logged("[strategy] app unknown channel Baidu: JCError[1001]"));

            context.setAppId(appId);
            System.setProperty("jc.strategy.url", url.replace("/v2/scheme/app", "/missing"));
            context.requestAppStrategy();
            awaitLogged("onLoadError", logged("onLoadError") + 1);
            assertEquals(1, logged("[strategy] app 10001 channel Baidu: JCError[404]"));
        } finally {
            context.setAppId(appId);
            System.setProperty("jc.strategy.url", url);
        }
        assertEquals("", DemoHarness.cachedStrategy());
    }

    @Test
    public void reflectUtilLogsAndSkipsMissingClassOrMethod() {
        String noMethod = "[reflect] skip com.jc.baidulib.AdHelper.initApplication: java.lang.NoSuchMethodException";
        String noClass = "[reflect] skip com.jc.nosuch.AdHelper.initSDK: java.lang.ClassNotFoundException";
        int methods = logged(noMethod);
        int classes = logged(noClass);
        // The demo's main adapter has no initApplication hook; no such adapter class exists.
        ReflectUtil.invoke("com.jc.baidulib.AdHelper", "initApplication");
        ReflectUtil.invokeInitMethod("com.jc.nosuch.AdHelper", "initSDK", null);
        assertEquals(methods + 1, logged(noMethod));
        assertEquals(classes + 1, logged(noClass));
    }
}
