/*
 * Copies a collection into an array by walking its iterator, using size only as the starting
 * capacity. If the iterator yields fewer elements, the result is trimmed to the count actually
 * read. If it yields more, the array grows by about half each time. The typed variant fills the
 * caller's array when it is large enough, and otherwise allocates one of the same component type
 * through reflection.
 */
package app.collections

private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size

    if (size == 0)
        return EMPTY_ARRAY

    val iterator = iterator()
    if (!iterator.hasNext())
        return EMPTY_ARRAY

    var result = arrayOfNulls<Any?>(size)

    var index = 0
    while (true) {
        result[index++] = iterator.next()

        if (index >= result.size) {
            if (!iterator.hasNext())
                return result

            // Grows by about half: at index 4 this is (13 ushr 1) = 6. If the multiplication wraps
            // so that the new size is not larger, the size is capped at Int.MAX_VALUE - 2, and an
            // array already at that cap throws OutOfMemoryError.
            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                // overflow
                if (index >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext())
                return result.copyOf(index)
        }
    }
}

fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val size = this.size

    // An empty collection returns the caller's own array, with slot 0 cleared when there is one.
    if (size == 0) {
        if (array.size > 0) array[0] = null as T
        return array
    }

    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) array[0] = null as T
        return array
    }

    var result: Array<T> =
        if (size <= array.size) array
        else (java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>)

    var index = 0
    while (true) {
        @Suppress("UNCHECKED_CAST")
        result[index++] = iterator.next() as T

        if (index >= result.size) {
            if (!iterator.hasNext())
                return result

            var newSize = (index * 3 + 1).ushr(1)
            if (newSize <= index) {
                // overflow
                if (index >= Int.MAX_VALUE - 2)
                    throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                if (result === array) {
                    // The caller's array was larger than the element count, so the slot after the
                    // last element is nulled. With 2 elements in 5 slots, slot 2 becomes null and
                    // slots 3 and 4 are left as they were.
                    array[index] = null as T // null-terminate
                    return array
                }

                return result.copyOf(index)
            }
        }
    }
}
