// Stand-in for Realm: a listener the Realm stand-in calls after a commit (and once after an async load).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
