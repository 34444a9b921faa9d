/*
 * Static helpers that convert between int arrays, Integer lists and arrays, string lists and
 * SparseArray values.
 */
package app.util2;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Helper methods for List, Int[] etc ...
 */
public abstract class CollectionUtils {

    public static List<Integer> toIntegerList(int[] intArray) {
        List<Integer> integerList = new ArrayList<>();
        for(int item : intArray) {
            integerList.add(item);
        }
        return integerList;
    }

    /**
     * Integer.valueOf throws NumberFormatException on any entry that is not a plain integer, such
     * as "1a".
     */
    public static List<Integer> parseIntegerList(String[] items)  {
        List<Integer> integerList = new ArrayList<>(items.length);
        for(String item : items) {
            integerList.add(Integer.valueOf(item));
        }
        return integerList;
    }

    /**
     * Reads the list with a single iterator walk, so element order matches iteration order.
     */
    public static Integer[] toIntegerArray(List<Integer> integerList) {
        Integer[] integerArray = new Integer[integerList.size()];
        Iterator<Integer> iterator = integerList.iterator();
        for(int i=0; i<integerList.size(); i++) {
            integerArray[i] = iterator.next();
        }
        return integerArray;
    }

    /**
     * A null array gives null, not an empty list; values come out in index order, which
     * SparseArray keeps sorted by key.
     */
    public static List sparseArrayToList(SparseArray sparseArray) {
        if(sparseArray == null)
            return null;

        List list = new ArrayList(sparseArray.size());

        for (int i = 0; i < sparseArray.size(); i++)
            list.add(sparseArray.valueAt(i));

        return list;
    }

    /**
     * Null entries become the text "null" through String.valueOf.
     */
    public static List<String> toStringList(List<Integer> integerList) {
        List<String> stringList = new ArrayList<>(integerList.size());
        for(Integer item : integerList) {
            stringList.add(String.valueOf(item));
        }
        return stringList;
    }

    public static List<String> toArrayList(String[] items)
    {
        ArrayList<String> list = new ArrayList<String>(items.length);
        Collections.addAll(list, items);
        return(list);
    }
}
