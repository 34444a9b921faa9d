// Stand-in for Realm: the sort direction of a RealmQuery on the Realm stand-in.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
