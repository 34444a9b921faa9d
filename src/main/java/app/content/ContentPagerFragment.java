/*
 * Hosts a tabbed ViewPager of content pages and keeps the current page, tabs, title and options
 * menu in step with a ContentPagePresenter. onCreate reads the arguments, and onCreateView builds
 * the adapter and inflates the themed layout. restoreViewState creates the presenter around that
 * adapter. onViewCreated gives the presenter its group filter and starting group, then asks it to
 * load pages. The current position is saved and restored as a group id instead of an index, so it
 * still resolves after pages reload in a different order.
 */
package app.content;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.contentpage.BaseContentPageFragment;
import org.greenrobot.eventbus.Subscribe;
import app.main.binding.TitleProvider;
import app.navigation.PageType;
import app.resources2.R;
import app.status.SyncFinishedEvent;
import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;
import app.ui.binding.PagerTabsBinding;
import app.ui.transform.ZoomOutPageTransformer;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;

public class ContentPagerFragment extends BaseMediaFragment implements ContentPageProvider, TitleProvider, ContentPagerView {

    public static final String PARAM_DAY_NUMBER = "PARAM_DAY_NUMBER";
    public static final String PARAM_ITEM_GROUP_ID = "PARAM_ITEM_GROUP_ID";
    private static final String PARAM_ITEM_GROUP_IDS = "PARAM_ITEM_GROUP_IDS";
    private static final String PARAM_STATIC_TITLE = "PARAM_STATIC_TITLE";
    private static final String PARAM_STATIC_SUB_TITLE = "PARAM_STATIC_SUB_TITLE";
    public static final String SAVED_VIEWPAGER_ITEM_GROUP_ID = "SAVED_VIEWPAGER_ITEM_GROUP_ID";
    private static final String PARAM_DISPLAY_TAB_BAR = "PARAM_DISPLAY_TAB_BAR";

    // Should the pager display tab bar for easy navigation between screens.
    public boolean displayTabBar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public int dayNumber;
    // Support adding content pages to ViewPager.
    public ContentPagerAdapter pagerAdapter;
    public ContentPagePresenter presenter;


    public PagerTabsBinding binding;

    public ContentPagerFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle b = getArguments();
        if (b != null) {
            // pendingText and pendingTitle are inherited fields. PARAM_STATIC_TITLE feeds
            // pendingText, which getSubtitle returns, and PARAM_STATIC_SUB_TITLE feeds
            // pendingTitle, which getTitle2 returns.
            displayTabBar = b.getBoolean(PARAM_DISPLAY_TAB_BAR, false);
            pendingText = b.getString(PARAM_STATIC_TITLE);
            pendingTitle = b.getString(PARAM_STATIC_SUB_TITLE);
            // A missing day number defaults to 0; it is read here because onCreateView passes it
            // into the adapter.
            dayNumber = b.getInt(PARAM_DAY_NUMBER);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (viewPager != null) {
            // Saves the current page's group id, not its index; nothing is saved when there are no
            // pages or the position has no page.
            if (pagerAdapter != null && pagerAdapter.getCount() != 0) {
                final ContentPage page = pagerAdapter.getPage(viewPager.getCurrentItem());
                if (page != null) {
                    outState.putInt(SAVED_VIEWPAGER_ITEM_GROUP_ID, page.getGroupId());
                }
            }
        }
    }

    /**
     * Links both directions: pager swipes move the selected tab and tab taps move the pager. A
     * second call would add a second pair of listeners.
     */
    public final void setupTabs() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }
            @Override public void onTabUnselected(final TabLayout.Tab tab) { }
            @Override public void onTabReselected(final TabLayout.Tab tab) { }

        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Applies the ThemeActivities style over the activity's theme for everything inflated
        // through the cloned inflater below.
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.ThemeActivities);
        final boolean supportsBottomSheet = getResources().getBoolean(R.bool.config_today_screen_support_bottom_sheet);

        // The child fragment manager ties the page fragments to this fragment's lifecycle instead
        // of the activity's.
        pagerAdapter = new ContentPagerAdapter(getChildFragmentManager(), supportsBottomSheet, dayNumber);

        // This tells the system that there's a custom options menu for this fragment.
        setHasOptionsMenu(true);

        binding = PagerTabsBinding.inflate(inflater.cloneInContext(contextThemeWrapper), container, false);
        tabLayout = binding.tabLayout;
        viewPager = binding.pager;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle b = getArguments();
        if (b != null) {
            // presenter is used here without a null check, so restoreViewState must already have
            // run; a missing key passes a null list through.
            ArrayList groupIds = b.getIntegerArrayList(PARAM_ITEM_GROUP_IDS);
            presenter.setFilterIds(groupIds);
        }

        // A saved group id from onSaveInstanceState wins over the PARAM_ITEM_GROUP_ID argument;
        // with neither, group 0 is used.
        if(savedInstanceState != null && savedInstanceState.containsKey(SAVED_VIEWPAGER_ITEM_GROUP_ID)) {
            presenter.setGroupId(savedInstanceState.getInt(SAVED_VIEWPAGER_ITEM_GROUP_ID));
        } else {
            presenter.setGroupId(b != null ? b.getInt(PARAM_ITEM_GROUP_ID) : 0);
        }

        presenter.loadPages();
    }

    @Override
    public void setupPager() {
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side alive; the page gap is twice the horizontal card margin.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.cardMarginHorizontal) * 2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(final int i, final float v, final int i1) {}
            public void onPageScrollStateChanged(final int i) {}

            @Override
            public void onPageSelected(final int i) {
                // Each page change updates the presenter's group id and rebuilds the options menu
                // for the new page.
                refreshContent();
            }
        });
        // Needs tabLayout and viewPager, so setupPager must run after onCreateView has assigned
        // them.
        setupTabs();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending page loads are cancelled whenever the fragment stops.
        presenter.cancelLoading();
    }

    @Override
    public int getTabCount() {
        return tabLayout.getTabCount();
    }

    @Override
    public void addTab(final String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    @Override
    public void scrollToSavedPage() {
        // Tries the presenter's group position first, then the last page, then nothing. With
        // groups [5, 8, 9], group 8 scrolls to 1 and an unknown group 7 scrolls to 2. An empty
        // adapter gives -1 and no scroll.
        int page = -1;
        if(presenter != null && presenter.getGroupId() >= 0) {
            page = pagerAdapter.findPositionByGroup(presenter.getGroupId());
        }
        if(page < 0) {
            page = pagerAdapter.getCount() - 1;
        }
        if(page >= 0) {
            scrollToPage(page);
        }
    }

    @Override
    public boolean interceptBackPress() {
        final BaseContentPageFragment currentFragment = getCurrentFragment();
        return currentFragment != null && currentFragment.interceptBackPress();
    }

    @Override
    public PageType getPageType() {
        return PageType.CONTENT_PAGE_SINGLE;
    }

    @Override
    public void setFullScreen(final boolean b) {
    }

    @Override
    public void setRefreshing(final boolean loading) {
    }

    @Override
    public void share() {
        // With a null presenter nothing is shared; otherwise the base share runs only when
        // shareActivity returns false.
        if(presenter != null && !presenter.shareActivity()) {
            super.share();
        }
    }

    @Override
    public ContentPage getCurrentPage() {
        if(pagerAdapter != null && viewPager != null) {
            return pagerAdapter.getPage(viewPager.getCurrentItem());
        } else {
            return null;
        }
    }

    @Override
    public void restoreViewState(final Bundle savedInstanceState) {
        // The presenter is built around the current pagerAdapter, so this must follow
        // onCreateView, which creates that adapter.
        presenter = new ContentPagePresenter(getContext(), this, pagerAdapter);
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    public final void refreshContent() {
        if(presenter != null) {
            presenter.updateGroupId();
        }
        // requireActivity throws if the fragment is not attached.
        requireActivity().invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(final SyncFinishedEvent event) {
        // Content might have reloaded, thus we refresh pages shown in view pager.
        if(presenter != null) {
            // ThreadMode.MAIN delivers this on the main thread, the same thread the pager and
            // presenter calls run on elsewhere.
            presenter.loadPages();
        }
    }

    @Override
    public String getTitle2() {
        return pendingTitle;
    }

    @Override
    public String getSubtitle() {
        // Only return dynamic content, if data is available.
        if(pagerAdapter != null && viewPager != null) {
            // A non-empty static title argument overrides the presenter's page title; before the
            // views exist this returns an empty string.
            if(!TextUtils.isEmpty(pendingText)) {
                return pendingText;
            }
            if(presenter != null) {
                return presenter.getPageTitle();
            }
        }
        return "";
    }

    public void scrollToPage(final int pos) {
        if (pagerAdapter.getCount() == 0) {
            return;
        }
        // false jumps without the scroll animation; apart from the empty case, pos is not
        // range-checked.
        viewPager.setCurrentItem(pos, false);
    }

    public final BaseContentPageFragment getCurrentFragment() {
        if(pagerAdapter == null || viewPager == null || pagerAdapter.getCount() == 0) {
            return null;
        }
        // FragmentStatePagerAdapter.instantiateItem returns the fragment already created for this
        // position if there is one, and creates it otherwise. The cast assumes that fragment is a
        // BaseContentPageFragment.
        return (BaseContentPageFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
    }

    @Override
    public Player getPlayer() {
        // The presenter is returned as this screen's Player.
        return presenter;
    }
}
