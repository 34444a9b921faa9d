/*
 * Factory that wraps an enum constant array in an ordinal-indexed read-only list, rejecting a null
 * array.
 */
package app.enumlist;

import kotlin.jvm.internal.Intrinsics;

public abstract class EnumEntriesKt {
    public static final EnumEntries enumEntriesOf(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        return new ArrayEnumEntries(entries);
    }
}
