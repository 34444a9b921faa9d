// Stand-in for Realm: a query on the in-memory store; conditions read the Java fields by name (link paths such as "theme.id" too), are AND-ed, and or() starts another alternative of the current group.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Unlike Realm, which throws IllegalArgumentException when the field and order arrays differ in
 * length, sort(String[], Sort[]) here checks no lengths, and greaterThan and its siblings take
 * only long values.
 */
public class RealmQuery<E extends RealmModel> {

    private final Class<E> type;
    /** Each group is a list of alternatives; each alternative is a list of AND-ed conditions. */
    private final List<List<List<Predicate<Object>>>> groups = new ArrayList<>();
    private boolean orNext;
    private String[] sortFields;
    private Sort[] sortOrders;
    private String distinctField;

    RealmQuery(Class<E> type) {
        this.type = type;
        groups.add(newGroup());
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<>());
        return group;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        List<List<Predicate<Object>>> group = groups.get(groups.size() - 1);
        if (orNext) {
            group.add(new ArrayList<>());
            orNext = false;
        }
        group.get(group.size() - 1).add(condition);
        return this;
    }

    private RealmQuery<E> add(String field, Predicate<Object> valueTest) {
        return add(object -> valueTest.test(RealmStore.readPath(object, field)));
    }

    private static boolean matches(List<List<Predicate<Object>>> group, Object object) {
        for (List<Predicate<Object>> alternative : group) {
            boolean all = true;
            for (Predicate<Object> condition : alternative) {
                all = all && condition.test(object);
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    public RealmQuery<E> beginGroup() {
        groups.add(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        List<List<Predicate<Object>>> group = groups.remove(groups.size() - 1);
        return add(object -> matches(group, object));
    }

    public RealmQuery<E> or() {
        orNext = true;
        return this;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return add(field, v -> RealmStore.valuesEqual(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        return add(field, v -> !RealmStore.valuesEqual(v, value));
    }

    public RealmQuery<E> in(String field, Object[] values) {
        return add(field, v -> {
            for (Object value : values) {
                if (RealmStore.valuesEqual(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return add(field, v -> v != null && RealmStore.compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String field, long value) {
        return add(field, v -> v != null && RealmStore.compare(v, value) >= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String field, long value) {
        return add(field, v -> v != null && RealmStore.compare(v, value) <= 0);
    }

    public RealmQuery<E> isNotNull(String field) {
        return add(field, v -> v != null);
    }

    public RealmQuery<E> isNotEmpty(String field) {
        return add(field, v -> v != null && !(v instanceof String ? ((String) v).isEmpty() : ((Collection<?>) v).isEmpty()));
    }

    public RealmQuery<E> distinct(String field) {
        distinctField = field;
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort order) {
        return sort(new String[]{field}, new Sort[]{order});
    }

    public RealmQuery<E> sort(String[] fields, Sort[] orders) {
        sortFields = fields;
        sortOrders = orders;
        return this;
    }

    /** Runs the query against the store as it is now. */
    @SuppressWarnings("unchecked")
    List<E> run() {
        List<List<Predicate<Object>>> top = groups.get(0);
        List<E> found = new ArrayList<>();
        Set<Object> seen = new HashSet<>();
        for (RealmObject object : RealmStore.all(type)) {
            if (matches(top, object) && (distinctField == null || seen.add(RealmStore.readPath(object, distinctField)))) {
                found.add((E) object);
            }
        }
        if (sortFields != null) {
            Comparator<Object> order = (a, b) -> 0;
            for (int i = 0; i < sortFields.length; i++) {
                String field = sortFields[i];
                Comparator<Object> byField = (a, b) -> RealmStore.compare(RealmStore.readPath(a, field), RealmStore.readPath(b, field));
                order = order.thenComparing(sortOrders[i] == Sort.DESCENDING ? byField.reversed() : byField);
            }
            found.sort(order);
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, false);
    }

    /** Results whose listeners are called once the load is done (on this thread's looper). */
    public RealmResults<E> findAllAsync() {
        return new RealmResults<>(this, true);
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run().size();
    }

    public Number max(String field) {
        return RealmResults.aggregate(run(), field, 1);
    }

    public Number min(String field) {
        return RealmResults.aggregate(run(), field, -1);
    }
}
