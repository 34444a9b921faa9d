/*
 * Reports an item count and the index of the current item.
 */
package app.main.binding;

public interface ItemCounter {
    int getItemCount3();
    int getCurrentIndex();
}
