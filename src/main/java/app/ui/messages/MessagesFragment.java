/*
 * Messages screen: a themed layout with a tab bar over a ViewPager holding one or two message list
 * pages. onCreateView inflates and binds the views, then setupViewPager builds the adapter from
 * the current user profile, links tabs to pages and redraws the tab views on each selection.
 * restoreViewState creates the presenter that getPlayer hands out. Screen tracking is stopped in
 * onStart and started again in onStop.
 */
package app.ui.messages;

import analytics2.ScreenTracker;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.navigation.PageType;

import app.main.binding.ItemCounter;

import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;

import app.ui.binding.MessageMainBinding;

import app.database.UserProfileDao;

import app.host.HostActivity;

import java.util.Objects;

import org.meldafen.ecdc.data.model.user.UserProfile;

import res.Colors;
import res.Strings;
import res.Styles;

public final class MessagesFragment extends BaseMediaFragment implements MessagesView, ItemCounter {

    @Override
    public void setRefreshing(final boolean refreshing) {
    }

    /**
     * This and getCurrentIndex both return colour resource ids from the messages theme, the accent
     * colour and the base colour.
     */
    @Override
    public int getItemCount3() {
        return Colors.colorAppThemeMessageAccent;
    }

    @Override
    public int getCurrentIndex() {
        return Colors.colorAppThemeMessage;
    }

    @Override
    public PageType getPageType() {
        return PageType.MESSAGES;
    }

    public MessageMainBinding binding;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public MessagesPresenter presenter;

    @Override
    public void onStart() {
        super.onStart();
        ScreenTracker.stopTracking();
    }

    public final void setupViewPager() {
        // The profile is dereferenced at once, so a current profile must exist; the creche tab is
        // offered only when the profile is not a no-creche user.
        UserProfile profile = UserProfileDao.getCurrentProfile(getRealm2());
        tabAdapter = new MessagesTabAdapter(getActivity(), getChildFragmentManager(), !profile.isNoCrecheUser());
        viewPager.setAdapter(tabAdapter);
        // Adds the extra bottom padding to the pager's existing padding rather than replacing it.
        if (getBottomPadding() != 0) {
            viewPager.setPadding(viewPager.getPaddingLeft(), viewPager.getPaddingTop(), viewPager.getPaddingRight(), viewPager.getPaddingBottom() + getBottomPadding());
        }
        tabLayout.setupWithViewPager(viewPager);
        // Draws the initial tab views with selectedPosition 0 before any selection event arrives.
        updateTabViews();

        // Only onTabSelected changes anything. It stores the new index before redrawing, so the new tab is
        // drawn as selected.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabAdapter.setSelectedPosition(tab.getPosition());
                updateTabViews();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        ScreenTracker.startTracking();
    }

    @Override
    public void restoreViewState(Bundle savedInstanceState) {
        // Assumes the hosting context is a HostActivity, since the cast fails otherwise; getPlayer
        // depends on this having run.
        presenter = new MessagesPresenter((HostActivity) getContext(), this);
    }

    @Override
    public Player getPlayer() {
        // Throws NullPointerException if called before restoreViewState has created the presenter.
        return Objects.requireNonNull(presenter);
    }

    @Override
    public String getSubtitle() {
        return getString(Strings.messages_header);
    }

    @Override
    public void setFullScreen(final boolean fullScreen) {
    }

    public MessagesTabAdapter tabAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);

        // Inflate the layout with the messages theme applied.
        final Context context = new ContextThemeWrapper(getActivity(), Styles.ThemeMessages);
        final LayoutInflater contextInflater = inflater.cloneInContext(context);


        binding = MessageMainBinding.inflate(contextInflater, container, false);
        // Must come before setupViewPager, which uses tabLayout and viewPager.
        bindViews();
        setupViewPager();
        return binding.getRoot();
    }

    public final void bindViews() {
        // With no binding, both fields become null.
        tabLayout = binding == null ? null : binding.tabLayout;
        viewPager = binding == null ? null : binding.viewPager;
    }

    /**
     * Passes each tab's current custom view so the adapter reuses it instead of inflating a new
     * one; the selected look comes from the adapter's selectedPosition.
     */
    public final void updateTabViews() {
        int size = tabLayout.getTabCount();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(tabAdapter.getTabView(getActivity(), tab.getCustomView(), i));
            }
        }
    }
}
