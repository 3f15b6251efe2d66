// Stand-in for the Baidu download SDK's package helper: gives the URI of a file for the installer
// intent. From Android 7 on, a file: URI may not leave the app, so the file is shared through the
// app's FileProvider ("<package>.fileprovider") and the intent is granted read access to it.
package com.bridetra.sdk.download.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class PackageUtil {
    public static Uri getUriFromFile(File file, Intent intent, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }
}
