/*
 * Shows a themed screen with two cards, and each card opens the resources table of contents at a
 * fixed section through the shared navigator. onCreateView inflates the binding, copies the card
 * views out of it in bindViews, and only then attaches the click listeners. That order must hold,
 * because setupClickListeners reads the card fields and they are null until bindViews has run.
 * Each click builds a new PageState and hands it to MainNavigator.INSTANCE.
 */
package resources2;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.resources2.R;
import app.ui.base.BaseFragment;
import app.ui.binding.FragmentStoriesBinding;

public final class ResourcesFragment extends BaseFragment {
    public TextView titleView;
    public CardView firstCard;
    public CardView secondCard;
    public FragmentStoriesBinding binding;

    public final void setupClickListeners() {
        firstCard.setOnClickListener(view -> openSectionAPage());
        secondCard.setOnClickListener(view -> openSectionBPage());
    }

    public final void bindViews() {
        titleView = binding.header;
        firstCard = binding.cardStories;
        secondCard = binding.cardWordworks;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        // The inflater is cloned with a ContextThemeWrapper so the inflated views take the
        // ThemeResources style instead of the activity theme; attachToParent is false because the
        // fragment framework adds the returned root itself.
        binding = FragmentStoriesBinding.inflate(
                inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.ThemeResources)), container, false);
        bindViews();
        setupClickListeners();
        ScrollView root = binding.getRoot();
        return root;
    }

    public final void openSectionAPage() {
        PageState state = new PageState(PageType.RESOURCES_TOC);
        // The section number is the only difference between the two card targets: 3 here and 4 in
        // openSectionBPage.
        state.setSection(3);
        MainNavigator.INSTANCE.navigate(state);
    }

    public final void openSectionBPage() {
        PageState state = new PageState(PageType.RESOURCES_TOC);
        state.setSection(4);
        MainNavigator.INSTANCE.navigate(state);
    }

    @Override
    public PageType getPageType() {
        return PageType.RESOURCES;
    }
}
