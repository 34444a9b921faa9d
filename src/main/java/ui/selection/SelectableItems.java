/*
 * Selection model: backing item list plus adapter-style removal and change notices.
 */
package ui.selection;

import java.util.List;

public interface SelectableItems {

    List getItems();

    int getItemCount();

    void removeItemAt(int position);

    void notifyItemChanged(int position);

    void notifyDataChanged();

}
