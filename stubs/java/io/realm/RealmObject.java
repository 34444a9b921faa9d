// Stand-in for Realm: the base of every model; a managed object is the instance kept in the in-memory store.
package io.realm;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * addChangeListener here makes no check of managed state or looper, where Realm throws for an
 * unmanaged object or a thread without a looper.
 */
public abstract class RealmObject implements RealmModel {

    transient boolean realm$managed;
    transient boolean realm$valid = true;
    private transient List<RealmChangeListener<RealmObject>> realm$listeners;
    private transient Looper realm$looper;
    private transient List<Object> realm$seen;

    public final void deleteFromRealm() {
        RealmStore.remove(this);
    }

    public final boolean isValid() {
        return realm$valid;
    }

    public boolean isManaged() {
        return realm$managed;
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        if (realm$listeners == null) {
            realm$listeners = new ArrayList<>();
        }
        realm$looper = Looper.myLooper();
        realm$seen = RealmStore.snapshot(this);
        realm$listeners.add((RealmChangeListener<RealmObject>) (RealmChangeListener<?>) listener);
        RealmStore.watch(this);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (realm$listeners != null) {
            realm$listeners.remove(listener);
        }
    }

    public final void removeAllChangeListeners() {
        realm$listeners = null;
    }

    /** Tells the listeners when the last commit changed this object (or deleted it). */
    final void notifyListeners() {
        List<RealmChangeListener<RealmObject>> listeners = realm$listeners;
        List<Object> now = RealmStore.snapshot(this);
        if (listeners != null && !listeners.isEmpty() && !now.equals(realm$seen)) {
            realm$seen = now;
            for (RealmChangeListener<RealmObject> listener : new ArrayList<>(listeners)) {
                RealmStore.deliver(realm$looper, () -> listener.onChange(this));
            }
        }
    }
}
