// Stand-in for Realm: the one in-memory, process-wide store behind every Realm instance; it keeps the managed (stored) objects per class, upserts by @PrimaryKey and tells listeners after a commit.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * All data lives in static maps of this one process and is gone when the process ends, unlike
 * Realm, which keeps its data in a database file that outlives the process.
 */
final class RealmStore {

    static final ReentrantLock writeLock = new ReentrantLock();
    /**
     * Stored objects are read and written from any thread here, unlike Realm, whose managed
     * objects throw when they are used on a thread other than the one whose Realm gave them.
     */
    private static final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fieldCache = new HashMap<>();
    private static final List<WeakReference<Object>> watched = new ArrayList<>();
    private static long version;

    private RealmStore() {
    }

    static synchronized long version() {
        return version;
    }

    static synchronized List<RealmObject> all(Class<?> type) {
        List<RealmObject> table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    static synchronized void reset() {
        watched.clear();
        clear();
    }

    static synchronized void clear() {
        tables.clear();
        version++;
    }

    static synchronized void deleteAll(Class<?> type) {
        for (RealmObject object : all(type)) {
            remove(object);
        }
    }

    static synchronized void remove(RealmObject object) {
        checkInTransaction();
        List<RealmObject> table = tables.get(object.getClass());
        if (table != null && table.remove(object)) {
            object.realm$valid = false;
        }
    }

    /** As in Realm, data is changed only inside a write transaction of this thread. */
    private static void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Stores a copy of an unmanaged object (links and lists too), or updates the stored object with the same primary key. */
    @SuppressWarnings("unchecked")
    static synchronized <E> E store(E object) {
        if (!(object instanceof RealmObject) || ((RealmObject) object).realm$managed) {
            return object;
        }
        checkInTransaction();
        Class<?> type = object.getClass();
        Field key = primaryKey(type);
        RealmObject target = null;
        if (key != null) {
            Object id = read(object, key);
            for (RealmObject stored : all(type)) {
                if (valuesEqual(read(stored, key), id)) {
                    target = stored;
                    break;
                }
            }
        }
        if (target == null) {
            target = (RealmObject) newInstance(type);
            tables.computeIfAbsent(type, t -> new ArrayList<>()).add(target);
            target.realm$managed = true;
        }
        for (Field field : fields(type)) {
            if (field.getAnnotation(Ignore.class) == null) {
                write(target, field, copyValue(read(object, field), true));
            }
        }
        return (E) target;
    }

    /** A detached copy, links and lists included. */
    @SuppressWarnings("unchecked")
    static <E> E detach(E object) {
        if (!(object instanceof RealmObject)) {
            return object;
        }
        Object copy = newInstance(object.getClass());
        for (Field field : fields(object.getClass())) {
            write(copy, field, copyValue(read(object, field), false));
        }
        return (E) copy;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object copyValue(Object value, boolean intoStore) {
        if (value instanceof RealmObject) {
            return intoStore ? store(value) : detach(value);
        }
        if (value instanceof RealmList) {
            RealmList copy = new RealmList();
            for (Object item : (RealmList) value) {
                copy.add(copyValue(item, intoStore));
            }
            copy.managed = intoStore;
            return copy;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    static synchronized void watch(Object resultsOrObject) {
        for (WeakReference<Object> ref : watched) {
            if (ref.get() == resultsOrObject) {
                return;
            }
        }
        watched.add(new WeakReference<>(resultsOrObject));
    }

    /** Called once the outermost transaction is committed. */
    static void committed() {
        List<Object> targets = new ArrayList<>();
        synchronized (RealmStore.class) {
            version++;
            for (Iterator<WeakReference<Object>> it = watched.iterator(); it.hasNext(); ) {
                Object target = it.next().get();
                if (target == null) {
                    it.remove();
                } else {
                    targets.add(target);
                }
            }
        }
        for (Object target : targets) {
            if (target instanceof RealmResults) {
                ((RealmResults<?>) target).notifyListeners(false);
            } else {
                ((RealmObject) target).notifyListeners();
            }
        }
    }

    /** Runs a listener call on the looper that registered it, at once when that is this thread's. */
    static void deliver(Looper looper, Runnable call) {
        if (looper == null || looper == Looper.myLooper()) {
            call.run();
        } else {
            new Handler(looper).post(call);
        }
    }

    /** The stored values of an object, to tell whether a commit changed it. */
    static List<Object> snapshot(Object object) {
        List<Object> values = new ArrayList<>();
        values.add(((RealmObject) object).realm$valid);
        for (Field field : fields(object.getClass())) {
            Object value = read(object, field);
            values.add(value instanceof List ? new ArrayList<>((List<?>) value) : value instanceof Date ? new Date(((Date) value).getTime()) : value);
        }
        return values;
    }

    static Object readPath(Object object, String path) {
        Object value = object;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            Field field = field(value.getClass(), name);
            value = read(value, field);
        }
        return value;
    }

    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    static Field field(Class<?> type, String name) {
        for (Field field : fields(type)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + type.getSimpleName());
    }

    private static synchronized List<Field> fields(Class<?> type) {
        List<Field> list = fieldCache.get(type);
        if (list == null) {
            list = new ArrayList<>();
            // Fields of superclasses below RealmObject are stored too, unlike Realm, which does
            // not support a model class that extends another model class.
            for (Class<?> c = type; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
            }
            fieldCache.put(type, list);
        }
        return list;
    }

    private static Field primaryKey(Class<?> type) {
        for (Field field : fields(type)) {
            if (field.getAnnotation(PrimaryKey.class) != null) {
                return field;
            }
        }
        return null;
    }

    private static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A Realm model needs a no-argument constructor: " + type, e);
        }
    }
}
