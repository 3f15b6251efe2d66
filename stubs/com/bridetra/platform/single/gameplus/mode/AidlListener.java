// Stand-in for the Baidu game platform's service listener binding: registers the listener with
// DownloadTaskManager.
package com.bridetra.platform.single.gameplus.mode;

import com.bridetra.platform.single.gameplus.manager.DownloadTaskManager;
import com.bridetra.platform.single.gameplus.service.listener.DownloadStateListener;

public class AidlListener {
    public AidlListener(String packageName, DownloadStateListener listener) {
        DownloadTaskManager.getInstance().addListener(listener);
    }
}
