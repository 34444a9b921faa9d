// Stand-in for Realm (its native library cannot load on a desktop JVM): every instance reads and writes the one in-memory, process-wide RealmStore; transactions hold a process-wide write lock.
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Unlike Realm, where a closed instance throws IllegalStateException on use, close() here only
 * sets the flag isClosed reports, and no other method here checks it.
 */
public class Realm implements Closeable {

    private static RealmConfiguration defaultConfiguration;
    private final RealmConfiguration configuration;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /** A new app process starts with an empty store, as the store lives in memory only. */
    public static void init(Context context) {
        Context application = context.getApplicationContext();
        if (application != initialized) {
            initialized = application;
            RealmStore.reset();
        }
    }

    private static Context initialized;

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(defaultConfiguration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm(configuration);
    }

    /** Empties the store. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        // Clears the store even while instances are open, where Realm throws
        // IllegalStateException.
        RealmStore.clear();
        return true;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> type) {
        return new RealmQuery<>(type);
    }

    public void beginTransaction() {
        RealmStore.writeLock.lock();
    }

    public void commitTransaction() {
        RealmStore.writeLock.unlock();
        // Listeners hear of a commit only when the outermost of nested transactions ends; Realm
        // rejects a nested beginTransaction.
        if (!RealmStore.writeLock.isHeldByCurrentThread()) {
            RealmStore.committed();
        }
    }

    public void cancelTransaction() {
        RealmStore.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    /** Runs the transaction on a background thread with its own instance. */
    public void executeTransactionAsync(Transaction transaction) {
        new Thread(() -> {
            try (Realm realm = getInstance(configuration)) {
                realm.executeTransaction(transaction);
            }
        }, "realm-async-transaction").start();
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return RealmStore.store(object);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return RealmStore.store(object);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> managed = new ArrayList<>();
        for (E object : objects) {
            managed.add(RealmStore.store(object));
        }
        return managed;
    }

    public void insertOrUpdate(RealmModel object) {
        RealmStore.store(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            RealmStore.store(object);
        }
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return RealmStore.detach(object);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(RealmStore.detach(object));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> type) {
        RealmStore.deleteAll(type);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        closed = true;
    }
}
