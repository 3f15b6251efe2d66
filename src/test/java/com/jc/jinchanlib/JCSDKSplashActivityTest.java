/*
 * Tests the splash activity's permission flow and JCSDKProxy.requestPermission under the demo
 * app's test setup. With phone and storage granted, the splash starts JCDEMOActivity and finishes;
 * otherwise a dialog's OK requests the missing permissions with request code 999. Results carrying
 * another request code or empty arrays change nothing. When a denied permission still has a
 * rationale, a retry dialog asks again for just the missing ones; when one has none, a settings
 * dialog either closes the splash or opens the app's details page and closes it.
 */
package com.jc.jinchanlib;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jc.plugin.JCSDKProxy;

import demo.jc.com.mytestapplication.DemoAppTest;
import demo.jc.com.mytestapplication.DemoHarness;
import demo.jc.com.mytestapplication.JCDEMOActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JCSDKSplashActivityTest extends DemoAppTest {

    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setup() runs create, start and resume, so the permission check and any dialog happen during
     * this call.
     */
    private static Activity splash() {
        return Robolectric.buildActivity(JCSDKSplashActivity.class).setup().get();
    }

    /**
     * Idling after the click runs whatever the button posted, such as the permission request or
     * finish, before the caller checks it.
     */
    private static AlertDialog clickLatest(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        DemoHarness.idle();
        return dialog;
    }

    private static void assertGameStarted(Activity splash) {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(JCDEMOActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantedPermissionsStartTheGameActivity() {
        shadowOf(app()).grantPermissions(PHONE, STORAGE);
        Activity activity = splash();

        assertGameStarted(activity);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void deniedPermissionsShowRetryDialogThatAsksOnlyForTheMissingOnes() {
        // Nothing is granted here, so the splash shows its first dialog instead of starting the
        // game.
        Activity activity = splash();
        // First dialog: OK asks for the manifest's dangerous permissions, in order.
        AlertDialog first = clickLatest(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Permissions Request", shadowOf(first).getTitle().toString());
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(999, request.requestCode);
        assertArrayEquals(new String[]{PHONE, STORAGE}, request.requestedPermissions);

        // Other request codes and empty results are ignored.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{DENIED, DENIED});
        activity.onRequestPermissionsResult(999, new String[0], new int[0]);
        // The latest dialog is still the first one, so neither ignored result opened a new one.
        assertSame(first, ShadowAlertDialog.getLatestAlertDialog());

        // Storage granted, phone denied but may be asked again: the retry dialog.
        shadowOf(app()).grantPermissions(STORAGE);
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        // Results follow the request's order: PHONE denied, STORAGE granted.
        activity.onRequestPermissionsResult(999, request.requestedPermissions, new int[]{DENIED, GRANTED});
        AlertDialog retry = clickLatest(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(retry).getMessage().toString().contains("basic permissions"));
        // The retry request holds PHONE alone, not the whole list from the first request.
        assertArrayEquals(new String[]{PHONE}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // Granted on retry: the game starts.
        activity.onRequestPermissionsResult(999, new String[]{PHONE}, new int[]{GRANTED});
        assertGameStarted(activity);
    }

    @Test
    public void permissionThatMayNotBeAskedAgainShowsSettingsDialog() {
        // PHONE has no rationale, so once denied it counts as a permission that may not be asked
        // again and leads to the settings dialog.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        String[] perms = {PHONE, STORAGE};
        int[] denied = {DENIED, DENIED};

        // Cancel closes the splash and starts nothing.
        Activity cancelled = splash();
        cancelled.onRequestPermissionsResult(999, perms, denied);
        AlertDialog settings = clickLatest(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shadowOf(settings).getMessage().toString().contains("Go to Settings"));
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Setting opens this app's details page and closes the splash.
        Activity toSettings = splash();
        toSettings.onRequestPermissionsResult(999, perms, denied);
        clickLatest(AlertDialog.BUTTON_POSITIVE);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", intent.getAction());
        // The data URI names this app's own package, so settings opens on this app's details.
        assertEquals("package:" + app().getPackageName(), intent.getDataString());
        assertTrue(toSettings.isFinishing());
    }

    @Test
    public void proxyRequestPermissionAsksForPhoneAndStorageWhenOneIsMissing() {
        // With only PHONE granted, the proxy still asks for both, storage first, with request code
        // 0.
        shadowOf(app()).grantPermissions(PHONE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JCSDKProxy.requestPermission(activity);
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(new String[]{STORAGE, PHONE}, request.requestedPermissions);

        // Both granted: nothing is asked.
        shadowOf(app()).grantPermissions(STORAGE);
        // A new activity is used because the shadow keeps the last request per activity, so null
        // here shows this call asked for nothing.
        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        JCSDKProxy.requestPermission(granted);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
