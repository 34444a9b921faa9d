// Stand-in for Realm: the live result list of a RealmQuery; it re-runs its query whenever the store has changed since it last looked.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmQuery<E> query;
    private List<E> rows;
    private long version = -1;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    private Looper looper;
    private List<Object> seen;

    RealmResults(RealmQuery<E> query, boolean async) {
        this.query = query;
        rows();
        if (async && Looper.myLooper() != null) {
            new Handler(Looper.myLooper()).post(() -> notifyListeners(true));
        }
    }

    private List<E> rows() {
        long now = RealmStore.version();
        if (now != version) {
            rows = query.run();
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates the rows as they are when the loop starts, as Realm's iterators do, whatever is written meanwhile. */
    @Override
    public java.util.Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return true;
    }

    public boolean deleteAllFromRealm() {
        List<E> doomed = new ArrayList<>(rows());
        for (E object : doomed) {
            RealmStore.remove((RealmObject) object);
        }
        rows = new ArrayList<>();
        return !doomed.isEmpty();
    }

    public Number max(String field) {
        return aggregate(rows(), field, 1);
    }

    public Number min(String field) {
        return aggregate(rows(), field, -1);
    }

    /** The largest (sign 1) or smallest (sign -1) value of a number field, null when there are no rows. */
    static Number aggregate(List<?> objects, String field, int sign) {
        Number best = null;
        for (Object object : objects) {
            Number value = (Number) RealmStore.readPath(object, field);
            if (value != null && (best == null || sign * RealmStore.compare(value, best) > 0)) {
                best = value;
            }
        }
        if (best instanceof Integer || best instanceof Short || best instanceof Byte) {
            return best.longValue();
        }
        return best;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        looper = Looper.myLooper();
        seen = snapshot();
        listeners.add(listener);
        RealmStore.watch(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    /** The rows and their values, to tell whether a commit changed the results. */
    private List<Object> snapshot() {
        List<Object> values = new ArrayList<>();
        for (E row : rows()) {
            values.add(row);
            values.add(RealmStore.snapshot(row));
        }
        return values;
    }

    /** Tells the listeners when the last commit changed the results, or always once loaded. */
    void notifyListeners(boolean loaded) {
        List<Object> now = snapshot();
        if (!loaded && now.equals(seen)) {
            return;
        }
        seen = now;
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            RealmStore.deliver(looper, () -> listener.onChange(this));
        }
    }
}
