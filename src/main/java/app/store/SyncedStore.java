/*
 * Keeps key-value entries in two sections, regular and sensitive, plus a pending name and a list
 * of recent entries. create loads all of these from MetadataStore, and changes are written back on
 * the TaskExecutor. A change marks its AtomicMarkableReference and submits a flush. The flush
 * clears the mark under a lock, then writes the map outside it, so the lock is never held during a
 * write. Getters return in-memory state without waiting for pending writes.
 */
package app.store;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import app.common.EqualityUtils;
import app.common.TaskExecutor;
import app.files.StorageFiles;

public class SyncedStore {
    public final Section regularSection = new Section(false);
    public final Section sensitiveSection = new Section(true);
    public final RecentEntryList recentEntries = new RecentEntryList(128);
    /**
     * Holds the name, with a mark meaning it has changed since it was last written.
     */
    public final AtomicMarkableReference pendingName = new AtomicMarkableReference(null, false);
    public final MetadataStore writer;
    public final TaskExecutor executor;
    /**
     * Key under which the sections, pending name and recent entries are written; setName changes
     * it and rewrites data under the new key.
     */
    public String name;

    public SyncedStore(String name, StorageFiles dataSource, TaskExecutor executor) {
        this.name = name;
        this.writer = new MetadataStore(dataSource);
        this.executor = executor;
    }

    public static final String buildKey(String name, StorageFiles dataSource) {
        return new MetadataStore(dataSource).readPendingName(name);
    }

    /**
     * Use this instead of the constructor to get a store filled from saved data; the constructor
     * starts with fresh, empty sections.
     */
    public static final SyncedStore create(String name, StorageFiles dataSource, TaskExecutor executor) {
        MetadataStore writer = new MetadataStore(dataSource);
        SyncedStore store = new SyncedStore(name, dataSource, executor);
        ((KeyValueMap) store.regularSection.entries.getReference()).setEntries(writer.readEntries(name, false));
        ((KeyValueMap) store.sensitiveSection.entries.getReference()).setEntries(writer.readEntries(name, true));
        // Loaded values are left unmarked because they already match what is stored.
        store.pendingName.set(writer.readPendingName(name), false);
        store.recentEntries.replaceAll(writer.readRecentEntries(name));
        return store;
    }

    public final Map getRegularEntries() {
        return this.regularSection.getEntries();
    }

    public final Map getSensitiveEntries() {
        return this.sensitiveSection.getEntries();
    }

    public final List getRecentEntries() {
        return this.recentEntries.getEntries();
    }

    public final String getPendingName() {
        return (String) this.pendingName.getReference();
    }

    /**
     * Takes the value and clears the mark in one locked step, then writes outside the lock. If two
     * flushes race, only the first sees the mark and writes.
     */
    public final void flushName() {
        boolean changed;
        String value;
        synchronized (this.pendingName) {
            if (this.pendingName.isMarked()) {
                value = getPendingName();
                this.pendingName.set(value, false);
                changed = true;
            } else {
                value = null;
                changed = false;
            }
        }
        if (changed) {
            this.writer.writePendingName(this.name, value);
        }
    }

    /**
     * Puts into the sensitive section and returns whether it changed, scheduling a flush when it
     * did.
     */
    public final boolean containsEntry(String key, String value) {
        return this.sensitiveSection.putEntry(key, value);
    }

    /**
     * Regular entries, the pending name and recent entries are written under the new name;
     * sensitive entries are not.
     */
    public final void setName(String name) {
        synchronized (this.name) {
            this.name = name;
            Map entries = this.regularSection.getEntries();
            List recentEntries = this.recentEntries.snapshot();
            if (getPendingName() != null) {
                this.writer.writePendingName(name, getPendingName());
            }
            if (!entries.isEmpty()) {
                this.writer.writeRegularEntries(name, entries);
            }
            if (!recentEntries.isEmpty()) {
                this.writer.writeRecentEntries(name, recentEntries);
            }
        }
    }

    public final void queueNameWrite(String name) {
        // Sanitizing happens before the comparison, so a name that sanitizes to the current value
        // queues nothing.
        String sanitized = KeyValueMap.sanitize(name, 1024);
        synchronized (this.pendingName) {
            String reference = (String) this.pendingName.getReference();
            if (EqualityUtils.equalsNullable(sanitized, reference)) {
                return;
            }
            this.pendingName.set(sanitized, true);
        }
        this.executor.submit(() -> {
            flushName();
            return null;
        });
    }

    public class Section {
        public final boolean sensitive;
        public final AtomicMarkableReference entries;
        public final AtomicReference pendingFlush;

        public Section(boolean sensitive) {
            this.sensitive = sensitive;
            this.pendingFlush = new AtomicReference(null);
            this.entries = new AtomicMarkableReference(new KeyValueMap(64, sensitive ? 8192 : 1024), false);
        }

        public final Map getEntries() {
            return ((KeyValueMap) this.entries.getReference()).getEntries();
        }

        /**
         * At most one flush per section is queued, because compareAndSet succeeds only while
         * pendingFlush is null. The task clears it before flushing, so a put made during the write
         * queues another flush.
         */
        public final void scheduleFlush() {
            Callable scheduledFlush =
                    () -> {
                        pendingFlush.set(null);
                        flush();
                        return null;
                    };

            if (pendingFlush.compareAndSet(null, scheduledFlush)) {
                executor.submit(scheduledFlush);
            }
        }

        /**
         * Example: two puts before the task runs both mark the map, and one task writes once. A
         * put made after the mark is cleared marks it again for the next flush.
         */
        public final void flush() {
            Map snapshot;
            synchronized (this) {
                if (this.entries.isMarked()) {
                    snapshot = ((KeyValueMap) this.entries.getReference()).getEntries();
                    this.entries.set((KeyValueMap) this.entries.getReference(), false);
                } else {
                    snapshot = null;
                }
            }
            if (snapshot != null) {
                SyncedStore.this.writer.writeEntries(SyncedStore.this.name, snapshot, this.sensitive);
            }
        }

        /**
         * KeyValueMap.put returning false means nothing changed, so no mark is set and no flush is
         * queued.
         */
        public final boolean putEntry(String key, String value) {
            synchronized (this) {
                if (!((KeyValueMap) this.entries.getReference()).put(key, value)) {
                    return false;
                }
                this.entries.set((KeyValueMap) this.entries.getReference(), true);
            }
            scheduleFlush();
            return true;
        }
    }
}
