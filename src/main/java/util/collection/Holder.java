/*
 * Collection2 with get restated; it adds no new members.
 */
package util.collection;

public interface Holder extends Collection2 {

  @Override
  Object get();
}
