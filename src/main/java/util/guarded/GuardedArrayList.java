/*
 * ArrayList whose overridden mutators call the abstract ensureMutable hook before changing
 * anything. These are add, addAll, set, clear, retainAll, removeAll, removeRange and both remove
 * forms. Only the methods overridden here run that check.
 */
package util.guarded;

import java.util.ArrayList;
import java.util.Collection;

public abstract class GuardedArrayList extends ArrayList {
  public GuardedArrayList(int initialCap) {
    super(initialCap);
  }

  @Override
  public boolean add(Object o) {
    ensureMutable();
    return super.add(o);
  }

  @Override
  public boolean addAll(Collection collection) {
    ensureMutable();
    return super.addAll(collection);
  }

  @Override
  public void clear() {
    ensureMutable();
    super.clear();
  }

  @Override
  public Object remove(int index) {
    ensureMutable();
    return super.remove(index);
  }

  @Override
  public boolean removeAll(Collection collection) {
    ensureMutable();
    return super.removeAll(collection);
  }

  /**
   * Widens removeRange from protected to public, and it is guarded like the other mutators.
   */
  @Override
  public void removeRange(int start, int end) {
    ensureMutable();
    super.removeRange(start, end);
  }

  @Override
  public boolean retainAll(Collection collection) {
    ensureMutable();
    return super.retainAll(collection);
  }

  @Override
  public Object set(int i, Object o) {
    ensureMutable();
    return super.set(i, o);
  }

  @Override
  public void add(int index, Object element) {
    ensureMutable();
    super.add(index, element);
  }

  @Override
  public boolean addAll(int index, Collection collection) {
    ensureMutable();
    return super.addAll(index, collection);
  }

  @Override
  public boolean remove(Object o) {
    ensureMutable();
    return super.remove(o);
  }

  /**
   * Runs before each overridden change; if it throws, the super call never runs and the list stays
   * as it was.
   */
  public abstract void ensureMutable();
}
