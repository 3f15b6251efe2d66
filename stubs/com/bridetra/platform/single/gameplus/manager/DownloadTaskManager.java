// Stand-in for the Baidu game platform's download task manager. It downloads an item's URL to its
// save path on a worker thread and reports the progress and the end to the registered listeners.
package com.bridetra.platform.single.gameplus.manager;

import com.bridetra.platform.single.gameplus.download.GPDownloadItemInput;
import com.bridetra.platform.single.gameplus.service.listener.DownloadStateListener;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadTaskManager {
    /** Keeps the given item and downloads it. */
    public static final int COMMAND_START = 1;
    /** Downloads the kept item of the game id again. */
    public static final int COMMAND_RESUME = 4;

    private static final int BUFFER_SIZE = 8192;

    private static DownloadTaskManager instance;

    private final Map<String, GPDownloadItemInput> items = new ConcurrentHashMap<String, GPDownloadItemInput>();
    private final List<DownloadStateListener> listeners = new CopyOnWriteArrayList<DownloadStateListener>();

    public static synchronized DownloadTaskManager getInstance() {
        if (instance == null) {
            instance = new DownloadTaskManager();
        }
        return instance;
    }

    public void addListener(DownloadStateListener listener) {
        listeners.add(listener);
    }

    public GPDownloadItemInput getDownloadItem(String gameId) {
        return items.get(gameId);
    }

    /**
     * Runs a start (with its item) or a resume (of the kept item). A game whose download is
     * running is left alone. The value is not used by this stand-in.
     */
    public synchronized void sendCommand(String gameId, GPDownloadItemInput item, int command, long value) {
        GPDownloadItemInput current = items.get(gameId);
        if (current != null && current.getState() == GPDownloadItemInput.STATE_DOWNLOADING) {
            return;
        }
        if (command == COMMAND_START) {
            items.put(gameId, item);
            current = item;
        } else if (command != COMMAND_RESUME) {
            return;
        }
        if (current != null) {
            download(current);
        }
    }

    private void download(final GPDownloadItemInput item) {
        item.setProgress(0);
        item.setState(GPDownloadItemInput.STATE_DOWNLOADING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URLConnection connection = new URL(item.getDownUrl()).openConnection();
                    long total = connection.getContentLengthLong() > 0 ? connection.getContentLengthLong() : item.getFileLength();
                    try (InputStream in = connection.getInputStream();
                         OutputStream out = new FileOutputStream(item.getSavePath())) {
                        byte[] buffer = new byte[BUFFER_SIZE];
                        long done = 0;
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            int progress = (int) Math.min(100, done * 100 / total);
                            if (progress != item.getProgress()) {
                                item.setProgress(progress);
                                for (DownloadStateListener listener : listeners) {
                                    listener.onProgressChanged(item);
                                }
                            }
                        }
                    }
                    item.setProgress(100);
                    item.setState(GPDownloadItemInput.STATE_FINISHED);
                } catch (IOException e) {
                    item.setState(GPDownloadItemInput.STATE_FAILED);
                }
                for (DownloadStateListener listener : listeners) {
                    listener.onDownloadEnd(item);
                }
            }
        }, "download-" + item.getGameId()).start();
    }
}
