/*
 * Exposes an array of enum constants as a read-only list whose lookups jump straight to a
 * constant's ordinal instead of scanning. contains, indexOf and lastIndexOf return false or -1 for
 * anything that is not an Enum, and otherwise go through the typed element methods. Those methods
 * compare the array slot at the element's ordinal with the element by identity. Results are only
 * meaningful when the array holds each constant at its own ordinal, as an enum's values array
 * does.
 */
package app.enumlist;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

import app.stdlib.ArrayUtils;
import app.stdlib.AbstractReadOnlyList;

public final class ArrayEnumEntries extends AbstractReadOnlyList implements EnumEntries, Serializable {
    /**
     * Stored as passed, not copied, so later writes to the caller's array show through this list.
     */
    public final Enum[] entries;

    public ArrayEnumEntries(Enum[] entries) {
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override // java.util.List
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        return containsElement((Enum) element);
    }

    @Override // java.util.List
    public Enum get(int index) {
        AbstractReadOnlyList.Companion.checkElementIndex(index, this.entries.length);
        return this.entries[index];
    }

    @Override // app.stdlib.AbstractReadOnlyList
    public int getSize() {
        return this.entries.length;
    }

    public int indexOfElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        int ordinal = element.ordinal();
        boolean z = true;
        // The slot at the ordinal must be this very constant; a constant of another enum with the
        // same ordinal fails the identity test. Example: a constant with ordinal 2 that sits at
        // entries[2] returns 2.
        if (ArrayUtils.elementAtOrNull(this.entries, ordinal) != element) {
            z = false;
        }
        if (!z) {
            return -1;
        }
        return ordinal;
    }

    public boolean containsElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return ArrayUtils.elementAtOrNull(this.entries, element.ordinal()) == element;
    }

    public int lastIndexOfElement(Enum element) {
        Intrinsics.checkNotNullParameter(element, "element");
        // A constant can only be found at its ordinal slot, so the first and last index are the
        // same.
        return indexOf(element);
    }

    @Override // java.util.List
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        return indexOfElement((Enum) element);
    }

    @Override // java.util.List
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        return lastIndexOfElement((Enum) element);
    }
}
