// Stand-in for FileDownloader 0.3.x (org.wlf.filedownloader, not served by the registry): HttpURLConnection downloads on a pool of the configured size, with retries and Range resume; records are kept in memory.
package org.wlf.filedownloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.wlf.filedownloader.file_download.base.HttpFailReason;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;
import org.wlf.filedownloader.listener.OnRetryableFileDownloadStatusListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

/**
 * Runs each download as a Task on a fixed pool sized by the configuration, with size checks on a
 * cached pool; records live only in memory, unlike the library, which keeps them in a database
 * across restarts and also offers delete, move and rename.
 */
public final class FileDownloader {

    private static final long PROGRESS_INTERVAL_NANOS = 500_000_000L;
    private static final Set<OnFileDownloadStatusListener> listeners = new CopyOnWriteArraySet<>();
    /** Every download created since init, by URL. */
    private static final Map<String, DownloadFileInfo> records = new ConcurrentHashMap<>();
    /** Downloads waiting or running, by URL. */
    private static final Map<String, Task> tasks = new ConcurrentHashMap<>();
    private static volatile FileDownloadConfiguration configuration;
    private static ExecutorService downloadPool;
    private static ExecutorService detectPool;

    private FileDownloader() {
    }

    public static synchronized void init(FileDownloadConfiguration config) {
        if (configuration != null) {
            release();
        }
        // Records are dropped on each init, where the library would reload them from its database.
        records.clear();
        downloadPool = Executors.newFixedThreadPool(config.downloadTaskSize);
        detectPool = Executors.newCachedThreadPool();
        configuration = config;
    }

    /** Pauses everything and drops the listeners; init must be called again before further use. */
    public static synchronized void release() {
        if (configuration == null) {
            return;
        }
        pauseAll();
        downloadPool.shutdown();
        detectPool.shutdown();
        listeners.clear();
        configuration = null;
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.add(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        listeners.remove(listener);
    }

    /** Reports a URL already created as existing; otherwise asks the server for the size. */
    public static void detect(String url, OnDetectBigUrlFileListener listener) {
        FileDownloadConfiguration config = requireConfiguration();
        if (url != null && records.containsKey(url)) {
            postToMain(() -> listener.onDetectUrlFileExist(url));
            return;
        }
        detectPool.execute(() -> {
            try {
                HttpURLConnection connection = connect(url, 0, config);
                long fileSize = connection.getContentLengthLong();
                connection.disconnect();
                String fileName = Uri.parse(url).getLastPathSegment();
                postToMain(() -> listener.onDetectNewDownloadFile(url, fileName, config.fileDownloadDir, fileSize));
            } catch (HttpFailReason reason) {
                OnDetectBigUrlFileListener.DetectBigUrlFileFailReason failReason =
                        new OnDetectBigUrlFileListener.DetectBigUrlFileFailReason(url, reason.getMessage(), reason.getType());
                postToMain(() -> listener.onDetectUrlFileFailed(url, failReason));
            }
        });
    }

    /** Downloads url into saveDir/fileName from the start. */
    public static void createAndStart(String url, String saveDir, String fileName) {
        requireConfiguration();
        if (tasks.containsKey(url)) {
            return;
        }
        DownloadFileInfo info = new DownloadFileInfo(url, saveDir, fileName);
        records.put(url, info);
        submit(info, false);
    }

    /** Continues a created download where it stopped (HTTP Range). */
    public static void start(String url) {
        requireConfiguration();
        DownloadFileInfo info = records.get(url);
        if (info == null) {
            FileDownloadStatusFailReason failReason = new FileDownloadStatusFailReason(url,
                    "the file need to download has not been detected !", FileDownloadStatusFailReason.TYPE_FILE_NOT_DETECT);
            notifyListeners(listener -> listener.onFileDownloadStatusFailed(url, null, failReason));
        } else if (!tasks.containsKey(url)) {
            if (info.status == DownloadFileInfo.STATUS_COMPLETED && new File(info.getFilePath()).exists()) {
                notifyListeners(listener -> listener.onFileDownloadStatusCompleted(info));
            } else {
                submit(info, true);
            }
        }
    }

    public static void pause(String url) {
        Task task = tasks.get(url);
        if (task == null) {
            return;
        }
        task.paused = true;
        if (task.started.compareAndSet(false, true)) {
            // Still waiting for a thread: it will not run.
            task.finishPaused();
        }
    }

    public static void pauseAll() {
        for (String url : tasks.keySet()) {
            pause(url);
        }
    }

    private static FileDownloadConfiguration requireConfiguration() {
        FileDownloadConfiguration config = configuration;
        if (config == null) {
            throw new IllegalStateException("FileDownloader is not initialized: call FileDownloader.init first");
        }
        return config;
    }

    private static void submit(DownloadFileInfo info, boolean resume) {
        Task task = new Task(info, resume, configuration);
        tasks.put(info.getUrl(), task);
        info.status = DownloadFileInfo.STATUS_WAITING;
        notifyListeners(listener -> listener.onFileDownloadStatusWaiting(info));
        downloadPool.execute(task);
    }

    private static void postToMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void notifyListeners(Consumer<OnFileDownloadStatusListener> event) {
        postToMain(() -> {
            for (OnFileDownloadStatusListener listener : listeners) {
                event.accept(listener);
            }
        });
    }

    /** Opens a GET (from byte `from` on) and checks the response code. */
    private static HttpURLConnection connect(String url, long from, FileDownloadConfiguration config) throws HttpFailReason {
        HttpURLConnection connection;
        int code;
        try {
            URL target = new URL(url);
            if (!"http".equals(target.getProtocol()) && !"https".equals(target.getProtocol())) {
                throw new MalformedURLException(url);
            }
            connection = (HttpURLConnection) target.openConnection();
            connection.setConnectTimeout(config.connectTimeout);
            connection.setReadTimeout(config.connectTimeout);
            if (from > 0) {
                connection.setRequestProperty("Range", "bytes=" + from + "-");
            }
            code = connection.getResponseCode();
        } catch (MalformedURLException e) {
            throw new HttpFailReason(url, "url illegal ! " + url, HttpFailReason.TYPE_URL_ILLEGAL);
        } catch (IOException e) {
            throw ioFail(url, e);
        }
        if (code == 404 || code == 410) {
            connection.disconnect();
            throw new HttpFailReason(url, "url file does not exist ! (http " + code + ")", HttpFailReason.TYPE_HTTP_FILE_NOT_EXIST);
        }
        if (code != 200 && code != 206 && !(code == 416 && from > 0)) {
            connection.disconnect();
            throw new HttpFailReason(url, "the file need to download may not access ! (http " + code + ")",
                    HttpFailReason.TYPE_BAD_HTTP_RESPONSE_CODE);
        }
        return connection;
    }

    private static HttpFailReason ioFail(String url, IOException e) {
        if (e instanceof SocketTimeoutException) {
            return new HttpFailReason(url, "network timeout ! " + e.getMessage(), HttpFailReason.TYPE_NETWORK_TIMEOUT);
        }
        String message = String.valueOf(e.getMessage());
        if (e instanceof FileNotFoundException || message.contains("ENOSPC") || message.contains("No space")) {
            return new HttpFailReason(url, "storage space is full or can not write ! " + message,
                    FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL);
        }
        return new HttpFailReason(url, "the file need to download may not access ! " + e, HttpFailReason.TYPE_NETWORK_DENIED);
    }

    private static final class Task implements Runnable {
        private final DownloadFileInfo info;
        private final FileDownloadConfiguration config;
        private boolean resume;
        final AtomicBoolean started = new AtomicBoolean();
        volatile boolean paused;

        Task(DownloadFileInfo info, boolean resume, FileDownloadConfiguration config) {
            this.info = info;
            this.resume = resume;
            this.config = config;
        }

        @Override
        public void run() {
            if (!started.compareAndSet(false, true)) {
                return;
            }
            for (int retry = 0; ; retry++) {
                if (paused) {
                    finishPaused();
                    return;
                }
                try {
                    download();
                    return;
                } catch (HttpFailReason reason) {
                    boolean network = HttpFailReason.TYPE_NETWORK_DENIED.equals(reason.getType())
                            || HttpFailReason.TYPE_NETWORK_TIMEOUT.equals(reason.getType());
                    if (paused) {
                        finishPaused();
                        return;
                    }
                    if (!network || retry >= config.retryDownloadTimes) {
                        tasks.remove(info.getUrl());
                        info.status = DownloadFileInfo.STATUS_ERROR;
                        FileDownloadStatusFailReason failReason =
                                new FileDownloadStatusFailReason(reason.getUrl(), reason.getMessage(), reason.getType());
                        notifyListeners(listener -> listener.onFileDownloadStatusFailed(info.getUrl(), info, failReason));
                        return;
                    }
                    info.status = DownloadFileInfo.STATUS_RETRYING;
                    int retryTimes = retry + 1;
                    notifyListeners(listener -> {
                        if (listener instanceof OnRetryableFileDownloadStatusListener) {
                            ((OnRetryableFileDownloadStatusListener) listener).onFileDownloadStatusRetrying(info, retryTimes);
                        }
                    });
                }
            }
        }

        void finishPaused() {
            tasks.remove(info.getUrl());
            info.status = DownloadFileInfo.STATUS_PAUSED;
            notifyListeners(listener -> listener.onFileDownloadStatusPaused(info));
        }

        /** Returns when completed or paused; the data goes to a ".temp" file that is renamed at the end. */
        private void download() throws HttpFailReason {
            String url = info.getUrl();
            info.status = DownloadFileInfo.STATUS_PREPARING;
            notifyListeners(listener -> listener.onFileDownloadStatusPreparing(info));
            File temp = new File(info.getFilePath() + ".temp");
            if (!resume) {
                temp.delete();
                resume = true;
            }
            long from = temp.length();
            HttpURLConnection connection = connect(url, from, config);
            try {
                int code = connection.getResponseCode();
                long length = code == 416 ? 0 : connection.getContentLengthLong();
                if (code == 200) {
                    from = 0;
                }
                info.fileSize = length < 0 ? -1 : from + length;
                info.downloadedSize = from;
                info.status = DownloadFileInfo.STATUS_PREPARED;
                notifyListeners(listener -> listener.onFileDownloadStatusPrepared(info));
                File dir = new File(info.getFileDir());
                dir.mkdirs();
                if (length > 0 && dir.getUsableSpace() < length) {
                    throw new HttpFailReason(url, "storage space is full !", FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL);
                }
                if (code != 416) {
                    info.status = DownloadFileInfo.STATUS_DOWNLOADING;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp, from > 0)) {
                        byte[] buffer = new byte[16 * 1024];
                        long lastNanos = System.nanoTime();
                        long lastBytes = from;
                        boolean first = true;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            if (paused) {
                                finishPaused();
                                return;
                            }
                            out.write(buffer, 0, n);
                            info.downloadedSize += n;
                            long now = System.nanoTime();
                            if (first || now - lastNanos >= PROGRESS_INTERVAL_NANOS) {
                                float speed = (info.downloadedSize - lastBytes) / 1024f / Math.max((now - lastNanos) / 1e9f, 0.001f);
                                long remaining = info.fileSize > 0 && speed > 0
                                        ? (long) ((info.fileSize - info.downloadedSize) / 1024f / speed) : -1;
                                notifyListeners(listener -> listener.onFileDownloadStatusDownloading(info, speed, remaining));
                                first = false;
                                lastNanos = now;
                                lastBytes = info.downloadedSize;
                            }
                        }
                    }
                }
                if (info.fileSize < 0) {
                    info.fileSize = info.downloadedSize;
                }
                File target = new File(info.getFilePath());
                target.delete();
                if (!temp.renameTo(target)) {
                    throw new HttpFailReason(url, "can not write " + target, FileDownloadStatusFailReason.TYPE_STORAGE_SPACE_IS_FULL);
                }
                tasks.remove(url);
                info.status = DownloadFileInfo.STATUS_COMPLETED;
                notifyListeners(listener -> listener.onFileDownloadStatusCompleted(info));
            } catch (IOException e) {
                throw ioFail(url, e);
            } finally {
                connection.disconnect();
            }
        }
    }
}
