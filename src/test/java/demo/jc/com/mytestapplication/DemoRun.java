package demo.jc.com.mytestapplication;

import android.view.KeyEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the demo app and clicks the buttons named in -Ddemo.clicks (comma separated id names, or
 * "back"), printing the log as it goes. Not part of the plain test run; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoRun {

    @BeforeClass
    public static void start() throws Exception {
        ShadowLog.stream = System.out;
        DemoHarness.startServer();
    }

    @AfterClass
    public static void stop() {
        DemoHarness.server.stop();
    }

    @Test
    public void run() throws Exception {
        DemoHarness.awaitStrategy();
        JCDEMOActivity activity = DemoHarness.launch();
        for (String click : System.getProperty("demo.clicks", "").split(",")) {
            if (click.trim().isEmpty()) {
                continue;
            }
            System.out.println("----- click " + click.trim());
            if (click.trim().equals("back")) {
                activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                DemoHarness.idle();
            } else {
                DemoHarness.click(activity, click.trim());
            }
        }
        System.out.println("----- demo activity finishing: " + activity.isFinishing());
    }
}
