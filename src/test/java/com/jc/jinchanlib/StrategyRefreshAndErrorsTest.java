/*
 * Tests the app-strategy requests through the counted "jcExtlog>" log lines; the log only grows,
 * so each test reads a count first and then checks the increase. SdkExternalService asks for the
 * strategy once per Const.SDK_DEF_INTERVAL seconds of main-looper time and stops when destroyed. A
 * server that cannot be reached, a refused app id and an HTTP error each log an onLoadError with
 * their code and cache nothing, and a later getAdConfig asks again. ReflectUtil logs and skips a
 * missing class or method.
 */
package com.jc.jinchanlib;

import android.os.Looper;

import com.jc.common.Const;
import com.jc.jinchanlib.common.ReflectUtil;
import com.jc.jinchanlib.extS.SdkExternalService;

import demo.jc.com.mytestapplication.DemoAppTest;
import demo.jc.com.mytestapplication.DemoHarness;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class StrategyRefreshAndErrorsTest extends DemoAppTest {

    /** The app start's request comes back, then the cache is emptied. */
    @Before
    public void settle() throws Exception {
        DemoHarness.awaitStrategy();
        // commit rather than apply, so the cache is empty before the test body runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("mpext", 0).edit().clear().commit();
    }

    private static void advance(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Polls every 20 ms for up to 10 s, idling the main looper so results posted from the request
     * thread get delivered; the closing assert is exact, so too many lines fail just as a timeout
     * does.
     */
    private static void awaitLogged(String prefix, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (DemoHarness.logged("jcExtlog>", prefix) < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            DemoHarness.idle();
        }
        assertEquals(count, DemoHarness.logged("jcExtlog>", prefix));
    }

    @Test
    public void serviceRequestsStrategyEveryIntervalUntilDestroyed() throws Exception {
        // create alone starts the timer; the service is never started or bound.
        ServiceController<SdkExternalService> service = Robolectric.buildService(SdkExternalService.class).create();
        int starts = DemoHarness.logged("jcExtlog>", "onLoadStart");

        // One second short of the interval there is no new request; one more second brings exactly
        // one.
        advance(Const.SDK_DEF_INTERVAL - 1);
        assertEquals(starts, DemoHarness.logged("jcExtlog>", "onLoadStart"));
        advance(1);
        assertEquals(starts + 1, DemoHarness.logged("jcExtlog>", "onLoadStart"));
        // The request reached the server: the strategy is cached again.
        DemoHarness.awaitStrategy();
        assertFalse(DemoHarness.cachedStrategy().isEmpty());

        advance(Const.SDK_DEF_INTERVAL);
        assertEquals(starts + 2, DemoHarness.logged("jcExtlog>", "onLoadStart"));

        service.destroy();
        // Three intervals after destroy, the count has not moved.
        advance(Const.SDK_DEF_INTERVAL * 3);
        assertEquals(starts + 2, DemoHarness.logged("jcExtlog>", "onLoadStart"));
    }

    @Test
    public void unreachableServerIsLoggedNothingCachedAndNextGetAdConfigAsksAgain() throws Exception {
        String url = System.getProperty("jc.strategy.url");
        // Binding port 0 takes a free loopback port; closing it at once leaves a URL nothing
        // listens on, so the connection fails.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        System.setProperty("jc.strategy.url", "http://127.0.0.1:" + socket.getLocalPort() + "/v2/scheme/app");
        socket.close();
        int starts = DemoHarness.logged("jcExtlog>", "onLoadStart");
        int errors = DemoHarness.logged("jcExtlog>", "[strategy] app 10001 channel Baidu: JCError[-1]");
        try {
            // Nothing is cached, so getAdConfig returns null and starts a request, which fails
            // here with code -1.
            assertNull(SDKContext.getInstance().getAdConfig());
            awaitLogged("onLoadError", DemoHarness.logged("jcExtlog>", "onLoadError") + 1);
            assertEquals(errors + 1, DemoHarness.logged("jcExtlog>", "[strategy] app 10001 channel Baidu: JCError[-1]"));
            // The failure leaves the cache empty rather than storing anything.
            assertEquals("", DemoHarness.cachedStrategy());
        } finally {
            System.setProperty("jc.strategy.url", url);
        }
        // Server back: the next getAdConfig asks again and the answer is cached.
        assertNull(SDKContext.getInstance().getAdConfig());
        // Two requests since the count was read, one per getAdConfig call.
        assertEquals(starts + 2, DemoHarness.logged("jcExtlog>", "onLoadStart"));
        DemoHarness.awaitStrategy();
        assertNotNull(SDKContext.getInstance().getAdConfig());
    }

    @Test
    public void refusedAppIdAndHttpErrorAreLoggedWithTheirCodesAndNothingCached() throws Exception {
        SDKContext context = SDKContext.getInstance();
        String appId = context.getAppId();
        String url = System.getProperty("jc.strategy.url");
        try {
            // An app id the server refuses is logged with code 1001.
            context.setAppId("unknown");
            context.requestAppStrategy();
            awaitLogged("onLoadError", DemoHarness.logged("jcExtlog>", "onLoadError") + 1);
            assertEquals(1, DemoHarness.logged("jcExtlog>", "[strategy] app unknown channel Baidu: JCError[1001]"));

            context.setAppId(appId);
            // A wrong path on the same server is logged with the HTTP status, 404.
            System.setProperty("jc.strategy.url", url.replace("/v2/scheme/app", "/missing"));
            context.requestAppStrategy();
            awaitLogged("onLoadError", DemoHarness.logged("jcExtlog>", "onLoadError") + 1);
            assertEquals(1, DemoHarness.logged("jcExtlog>", "[strategy] app 10001 channel Baidu: JCError[404]"));
        } finally {
            context.setAppId(appId);
            System.setProperty("jc.strategy.url", url);
        }
        // Neither failure cached a strategy.
        assertEquals("", DemoHarness.cachedStrategy());
    }

    @Test
    public void reflectUtilLogsAndSkipsMissingClassOrMethod() {
        // Skip lines read "[reflect] skip <class>.<method>: <exception class>".
        String noMethod = "[reflect] skip com.jc.baidulib.AdHelper.initApplication: java.lang.NoSuchMethodException";
        String noClass = "[reflect] skip com.jc.nosuch.AdHelper.initSDK: java.lang.ClassNotFoundException";
        int methods = DemoHarness.logged("jcExtlog>", noMethod);
        int classes = DemoHarness.logged("jcExtlog>", noClass);
        // The demo's main adapter has no initApplication hook; no such adapter class exists.
        ReflectUtil.invoke("com.jc.baidulib.AdHelper", "initApplication");
        // A null third argument is passed here; the class lookup fails before it is used.
        ReflectUtil.invokeInitMethod("com.jc.nosuch.AdHelper", "initSDK", null);
        assertEquals(methods + 1, DemoHarness.logged("jcExtlog>", noMethod));
        assertEquals(classes + 1, DemoHarness.logged("jcExtlog>", noClass));
    }
}
