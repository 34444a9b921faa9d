package groups;

import java.util.List;

/**
 * A row of an expandable list that opens to show its children below it.
 */
public interface ExpandableItem {

    List getChildren();

    boolean isExpanded();
}
