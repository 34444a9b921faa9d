/*
 * Map helpers: a capacity estimate for hash maps and two builders of one-entry singleton maps.
 */
package maps;

import java.util.Collections;
import java.util.Map;

import lang.Pair2;

import kotlin.jvm.internal.Intrinsics;

public abstract class MapUtils extends MapsBase {
    // Capacity that holds expectedSize entries at the default 0.75 load factor
    public static final int mapCapacity(int expectedSize) {
        if (expectedSize < 0) return expectedSize;
        // Sizes 0 to 2 get one extra slot; for example, 2 gives 3.
        if (expectedSize < 3) return expectedSize + 1;
        // Example: 12 entries give 12 / 0.75 + 1 = 17; sizes of 2^30 and above return
        // Integer.MAX_VALUE.
        if (expectedSize < 1073741824) return ((int) (expectedSize / 0.75f + 1.0F));
        return Integer.MAX_VALUE;
    }

    public static final Map pairToMap(Pair2 pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Intrinsics.checkNotNullExpressionValue(map, "singletonMap(pair.first, pair.second)");
        return map;
    }
    public static final Map firstEntryToMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Takes the first entry in the map's iteration order; an empty map makes next() throw
        // NoSuchElementException.
        Map.Entry entry = (Map.Entry) map.entrySet().iterator().next();
        Map singleEntryMap = Collections.singletonMap(entry.getKey(), entry.getValue());
        Intrinsics.checkNotNullExpressionValue(singleEntryMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singleEntryMap;
    }
}
