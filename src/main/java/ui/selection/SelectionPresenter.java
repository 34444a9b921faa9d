/*
 * Runs multi-selection over a SelectableItems list through an action mode on a SelectionView.
 * Toggling an item updates the "selected" title and ends the mode when no item is left checked.
 * Deleting takes checked items out of the list, reports them through onItemsRemoved and keeps
 * their ids in pendingIds; only confirmDelete passes those ids to deleteItems and clears them, so
 * removal from the list and final deletion are separate steps that subclasses implement.
 */
package ui.selection;

import app.host.HostActivity;

import java.util.Iterator;
import java.util.List;

import app.radio.Selectable;
import app.radio.SelectionListener;

import app.resources2.StringResources2;

import app.ui.base.BasePresenter;
import app.ui.base.ScreenView;

public abstract class SelectionPresenter extends BasePresenter implements SelectionListener {

    public SelectionView view;
    public SelectableItems model;
    /**
     * Written by removeItem and deleteSelected, read and reset to an empty array by confirmDelete.
     */
    public Integer[] pendingIds;

    public SelectionPresenter(HostActivity mainActivity, ScreenView screenView, SelectionView selectionView, SelectableItems items) {
        super(mainActivity, screenView);
        view = selectionView;
        model = items;
    }

    public abstract void onItemsRemoved(Integer[] ids);

    public abstract void deleteItems(Integer[] ids);

    public void clearChecks() {
        for (Selectable msg : (List<Selectable>) model.getItems()) {
            msg.setSelected(false);
        }
    }

    /**
     * Removes a single item from the list and reports it as removed
     */
    public void removeItem(Selectable msg) {
        // The index is taken before removal so the adapter can be told which row went.
        int pos = model.getItems().indexOf(msg);
        model.getItems().remove(msg);
        model.removeItemAt(pos);

        // Replaces any ids still pending from an earlier removal.
        pendingIds = new Integer[] {msg.getId()};
        onItemsRemoved(pendingIds);
        view.showSelectedCount(pendingIds.length);
    }

    public final Integer[] removeChecked() {
        Integer[] ids = collectChecked();
        onItemsRemoved(ids);
        return ids;
    }

    public final Integer[] collectChecked() {
        // Sized from countChecked, so each checked item fills exactly one slot.
        Integer[] ids = new Integer[countChecked()];
        Iterator<Selectable> iterator = model.getItems().iterator();
        int position = 0;
        int idsCount = 0;
        // position only advances past items that stay in the list
        while (iterator.hasNext()) {
            Selectable item = iterator.next();
            if (item.isSelected()) {
                ids[idsCount] = item.getId();
                iterator.remove();
                // Example: with A, B, C, D and B and C checked, B is removed at 1 and position
                // stays 1, so C, now at 1, is removed there too, matching the adapter after each
                // removal.
                model.removeItemAt(position);
                idsCount++;
            } else {
                position++;
            }
        }
        return ids;
    }

    public int countChecked() {
        int count = 0;
        for (Selectable msg : (List<Selectable>) model.getItems()) {
            if (msg.isSelected()) {
                count++;
            }
        }
        return count;
    }

    @Override
    public void onItemSelected(Selectable item) {
        // Outside action mode this does nothing; the boolean result is dropped.
        toggleIfSelecting(item);
    }

    @Override
    public void onItemDeselected(Selectable item) {
        // Action mode is started first if needed, then the item's check flips.
        if (!view.isActionModeActive()) {
            startSelection();
        }
        toggleItem(item);
    }

    /**
     * Toggles the item only while the action mode is active
     */
    public boolean toggleIfSelecting(Selectable item) {
        if (view.isActionModeActive()) {
            toggleItem(item);
            return true;
        }
        return false;
    }

    public final void toggleItem(Selectable item) {
        item.setSelected(!item.isSelected());
        updateTitle();
        // The title is updated before the check for zero, which may close the mode.
        exitIfEmpty();
    }

    public final void updateTitle() {
        // The current checked count is formatted into the items_selected string.
        String title = getFormattedString(StringResources2.items_selected, countChecked());
        view.setTitle(title);
    }

    @Override
    public void setActive(boolean active) {
        if (isDisposed()) {
            return;
        }
        updateTitle();
    }

    public final void exitIfEmpty() {
        if (countChecked() == 0) {
            finishSelection();
        }
    }

    public final void startSelection() {
        view.startActionMode();
    }

    public void endSelection() {
        finishSelection();
        // Checks are cleared after the mode ends, without telling the model's adapter.
        clearChecks();
    }

    /**
     * Removes the checked items and ends selection mode
     */
    public void deleteSelected() {
        Integer[] ids = removeChecked();
        // With nothing checked, pendingIds keeps its old value and the mode stays open.
        if (ids.length > 0) {
            // Keep the ids for confirmDelete()
            pendingIds = ids;
            view.showSelectedCount(ids.length);
            finishSelection();
        }
    }

    /**
     * Deletes the items removed last and clears the pending ids
     */
    public void confirmDelete() {
        deleteItems(pendingIds);
        // Reset so a second confirm passes an empty array, not the same ids again.
        pendingIds = new Integer[0];
    }

    public void finishSelection() {
        view.finishActionMode();
    }
}
