/*
 * Marker list type for enum constants; adds nothing to List.
 */
package app.enumlist;

import java.util.List;

public interface EnumEntries extends List {
}
