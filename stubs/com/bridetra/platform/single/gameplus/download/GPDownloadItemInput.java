// Stand-in for the Baidu game platform's download item. It keeps what is read: the game id, URL,
// save path, package name and length, and the state and percentage that the download updates.
package com.bridetra.platform.single.gameplus.download;

public class GPDownloadItemInput {
    public static final int STATE_WAITING = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_FINISHED = 3;

    private final String gameId;
    private final String downUrl;
    private final String savePath;
    private final String packageName;
    private final long fileLength;
    private volatile int state;
    /** Percentage, 0 to 100. */
    private volatile int progress;

    public GPDownloadItemInput(String gameId, String appName, String saveDir, String downUrl,
            String fileName, String savePath, int state, String md5, String extraUrl,
            long fileLength, long downloadId, long createTime, long totalLength,
            String packageName, String iconUrl, int versionCode, int retryCount, int priority,
            String versionName, String extra, int source, String remark) {
        this.gameId = gameId;
        this.downUrl = downUrl;
        this.savePath = savePath;
        this.packageName = packageName;
        this.fileLength = fileLength;
        this.state = state;
    }

    public String getGameId() {
        return gameId;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getFileLength() {
        return fileLength;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
