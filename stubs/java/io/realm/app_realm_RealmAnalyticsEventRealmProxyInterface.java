// Stand-in for Realm: the accessor interface Realm generates for the RealmAnalyticsEvent model (its proxy overrides these).
package io.realm;

public interface app_realm_RealmAnalyticsEventRealmProxyInterface {
    long realmGet$createdAt();
}
