package com.bridetra.platform.single.download;

import android.content.Context;

import java.io.File;

/**
 * Where downloads are saved: the "download" folder in the app's own files dir.
 */
public class DownloadConfig {
	private final Context context;

	private DownloadConfig(Context context) {
		this.context = context;
	}

	/**
	 * Bound to the given context on every call, so the folder follows the current context.
	 */
	public static DownloadConfig getInstance(Context context) {
		return new DownloadConfig(context);
	}

	/**
	 * The folder's path, made when missing.
	 */
	public String getDownloadDir() {
		File dir = new File(context.getFilesDir(), "download");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
