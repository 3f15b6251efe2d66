// Stand-in for the Baidu game platform's download listener: DownloadTaskManager calls it from its
// worker thread.
package com.bridetra.platform.single.gameplus.service.listener;

import com.bridetra.platform.single.gameplus.download.GPDownloadItemInput;

public interface DownloadStateListener {
    /** The item's percentage changed. */
    void onProgressChanged(GPDownloadItemInput item);

    /** The download ended, finished or failed as the item's state says. */
    void onDownloadEnd(GPDownloadItemInput item);
}
