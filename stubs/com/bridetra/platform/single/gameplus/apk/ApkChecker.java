// Stand-in for the Baidu game platform's APK check: a valid APK is a zip holding AndroidManifest.xml.
package com.bridetra.platform.single.gameplus.apk;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

public class ApkChecker {
    public static boolean isValidApk(String path, Context context) {
        try (ZipFile zip = new ZipFile(path)) {
            return zip.getEntry("AndroidManifest.xml") != null;
        } catch (IOException e) {
            return false;
        }
    }
}
