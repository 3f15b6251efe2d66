// Stand-in for the Baidu download SDK's package helper: gives the file's own file: URI for the
// installer intent, which needs no extra flag for it.
package com.bridetra.sdk.download.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class PackageUtil {
    public static Uri getUriFromFile(File file, Intent intent, Context context) {
        return Uri.fromFile(file);
    }
}
