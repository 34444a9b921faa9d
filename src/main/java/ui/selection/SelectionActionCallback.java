/*
 * Action-mode callback that shows the delete menu and forwards to the presenter: the delete item
 * calls deleteSelected, and closing the mode calls endSelection.
 */
package ui.selection;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import app.resources2.IdResources;
import app.resources2.ResourceIds;

public class SelectionActionCallback implements ActionMode.Callback {

    public SelectionPresenter presenter;

    public SelectionActionCallback(SelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
       if (item.getItemId() == ResourceIds.action_delete_items) {
            presenter.deleteSelected();
        }
        // Returns false even after handling delete, so the click is not reported as consumed.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        presenter.endSelection();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // The menu is never changed after creation.
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(IdResources.action_delete, menu);
        // Returning true lets the action mode start with the inflated menu.
        return true;
    }
}
