/*
 * Minimal list contract for the table-of-contents adapter: replace the items, count them or clear
 * them.
 */
package resources2;

import java.util.List;

public interface ResourcesTocContract {

    void clear();

    int getItemCount();

    void setItems(List items);
}
