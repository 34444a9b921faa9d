// Stand-in for Realm: an ordered collection of stored objects (RealmResults or RealmList).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
