/*
 * Binds the search list dialog layout: a RelativeLayout root with title and subtitle texts, a
 * search box with clear and image buttons, a results list with hint and empty-message texts, a
 * button bar with its text, and a divider. inflate creates the layout and passes it to bind. bind
 * looks up every child by id and either returns a binding holding all of them or throws, naming
 * the first one that is missing. The binding keeps plain view references and no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

/**
 * Binding for the search list input dialog layout.
 */
public final class SearchListDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout buttonBar;

    @NonNull
    public final ImageView clearSearchButton;

    @NonNull
    public final AppCompatEditText searchEditText;

    @NonNull
    public final ImageView imageButton;

    @NonNull
    public final RecyclerView recyclerValues;

    @NonNull
    public final LinearLayout searchBoxContainer;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final TextView emptyMessageText;

    @NonNull
    public final TextView searchHintText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    public SearchListDialogBinding(
            @NonNull RelativeLayout root
            , @NonNull LinearLayout buttonBar
            , @NonNull ImageView clearSearchButton
            , @NonNull AppCompatEditText searchEditText
            , @NonNull ImageView imageButton
            , @NonNull RecyclerView recyclerValues
            , @NonNull LinearLayout searchBoxContainer
            , @NonNull TextView buttonText
            , @NonNull TextView emptyMessageText
            , @NonNull TextView searchHintText
            , @NonNull TextView subtitleText
            , @NonNull TextView titleText
            , @NonNull View divider
    ) {
        this.root = root;
        this.buttonBar = buttonBar;
        this.clearSearchButton = clearSearchButton;
        this.searchEditText = searchEditText;
        this.imageButton = imageButton;
        this.recyclerValues = recyclerValues;
        this.searchBoxContainer = searchBoxContainer;
        this.buttonText = buttonText;
        this.emptyMessageText = emptyMessageText;
        this.searchHintText = searchHintText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no parent layout params are applied and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added below instead; parent,
        // when given, still supplies the layout params. With attachToParent true, parent must not
        // be null, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_input_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws after the view has already been
        // added to the parent.
        return bind(root);
    }

    @NonNull
    public static SearchListDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int viewId;

        // The first required child that is missing is reported by its resource name.
        missingId:
        {
            // Each id is written to viewId before its lookup, and the lookups run in this fixed
            // order, so only the first missing view is reported even if several are absent.
            viewId = R.id.button_action;
            // A view found with this id but of another type throws ClassCastException from the
            // cast rather than the missing-view error.
            LinearLayout buttonBar = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (buttonBar == null) {
                break missingId;
            }

            viewId = R.id.button_clear_search;
            ImageView clearSearchButton = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (clearSearchButton == null) {
                break missingId;
            }

            viewId = R.id.edittext_search;
            AppCompatEditText searchEditText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, viewId);
            if (searchEditText == null) {
                break missingId;
            }

            viewId = R.id.image_button;
            ImageView imageButton = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (imageButton == null) {
                break missingId;
            }

            viewId = R.id.recycler_values;
            RecyclerView recyclerValues = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
            if (recyclerValues == null) {
                break missingId;
            }

            viewId = R.id.search_box_container;
            LinearLayout searchBoxContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (searchBoxContainer == null) {
                break missingId;
            }

            viewId = R.id.text_button;
            TextView buttonText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (buttonText == null) {
                break missingId;
            }

            viewId = R.id.text_search_results_empty_message;
            TextView emptyMessageText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (emptyMessageText == null) {
                break missingId;
            }

            viewId = R.id.text_search_results_hint;
            TextView searchHintText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (searchHintText == null) {
                break missingId;
            }

            viewId = R.id.text_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (subtitleText == null) {
                break missingId;
            }

            viewId = R.id.text_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (titleText == null) {
                break missingId;
            }

            viewId = R.id.view;
            // Looked up as a plain View, so any view type with this id is accepted, unlike the
            // casts above.
            View divider = ViewBindings.findChildViewById(rootView, viewId);
            if (divider == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a RelativeLayout or the
            // cast throws.
            return new SearchListDialogBinding((RelativeLayout) rootView, buttonBar, clearSearchButton
                    , searchEditText, imageButton, recyclerValues, searchBoxContainer, buttonText, emptyMessageText
                    , searchHintText, subtitleText, titleText, divider
            );
        }
        // Runs only after a break; getResourceName turns viewId into its package-qualified
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(viewId);
        // The missing view is reported as a NullPointerException, with the resource name appended
        // to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
