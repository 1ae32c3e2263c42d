// Stand-in for FileDownloader 0.3.x DownloadFileInfo (not served by the registry): one download record, updated while it runs.
package org.wlf.filedownloader;

import java.io.File;

public class DownloadFileInfo {

    public static final int STATUS_WAITING = 1;
    public static final int STATUS_PREPARING = 2;
    public static final int STATUS_PREPARED = 3;
    public static final int STATUS_DOWNLOADING = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_PAUSED = 6;
    public static final int STATUS_ERROR = 7;
    public static final int STATUS_RETRYING = 9;

    private final String url;
    private final String fileDir;
    private final String fileName;
    volatile long fileSize = -1;
    volatile long downloadedSize;
    volatile int status = STATUS_WAITING;

    DownloadFileInfo(String url, String fileDir, String fileName) {
        this.url = url;
        this.fileDir = fileDir;
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getFileDir() {
        return fileDir;
    }

    public String getFileName() {
        return fileName;
    }

    /** Where the finished file is; it is written to this path + ".temp" until complete. */
    public String getFilePath() {
        return new File(fileDir, fileName).getAbsolutePath();
    }

    /** -1 while unknown. */
    public long getFileSizeLong() {
        return fileSize;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "DownloadFileInfo{url=" + url + ", path=" + getFilePath() + ", " + downloadedSize + "/" + fileSize
                + " bytes, status=" + status + "}";
    }
}
