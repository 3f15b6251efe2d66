package com.bridetra.platform.single.download;

/**
 * What DownloadBridge keeps as its install and download callbacks. Nothing calls a member of it.
 */
public interface InstallCallback {
}
