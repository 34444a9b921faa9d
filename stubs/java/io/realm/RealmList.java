// Stand-in for Realm: a java.util list field of a model; once its owner is stored, objects added to it are stored too.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    transient boolean managed;

    public RealmList() {
    }

    @Override
    public boolean add(E element) {
        return super.add(managed ? RealmStore.store(element) : element);
    }

    @Override
    public boolean addAll(Collection<? extends E> elements) {
        for (E element : elements) {
            add(element);
        }
        return !elements.isEmpty();
    }

    public boolean isManaged() {
        return managed;
    }
}
