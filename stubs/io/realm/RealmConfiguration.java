/* Stand-in for Realm's configuration (see Realm.java): the file that holds the objects. */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    final File file;
    final boolean allowWritesOnUiThread;

    private RealmConfiguration(File file, boolean allowWritesOnUiThread) {
        this.file = file;
        this.allowWritesOnUiThread = allowWritesOnUiThread;
    }

    public static class Builder {
        private boolean allowWritesOnUiThread;

        public Builder allowWritesOnUiThread(boolean allow) {
            allowWritesOnUiThread = allow;
            return this;
        }

        public RealmConfiguration build() {
            // Real Realm throws this on creating the Builder; this stub waits until build().
            if (Realm.filesDir == null) throw new IllegalStateException("Call Realm.init(Context) first");
            return new RealmConfiguration(new File(Realm.filesDir, "default.realm"), allowWritesOnUiThread);
        }
    }
}
