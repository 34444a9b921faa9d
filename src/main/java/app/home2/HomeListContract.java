/*
 * Lets callers fill, read and refresh the Home list and receive taps on its items without
 * depending on the adapter class.
 */
package app.home2;

import android.view.View;

import java.util.List;

import app.home.items.HomeItemViewModel;
import app.home.items.ListItemViewModel;

public interface HomeListContract {
    interface OnItemClickListener {
        void onItemClick(HomeItemViewModel item, int position, View view);
    }

    void setItems(List<? extends ListItemViewModel> items);
    List<? extends ListItemViewModel> getItems();

    void setOnItemClickListener(OnItemClickListener listener);

    void notifyDataSetChanged();

    int getItemCount();
}
