/*
 * Stand-in for Realm (io.realm), which is served but whose native core does not load on a desktop
 * JVM: only the members that the app calls. Each instance reads the stored objects from a file in
 * the app's files dir and, after each transaction, writes them all back to it, so that the next
 * instance, at the next start, finds them. A transaction that throws leaves the objects as they
 * were.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    static File filesDir;
    private static RealmConfiguration defaultConfiguration;
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private final RealmConfiguration configuration;
    private final List<RealmObject> objects = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        if (configuration.file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(configuration.file))) {
                objects.addAll((List<RealmObject>) in.readObject());
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Cannot read " + configuration.file, e);
            }
            for (RealmObject object : objects) object.realm = this;
        }
    }

    public static void init(Context context) {
        filesDir = context.getApplicationContext().getFilesDir();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("No default configuration");
        return new Realm(defaultConfiguration);
    }

    public synchronized <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        RealmResults<E> results = new RealmResults<>();
        for (RealmObject object : objects) {
            if (clazz.isInstance(object)) results.add(clazz.cast(object));
        }
        return new RealmQuery<>(results);
    }

    public synchronized <E extends RealmObject> E copyToRealm(E object) {
        object.realm = this;
        objects.add(object);
        return object;
    }

    synchronized void remove(RealmObject object) {
        objects.remove(object);
        object.realm = null;
    }

    public void executeTransaction(Transaction transaction) {
        if (!configuration.allowWritesOnUiThread && Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Writes on the UI thread need allowWritesOnUiThread(true)");
        }
        commit(transaction);
    }

    /** Runs the transaction on a background thread; the callbacks run on the calling thread. */
    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        Handler caller = new Handler(Looper.myLooper());
        executor.execute(() -> {
            try {
                commit(transaction);
                caller.post(onSuccess::onSuccess);
            } catch (RuntimeException e) {
                caller.post(() -> onError.onError(e));
            }
        });
    }

    /** This stand-in holds no file or native handle between transactions: nothing to release. */
    public void close() {
    }

    private synchronized void commit(Transaction transaction) {
        List<RealmObject> before = new ArrayList<>(objects);
        try {
            transaction.execute(this);
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(configuration.file))) {
                out.writeObject(new ArrayList<>(objects));
            }
        } catch (IOException | RuntimeException e) {
            objects.clear();
            objects.addAll(before);
            throw e instanceof RuntimeException ? (RuntimeException) e : new IllegalStateException(e);
        }
    }
}
