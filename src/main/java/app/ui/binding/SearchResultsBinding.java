/*
 * Abstract base for a search screen binding. It holds the bound SearchResultItemViewModel, a
 * nested ToolbarBinding, the search field, the empty-result message and the results list. The
 * constructor forwards the observed-field count to ViewDataBinding and stores each reference once;
 * setItem is left to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import search.SearchResultItemViewModel;

/**
 * A class representing a generic search list.
 */
public abstract class SearchResultsBinding extends ViewDataBinding {
    /**
     * Stays null until a subclass's setItem stores an item.
     */
    @Bindable
    public SearchResultItemViewModel mItem;

    /**
     * A nested binding object, so the toolbar's views are reached through it rather than held
     * here.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    public final EditText searchEditText;

    @NonNull
    public final TextView emptyMessageText;

    @NonNull
    public final RecyclerView resultsList;

    public SearchResultsBinding(
            @Nullable Object _localFieldObject
            , @NonNull View root
            , int _localFieldCount
            , @NonNull ToolbarBinding toolbar
            , @NonNull EditText searchEditText
            , @NonNull TextView emptyMessageText
            , @NonNull RecyclerView resultsList
    ) {
        super(_localFieldObject, root, _localFieldCount);
        this.toolbar = toolbar;
        this.searchEditText = searchEditText;
        this.emptyMessageText = emptyMessageText;
        this.resultsList = resultsList;
    }

    public abstract void setItem(@Nullable SearchResultItemViewModel item);
}
