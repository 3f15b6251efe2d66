/*
 * Checks the app start. Once the first start's strategy request has filled the cache, a second
 * JCSDKApplication attached to the same base context is created. It should log the Baidu hook line
 * once more and call the proxy's create callback exactly once, with itself.
 */
package demo.jc.com.mytestapplication;

import android.app.Application;
import android.content.Context;

import com.jc.plugin.JCSDKApplication;
import com.jc.plugin.JCSDKProxy;
import com.jc.plugin.adapter.callback.JCSDKApplicationPluginAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's start reads the asset, caches the strategy, and a cached start wires the channels. */
public class AppStartTest extends DemoAppTest {

    @Test
    public void startCachesStrategyAndNextStartRunsChannelHooks() throws Exception {
        DemoHarness.awaitStrategy();
        assertTrue(DemoHarness.cachedStrategy().contains("com.jalmetro.AdHelper"));
        // The count so far is taken as a baseline, since earlier starts in this JVM may already
        // have logged the hook line.
        int baiduHooks = DemoHarness.logged("com.jc.baidulib.AdHelper", "baidu ad add activity life cycle");

        // The next start finds the strategy cached: the channels' hooks run before onCreate.
        final List<Application> created = new ArrayList<>();
        JCSDKProxy.setApplicationCallback(new JCSDKApplicationPluginAdapter() {
            @Override
            public void onProxyCreate(Application application) {
                created.add(application);
            }
        });
        JCSDKApplication next = new JCSDKApplication();
        Context base = RuntimeEnvironment.getApplication().getBaseContext();
        // attachBaseContext is protected, so it is called by reflection, and before onCreate as
        // Android orders them.
        ReflectionHelpers.callInstanceMethod(next, "attachBaseContext", ReflectionHelpers.ClassParameter.from(Context.class, base));
        next.onCreate();

        assertEquals(baiduHooks + 1, DemoHarness.logged("com.jc.baidulib.AdHelper", "baidu ad add activity life cycle"));
        assertEquals(1, created.size());
        // An identity check: the callback must receive this very instance, not another
        // Application.
        assertTrue(created.get(0) == next);
    }
}
