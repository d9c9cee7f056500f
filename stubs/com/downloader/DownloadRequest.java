/*
 * Stand-in for PRDownloader's download request (see PRDownloader.java). The id is derived from the
 * url, folder and file name, so the same file asked for again while its download is under way gets
 * the same id, and the new listeners take over the running download instead of a second one; a
 * paused one goes on, as a start of it does with the library.
 */
package com.downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DownloadRequest {

    public interface OnStartOrResumeListener {
        void onStartOrResume();
    }

    public interface OnPauseListener {
        void onPause();
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnProgressListener {
        void onProgress(Progress progress);
    }

    public static final class Progress {
        public final long currentBytes;
        public final long totalBytes;

        Progress(long currentBytes, long totalBytes) {
            this.currentBytes = currentBytes;
            this.totalBytes = totalBytes;
        }
    }

    public static final class Builder {
        private final String url, dirPath, fileName;

        Builder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public DownloadRequest build() {
            return new DownloadRequest(url, dirPath, fileName);
        }
    }

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url, dirPath, fileName;
    private final int id;
    volatile Status status = Status.QUEUED;
    private OnStartOrResumeListener onStartOrResume;
    private OnPauseListener onPause;
    private OnProgressListener onProgress;
    private OnDownloadListener onDownload;

    private DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
        this.id = (url + File.separator + dirPath + File.separator + fileName).hashCode();
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResume = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPause = listener;
        return this;
    }

    /** Nothing cancels a download through this stand-in, so this listener is never called. */
    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgress = listener;
        return this;
    }

    public int start(OnDownloadListener listener) {
        onDownload = listener;
        DownloadRequest running = PRDownloader.requests.get(id);
        if (running != null && running.status != Status.COMPLETED && running.status != Status.FAILED) {
            running.onStartOrResume = onStartOrResume;
            running.onPause = onPause;
            running.onProgress = onProgress;
            running.onDownload = onDownload;
            running.resume();
            return id;
        }
        PRDownloader.requests.put(id, this);
        if (!PRDownloader.config.databaseEnabled) new File(dirPath, fileName + ".temp").delete();
        executor.execute(this::run);
        return id;
    }

    void pause() {
        if (status == Status.RUNNING || status == Status.QUEUED) {
            status = Status.PAUSED;
            mainHandler.post(() -> { if (onPause != null) onPause.onPause(); });
        }
    }

    void resume() {
        if (status == Status.PAUSED) {
            status = Status.QUEUED;
            executor.execute(this::run);
        }
    }

    // Synchronized: a download resumed right after a pause waits until the paused thread has left.
    private synchronized void run() {
        if (status != Status.QUEUED) return;
        status = Status.RUNNING;
        mainHandler.post(() -> { if (onStartOrResume != null) onStartOrResume.onStartOrResume(); });
        File temp = new File(dirPath, fileName + ".temp");
        HttpURLConnection connection = null;
        try {
            new File(dirPath).mkdirs();
            long done = temp.length();
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (done > 0) connection.setRequestProperty("Range", "bytes=" + done + "-");
            int code = connection.getResponseCode();
            if (code >= 400) throw new IOException("HTTP " + code);
            // A server that ignores the range sends the whole file again.
            boolean append = code == HttpURLConnection.HTTP_PARTIAL;
            if (!append) done = 0;
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : done + length;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (status != Status.RUNNING) return;
                    out.write(buffer, 0, n);
                    done += n;
                    Progress progress = new Progress(done, total);
                    mainHandler.post(() -> { if (onProgress != null) onProgress.onProgress(progress); });
                }
            }
            if (status != Status.RUNNING) return;
            if (!temp.renameTo(new File(dirPath, fileName))) throw new IOException("rename " + temp);
            status = Status.COMPLETED;
            mainHandler.post(() -> onDownload.onDownloadComplete());
        } catch (IOException e) {
            if (status != Status.RUNNING) return;
            status = Status.FAILED;
            mainHandler.post(() -> onDownload.onError(new Error(e.toString())));
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
