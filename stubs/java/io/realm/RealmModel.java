// Stand-in for Realm: the marker of a class the Realm stand-in stores.
package io.realm;

public interface RealmModel {
}
