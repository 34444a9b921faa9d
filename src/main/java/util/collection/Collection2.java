/*
 * Minimal container contract: clear, a single get, a membership test and an emptiness check.
 */
package util.collection;

public interface Collection2 {

  void clear();

  Object get();

  boolean contains(final Object o);

  boolean isEmpty();
}
