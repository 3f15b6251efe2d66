/*
 * Reads the manifest's requested permissions through PackageManager, filters them against a fixed
 * list of runtime permissions, and checks grants with ContextCompat. A typical path is
 * getPermissions, then getDangerousPers, then checkPermissionAllGranted on a mutable list built
 * from that result.
 */
package com.jc.jinchanlib.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * The app's permissions: those its manifest requests, the dangerous ones among them, and which are
 * granted.
 */
public class PermissionUtil {

    /** Android's dangerous (runtime) permissions. */
    private static final List<String> DANGEROUS = Arrays.asList(
            Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.ADD_VOICEMAIL, Manifest.permission.USE_SIP, Manifest.permission.PROCESS_OUTGOING_CALLS,
            Manifest.permission.BODY_SENSORS,
            Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS,
            Manifest.permission.RECEIVE_WAP_PUSH, Manifest.permission.RECEIVE_MMS,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    public static boolean hasNetPermission(Context context) {
        // A null context gives false rather than an exception.
        return context != null && ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The permissions that the app's manifest requests, in their declared order.
     */
    public static String[] getPermissions(Context context) {
        try {
            // GET_PERMISSIONS is needed for requestedPermissions to be filled in at all.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            // requestedPermissions is null when the manifest declares no permission.
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            CommonLogUtil.e("jcExtlog>", "no package info: " + e.getMessage());
        }
        // An empty array both when nothing is declared and when the package lookup fails, so
        // callers cannot tell the two apart.
        return new String[0];
    }

    /**
     * Keeps the input order and any duplicates; a null array throws NullPointerException from the
     * loop.
     */
    public static String[] getDangerousPers(String[] permissions) {
        List<String> dangerous = new ArrayList<>();
        for (String permission : permissions) {
            if (DANGEROUS.contains(permission)) {
                dangerous.add(permission);
            }
        }
        return dangerous.toArray(new String[0]);
    }

    /**
     * Drops the granted permissions from the list; true when none is left.
     */
    public static boolean checkPermissionAllGranted(Activity activity, List<String> permissions) {
        // Removes through the iterator, so the caller's list must support remove: a list from
        // Arrays.asList throws UnsupportedOperationException as soon as one permission is granted.
        // Afterwards the list holds only the ungranted permissions.
        Iterator<String> iterator = permissions.iterator();
        while (iterator.hasNext()) {
            if (ContextCompat.checkSelfPermission(activity, iterator.next()) == PackageManager.PERMISSION_GRANTED) {
                iterator.remove();
            }
        }
        // An empty list given in is reported as all granted.
        return permissions.isEmpty();
    }
}
