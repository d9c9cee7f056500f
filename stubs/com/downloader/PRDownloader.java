/*
 * Stand-in for PRDownloader (com.downloader), which no registry here serves: only the members that
 * the app calls. It downloads over HTTP on a background thread into dirPath/fileName.temp, renames
 * that to fileName when complete, calls the listeners on the main thread, and resumes from the
 * partial file with an HTTP Range request.
 */
package com.downloader;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PRDownloader {

    static final Map<Integer, DownloadRequest> requests = new ConcurrentHashMap<>();
    static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() { }

    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    public static DownloadRequest.Builder download(String url, String dirPath, String fileName) {
        return new DownloadRequest.Builder(url, dirPath, fileName);
    }

    public static Status getStatus(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        return request == null ? Status.UNKNOWN : request.status;
    }

    public static void pause(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) request.pause();
    }

    public static void resume(int downloadId) {
        DownloadRequest request = requests.get(downloadId);
        if (request != null) request.resume();
    }
}
