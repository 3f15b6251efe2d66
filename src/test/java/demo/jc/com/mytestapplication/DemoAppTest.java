package demo.jc.com.mytestapplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test class of the demo app: the strategy server stand-in runs before the app starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class DemoAppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        DemoHarness.startServer();
    }

    @AfterClass
    public static void stopServer() {
        DemoHarness.server.stop();
    }
}
