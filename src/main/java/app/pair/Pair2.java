/*
 * A mutable two-value holder whose equality compares both values and tolerates nulls.
 */
package app.pair;

public class Pair2 {
    public Object first;
    public Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public final boolean objectsEqual(Object obj1, Object obj2) {
        // The identity check comes first, so two nulls are equal; otherwise equals is called on
        // the first argument, which is then non-null.
        return obj1 == obj2 || (obj1 != null && obj1.equals(obj2));
    }

    @Override
    public boolean equals(Object pair) {
        if (!(pair instanceof Pair2)) return false;

        Pair2 other = (Pair2) pair;

        return objectsEqual(other.first, this.first) &&
               objectsEqual(other.second, this.second);
    }

    @Override
    public int hashCode() {
        // XOR of the element hashes, with null counting as 0, so (a, b) and (b, a) hash alike and
        // a pair of two equal values hashes to 0.
        return (first == null ? 0 : first.hashCode()) ^
               (second == null ? 0 : second.hashCode());
    }

    @Override
    public String toString() {
        // For first 1 and second null this gives Pair{1 null}.
        return "Pair{" +
                first +
                " " +
                second +
                "}";
    }
}
