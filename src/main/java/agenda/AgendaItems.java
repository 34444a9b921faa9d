package agenda;

import java.util.List;

/**
 * AgendaAdapter gets notifyDataSetChanged from RecyclerView.Adapter, not from its own code.
 */
public interface AgendaItems {
    /**
     * Replace the items that are shown.
     */
    void setItems(List items);

    /**
     * Return number of items.
     */
    int getItemCount();

    /**
     * Notify the adapter that its dataset has changed.
     */
    void notifyDataSetChanged();
}
