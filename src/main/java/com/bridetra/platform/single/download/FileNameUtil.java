package com.bridetra.platform.single.download;

/**
 * Makes APK file names from app names.
 */
public class FileNameUtil {
	/**
	 * Replaces path separators, characters that file systems refuse and control characters with
	 * "_", then appends ".apk": "a/b:c" becomes "a_b_c.apk".
	 */
	public static String toFileName(String appName) {
		return appName.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_") + ".apk";
	}
}
