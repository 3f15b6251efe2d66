/*
 * Covers the back key and the game activity's lifecycle. The first test gets an inter ready from
 * Baidu, then expects back to show it a second time and finish the activity. The second counts ad
 * text views in the window before and after destroy. It also checks that pause and resume reach
 * Umeng's records and the reward video's log.
 */
package demo.jc.com.mytestapplication;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Back in the demo, and the game activity's lifecycle reaching the channels. */
public class ExitAndLifecycleTest extends DemoAppTest {

    @Test
    public void backShowsReadyInterThenMainChannelExitsGame() throws Exception {
        JSONObject strategy = DemoHarness.strategyWithoutTorvanix("inter");
        DemoHarness.cache(strategy);
        JCDEMOActivity activity = DemoHarness.launch();
        // Baidu (level 1) gives the inter, which stays ready after the demo has shown it.
        DemoHarness.click(activity, "request_inter_btn");
        assertEquals(1, Collections.frequency(DemoHarness.demoLog(), "channel show inter success."));

        // onKeyDown returning true means back was consumed. The show it starts runs on the main
        // looper, so idle comes before counting.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        DemoHarness.idle();
        assertEquals(2, Collections.frequency(DemoHarness.demoLog(), "channel show inter success."));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesUmengTorvanixVideoAndBaiduRelease() throws Exception {
        JSONObject strategy = DemoHarness.strategyWithoutTorvanix("banner");
        DemoHarness.cache(strategy);
        ActivityController<JCDEMOActivity> game = DemoHarness.start();
        DemoHarness.click(game.get(), "request_rewardvVideo_btn");
        DemoHarness.click(game.get(), "show_banner_btn");
        // Runs main looper tasks due within the next 5 seconds, so the banner is on screen before
        // counting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, adViews(game.get().getWindow().getDecorView()));

        // Cleared so the reward video lines checked next come only from this pause and resume.
        ShadowLog.clear();
        game.pause().resume();
        List<String> umeng = MobclickAgent.getRecords();
        // Only the last two Umeng records are checked, since earlier starts and clicks add their
        // own.
        assertEquals(Arrays.asList("onPause", "onResume"), umeng.subList(umeng.size() - 2, umeng.size()));
        String torvanix = ShadowLog.getLogsForTag("TorvaNix").toString();
        assertTrue(torvanix.contains("reward video v_10001 paused") && torvanix.contains("reward video v_10001 resumed"));

        // Baidu releases its ads when the activity is destroyed: its banner leaves the screen.
        game.pause().stop().destroy();
        assertEquals(0, adViews(game.get().getWindow().getDecorView()));
    }

    /**
     * Counts, depth first, the TextViews under view whose text is exactly Ad. A TextView ends its
     * branch, and a view that is neither a TextView nor a ViewGroup counts 0.
     */
    private static int adViews(View view) {
        if (view instanceof TextView) {
            return "Ad".contentEquals(((TextView) view).getText()) ? 1 : 0;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += adViews(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
