package demo.jc.com.mytestapplication;

import android.view.KeyEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the demo app and clicks the buttons named in -Ddemo.clicks (comma separated id names, or
 * "back"), printing the log as it goes. Not part of the plain test run; see README.
 */
public class DemoRun extends DemoAppTest {

    @BeforeClass
    public static void printLog() {
        ShadowLog.stream = System.out;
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
