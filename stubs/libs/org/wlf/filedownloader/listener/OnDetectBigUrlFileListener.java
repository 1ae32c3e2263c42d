// Stand-in for FileDownloader 0.3.x listener.OnDetectBigUrlFileListener (not served by the registry); called on the main looper.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.file_download.base.HttpFailReason;

public interface OnDetectBigUrlFileListener {

    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);

    void onDetectUrlFileExist(String url);

    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    class DetectBigUrlFileFailReason extends HttpFailReason {
        public DetectBigUrlFileFailReason(String url, String detailMessage, String type) {
            super(url, detailMessage, type);
        }
    }
}
