/*
 * Collection2 plus an index-based get that returns an int.
 */
package util.collection;

public interface IndexedList extends Collection2 {
	int get(int index);
}
