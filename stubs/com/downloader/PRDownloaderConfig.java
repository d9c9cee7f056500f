/*
 * Stand-in for PRDownloader's configuration (see PRDownloader.java). With the database enabled, a
 * new download of a file whose partial .temp file is still there goes on from it; without, it
 * starts over.
 */
package com.downloader;

public final class PRDownloaderConfig {

    final boolean databaseEnabled;

    private PRDownloaderConfig(boolean databaseEnabled) {
        this.databaseEnabled = databaseEnabled;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean databaseEnabled;

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(databaseEnabled);
        }
    }
}
