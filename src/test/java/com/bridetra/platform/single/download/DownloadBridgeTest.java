/*
 * Exercises DownloadBridge under Robolectric against the download manager, a recording WebView and
 * the shadowed system. Each test clears FileProvider's cached roots, initialises DKPlatform with a
 * fresh activity, and gives the bridge a WebView whose loadUrl only records the URL, so assertions
 * compare the JavaScript the bridge would run in the page. Downloads read temporary zip files
 * through file: URIs, and the download helper lets the delayed start fire, joins the worker
 * thread, then drains the main looper so posted page updates and installer intents have happened
 * before anything is checked. Install and launch intents are read back from the shadowed
 * application.
 */
package com.bridetra.platform.single.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.webkit.WebView;

import com.bridetra.platform.single.DKPlatform;
import com.bridetra.platform.single.DKPlatformSettings;
import com.bridetra.platform.single.callback.IDKSDKCallBack;
import com.bridetra.platform.single.gameplus.manager.DownloadTaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** DownloadBridge between the download manager, the page's WebView and the system. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadBridgeTest {

    /**
     * Expected script for a download that has ended, with the game id filled into %s; both
     * download tests expect it twice, once from the last progress update and once from the end.
     */
    private static final String FINISHED = "javascript:sys.updateProgress([{\"gameid\":\"%s\",\"state\":3,\"progress\":1}])";

    private final DownloadBridge bridge = DownloadBridge.getInstance();
    /**
     * Every URL the bridge loads into the page, in order. The list belongs to the test instance,
     * so each test starts with it empty.
     */
    private final List<String> scripts = new ArrayList<>();
    private Application app;
    private WebView page;

    @Before
    public void startPlatform() throws Exception {
        // FileProvider keeps the roots it read first, and each test has a files dir of its own.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, hence setAccessible here and get(null) below.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The platform is initialised before the bridge is used, with a callback that ignores
        // every response.
        DKPlatform.getInstance().init(activity, false, DKPlatformSettings.SdkMode.SDK_PAY, new IDKSDKCallBack() {
            public void onResponse(String json) { }
        });
        page = new WebView(activity) {
            @Override
            public void loadUrl(String url) {
                scripts.add(url);
            }
        };
        bridge.setWebView(page);
        // Runs whatever init or setWebView posted to the main looper, so no leftover task lands in
        // a test.
        idle();
    }

    /**
     * Runs only the tasks already due on the main looper; the clock does not move, so delayed
     * starts stay pending.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a zip with a single three-byte entry; apk chooses AndroidManifest.xml as the entry
     * name, which the second test shows is what lets the file count as an APK, and otherwise
     * readme.txt. deleteOnExit removes it when the JVM stops.
     */
    private static File file(String name, boolean apk) throws Exception {
        File f = File.createTempFile(name, ".bin");
        f.deleteOnExit();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
            zip.putNextEntry(new ZipEntry(apk ? "AndroidManifest.xml" : "readme.txt"));
            zip.write(new byte[] {1, 2, 3});
        }
        return f;
    }

    /** Downloads the file, waits for the download manager's worker, and returns the page's scripts. */
    private List<String> download(String gameId, File f) throws Exception {
        // The title gameId + " app" becomes the saved file's name, "g1 app.apk" for g1, and the
        // size is the file's real length, since a size of 0 drops the request.
        bridge.startDownload(gameId, gameId + " app", "f.apk", f.toURI().toString(), "extra", "dir", f.length(), "", 0);
        // 200 ms of looper time passes the 100 ms delay before the download starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Joining the worker, not polling the page, so the end (and any install) has run.
        for (Thread worker : Thread.getAllStackTraces().keySet()) {
            if (worker.getName().equals("download-" + gameId)) {
                // Thread.getAllStackTraces lists only live threads, so a worker that has already
                // ended is skipped; the 10 s bound keeps a hung worker from stalling the test.
                worker.join(10000);
            }
        }
        // Drains what the worker posted back to the main thread, namely the page scripts and the
        // installer intent.
        idle();
        return scripts;
    }

    @Test
    public void downloadedApkReachesPageAndInstaller() throws Exception {
        File apk = file("game", true);
        // One progress update (handled after the worker ended, so it reads the end) and the end.
        String done = String.format(FINISHED, "g1");
        assertEquals(Arrays.asList(done, done), download("g1", apk));
        // The downloaded APK opens the installer on its own, with no installApk call.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("g1 app.apk", new File(install.getData().getPath()).getName());
        // The saved copy has the source's length, so the whole file went through the worker.
        assertEquals(apk.length(), new File(DownloadTaskManager.getInstance().getDownloadItem("g1").getSavePath()).length());
    }

    @Test
    public void invalidFileIsInstalledOnlyWhenAsked() throws Exception {
        // A zip without a manifest is no APK: the page hears the end, no installer opens.
        String done = String.format(FINISHED, "g2");
        assertEquals(Arrays.asList(done, done), download("g2", file("notapk", false)));
        assertNull(shadowOf(app).getNextStartedActivity());
        // installApk opens the installer for a known item, and does nothing for an unknown one.
        bridge.installApk("unknown");
        assertNull(shadowOf(app).getNextStartedActivity());
        // For a known item the installer opens even though the file failed the APK check.
        bridge.installApk("g2");
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("g2 app.apk", new File(install.getData().getPath()).getName());
        // From Android 7 on, the installer reads the file through the app's FileProvider.
        assertEquals("content", install.getData().getScheme());
        // Masks the flags so only the read-permission bit is compared, whatever else is set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    @Test
    public void droppedRequestsStartNothing() throws Exception {
        String url = file("game", true).toURI().toString();
        // Each of the first three requests lacks one thing: the extra, the directory, or a
        // non-zero size.
        bridge.startDownload("d1", "a", "f", url, null, "dir", 10, "", 0);
        bridge.startDownload("d2", "a", "f", url, "extra", null, 10, "", 0);
        bridge.startDownload("d3", "a", "f", url, "extra", "dir", 0, "", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // A resume within the 100 ms delay drops the pending start.
        bridge.startDownload("d4", "a", "f", url, "extra", "dir", 10, "", 0);
        bridge.resumeDownload("d4");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // None of the four requests reached the download manager, so none left an item behind.
        for (String id : new String[] {"d1", "d2", "d3", "d4"}) {
            assertNull(id, DownloadTaskManager.getInstance().getDownloadItem(id));
        }
    }

    @Test
    public void launchNotifyAndCallbacks() {
        // A null package name starts nothing and shows no toast.
        bridge.launchApp(null);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
        // An installed game with a launcher activity is started, any other package gets the toast.
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        // The shadowed package manager must know the activity and its MAIN/LAUNCHER filter before
        // a launch intent for the package can resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        bridge.launchApp("com.example.game");
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        bridge.launchApp("com.example.missing");
        assertEquals("The game is installed", ShadowToast.getTextOfLatestToast());

        // The launch calls loaded no scripts, so this callback is the only entry in the list.
        bridge.notifyInstalled("com.example.game");
        assertEquals(Arrays.asList("javascript:sys.installedCallback({\"packageName\":\"com.example.game\"})"),
                scripts);

        // Busy, install callback and download callback exclude each other.
        InstallCallback install = new InstallCallback() { };
        InstallCallback download = new InstallCallback() { };
        // Trace: busy then install callback leaves only the install callback; setting busy clears
        // it again; a download callback clears busy; the install and download callbacks each
        // replace the other; and busy clears the download callback.
        bridge.setBusy(true);
        bridge.setInstallCallback(install);
        assertCallbacks(false, install, null);
        bridge.setBusy(true);
        assertCallbacks(true, null, null);
        bridge.setDownloadCallback(download);
        assertCallbacks(false, null, download);
        bridge.setInstallCallback(install);
        assertCallbacks(false, install, null);
        bridge.setDownloadCallback(download);
        assertCallbacks(false, null, download);
        bridge.setBusy(true);
        assertCallbacks(true, null, null);
    }

    /**
     * Reads the bridge's fields directly, which works only because the test shares the bridge's
     * package.
     */
    private void assertCallbacks(boolean busy, InstallCallback install, InstallCallback download) {
        assertEquals(busy, bridge.busy);
        assertSame(install, bridge.installCallback);
        assertSame(download, bridge.downloadCallback);
    }
}
