/* Stand-in for PRDownloader's download states (see PRDownloader.java). */
package com.downloader;

public enum Status {
    QUEUED, RUNNING, PAUSED, COMPLETED, FAILED, UNKNOWN
}
