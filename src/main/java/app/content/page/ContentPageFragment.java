/*
 * Hosts one content page screen: it reads the page ids from the fragment arguments, inflates a
 * layout themed by item type, and wires the tab, previous/next, link, reference, open-page and
 * back controls to presenters. The presenters are created only in restoreViewState, which is why
 * several methods check presenter for null. onCreateView must bind the layout and copy the view
 * references before listeners or the pager are attached. The presenter pushes content back through
 * the ContentPageView methods (view model, pager images, generated views). An ImagePagerAdapter
 * shows the page images and routes image taps and failed loads back to the presenter.
 */
package app.content.page;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.audio.AudioPagePresenter;
import app.audio.AudioPageView;
import app.cancel.ImageCallback;
import app.content.ContentPageProvider;
import app.content.download.AudioDownloadPresenter;
import app.content.download.ContentView;
import app.content.mapping.ContentResourceMapper;
import app.ui.binding.ContentPageItemFragmentItemImgBinding;
import app.main.binding.ItemCounter;
import app.ui.base.BaseMediaFragment;
import app.ui.base.Player;
import app.html.ViewAdder;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.resources2.BooleanResources;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.ResourceIds;

import app.host.HostActivity;

import analytics2.PageAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.viewmodel.ContentViewModel;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

/**
 * Represents a single page of content.
 */
public class ContentPageFragment extends BaseMediaFragment implements ContentPageView, ItemCounter, AudioPageView, ContentView, ContentPageProvider, ImagePagerAdapter.ImageClickListener, ImagePagerAdapter.ImageLoadListener {

    /**
     * Container that ContentPagePresenterImpl fills with generated views through showImages;
     * setTextSize3 resizes its direct TextView children.
     */
    public ViewGroup tabContainer;
    public ProgressableFloatingActionButton firstTabButton;
    public ProgressableFloatingActionButton secondTabButton;
    public ProgressableFloatingActionButton thirdTabButton;
    /**
     * The three tab buttons in order, so each index matches the playMedia index its click passes
     * (0, 1, 2); getMediaFiles returns this list.
     */
    public List<ProgressableFloatingActionButton> tabButtons;

    public ViewDataBinding binding;
    /**
     * Same object as binding, cast once in bindLayout so the views can be read by name.
     */
    public ContentPageItemFragmentItemImgBinding pageBinding;
    public ViewGroup rootView;
    public ImageView linkButton;
    public ImageView backButton;
    public ImageView referenceButton;
    public ImageView openPageButton;
    public ImageView nextButton;
    public ImageView previousButton;
    /**
     * -1 means no argument was supplied, since onCreateView reads each id with -1 as the default.
     */
    public int itemId = -1;
    public int groupId = -1;
    public int itemType = -1;
    /**
     * Fallback day number for analytics, used when the page itself reports 0; see showDialog.
     */
    public int dayNumber;
    public String transitionName;
    public ViewPager pager;
    public ImagePagerAdapter pagerAdapter;
    public TextView titleView;

    /**
     * These three are built in restoreViewState and stay null until it runs.
     */
    public AudioDownloadPresenter pageLoader;
    public ContentPresenter presenter;
    public AudioPagePresenter tabNavigator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Arguments are optional; without them the ids keep -1, dayNumber keeps 0, and the theme
        // is resolved for type -1.
        Bundle raw = getArguments();
        if (raw != null) {
            pendingText = raw.getString("PARAM_STATIC_TITLE");
            pendingTitle = raw.getString("PARAM_STATIC_SUB_TITLE");
            itemId = raw.getInt("PARAM_ITEM_ID", -1);
            groupId = raw.getInt("PARAM_ITEM_GROUP_ID", -1);
            itemType = raw.getInt("PARAM_ITEM_TYPE", -1);
            dayNumber = raw.getInt("PARAM_DAY_NUMBER", 0);
            transitionName = getArguments().getString("PARAM_TRANSITION_NAME");
        }

        // The inflater is cloned with a theme chosen from itemType, so the inflated views take
        // that type's styling; itemType must be read from the arguments before this line.
        bindLayout(container, inflater.cloneInContext(new ContextThemeWrapper(getActivity(), ContentResourceMapper.getThemeForType(itemType))));
        // rootView must be set before initViews, which looks up the content container through it.
        rootView = (ViewGroup) binding.getRoot();

        // View.setTransitionName exists only from API 21, so older devices skip the shared-element
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pageBinding.titleView.setTransitionName(transitionName);
        }

        setHasOptionsMenu(true);

        // Order matters: initViews copies the view references that setClickListeners and
        // setupPager dereference.
        initViews();
        setClickListeners();
        setupPager();

        return rootView;
    }

    public final void bindLayout(ViewGroup container, LayoutInflater inflater) {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.content_page_item_fragment_item_img, container, false);
        pageBinding = (ContentPageItemFragmentItemImgBinding) binding;
    }

    /**
     * Each control forwards to a private handler; previous and next go through the presenter,
     * which calls back into goToPreviousPage and goToNextPage.
     */
    public final void setClickListeners() {
        firstTabButton.setOnClickListener(view -> onFirstTabClicked(view));
        secondTabButton.setOnClickListener(view -> onSecondTabClicked(view));
        thirdTabButton.setOnClickListener(view -> onThirdTabClicked(view));
        previousButton.setOnClickListener(view -> onPreviousClicked(view));
        nextButton.setOnClickListener(view -> onNextClicked(view));
        linkButton.setOnClickListener(view -> onLinkClicked(view));
        backButton.setOnClickListener(view -> onBackClicked(view));
        referenceButton.setOnClickListener(view -> onReferenceClicked(view));
        openPageButton.setOnClickListener(view -> onOpenPageClicked(view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The rating action is consumed even when no presenter exists yet, so it never reaches the
        // superclass.
        if (item.getItemId() == ResourceIds.action_rating) {
            if (presenter != null) {
                presenter.showRatingDialog(getGroupId());
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    private void onFirstTabClicked(View v) {
        tabNavigator.playMedia(0);
    }

    private void onSecondTabClicked(View v) {
        tabNavigator.playMedia(1);
    }

    private void onThirdTabClicked(View v) {
        tabNavigator.playMedia(2);
    }

    private void onPreviousClicked(View v) {
        presenter.previousPage();
    }

    private void onNextClicked(View v) {
        presenter.nextPage();
    }

    /**
     * The link and reference buttons both open the referenced page.
     */
    private void onLinkClicked(View v) {
        presenter.openReference();
    }

    private void onBackClicked(View v) {
        goBack();
    }

    private void onReferenceClicked(View v) {
        presenter.openReference();
    }

    private void onOpenPageClicked(View v) {
        presenter.openPage();
    }

    public final void initViews() {
        linkButton = pageBinding.linkButton;
        backButton = pageBinding.backButton;
        referenceButton = pageBinding.referenceButton;
        openPageButton = pageBinding.openPageButton;
        pager = pageBinding.pager;
        titleView = pageBinding.titleView;
        firstTabButton = pageBinding.firstTabButton;
        secondTabButton = pageBinding.secondTabButton;
        thirdTabButton = pageBinding.thirdTabButton;
        previousButton = pageBinding.previousButton;
        nextButton = pageBinding.nextButton;
        // This container is looked up by id on the root view rather than taken from the binding.
        tabContainer = rootView.findViewById(ResourceIds.content_container);

        // Copied into a new ArrayList, so the list can be changed later.
        tabButtons = new ArrayList<>(Arrays.asList(firstTabButton, secondTabButton, thirdTabButton));
    }

    /**
     * The adapter receives this fragment in three roles: readiness host, image click listener and
     * image load listener.
     */
    public final void setupPager() {
        pagerAdapter = new ImagePagerAdapter(getContext(), this, this, this);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Selections are ignored until isAdded() holds and restoreViewState has created the
                // presenter.
                if (!isAdded() || presenter == null) return;
                presenter.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void setHeaderImage(int imageResId, boolean animate) {
        // not supported
    }

    @Override
    public void bindViewModel(ContentViewModel viewModel) {
        ((ContentPageItemFragmentItemImgBinding) binding).setViewModel(viewModel);
        // Forces the bound views to update immediately instead of waiting for the next frame.
        binding.executePendingBindings();
    }

    /**
     * Opens the target as a new single-content-page state: the page's group id, type and display
     * type go into the request, and reference becomes its key. The request is posted to
     * MainNavigator instead of navigating directly.
     */
    @Override
    public void navigateToPage(ContentPage page, String reference) {
        PageState request = new PageState(PageType.CONTENT_PAGE_SINGLE, true);
        request.setSpan(page.getGroupId());
        request.setIndex(page.getType());
        request.setDisplayType(page.getDisplayType());
        request.setEnabled(false);
        request.setKey(reference);
        MainNavigator.postNavigationRequest(request);
    }

    @Override
    public void showImages(List images, int fontSizePx) {
        // Old views are removed first, so repeated calls such as those after a sync don't stack
        // duplicates.
        tabContainer.removeAllViews();
        new ViewAdder(getContext(), presenter).addViews(tabContainer, images, fontSizePx);
    }

    @Override
    public void onImageLoaded(int position) {
        // Pager pages are tagged with their position in instantiateItem, so the tag finds the page
        // whose download just finished and reloads its image.
        View view = pager.findViewWithTag(position);
        pagerAdapter.rebindImage(view, position);
    }

    @Override
    public void setImagePages(List images) {
        // setPages only swaps the list; notifyDataSetChanged makes the pager recount its pages and
        // redraw.
        pagerAdapter.setPages(images);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPagerVisible(boolean visible) {
        pager.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onImageClick(int position) {
        presenter.shareImage(position);
    }

    @Override
    public void onImageLoad(int position, ImageCallback callback) {
        presenter.loadImage(position, callback);
    }

    @Override
    public void goToPreviousPage() {
        // Stays put when the pager is already on the first page.
        if (pager.getCurrentItem() > 0) {
            pager.setCurrentItem(pager.getCurrentItem() - 1, true);
        }
    }

    @Override
    public void goToNextPage() {
        // Moves only when a later page exists: with 3 pages and the pager at 2, 3 > 3 fails and
        // the pager stays.
        if (pagerAdapter.getCount() > pager.getCurrentItem() + 1) {
            pager.setCurrentItem(pager.getCurrentItem() + 1, true);
        }
    }

    public void goBack() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public List getMediaFiles() {
        return tabButtons;
    }

    @Override
    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    @Override
    public boolean interceptBackPress() {
        return false;
    }

    @Override
    public String getSubtitle() {
        // Relies on the presenter existing; the presenter returns null when its page is missing or
        // invalid.
        return presenter.getTitle3();
    }

    @Override
    public ContentPage getCurrentPage() {
        // Null before restoreViewState has run.
        return presenter != null ? presenter.getPage() : null;
    }

    /**
     * Becoming visible logs the page as consumed, and leaving logs it as read.
     */
    @Override
    public void markVisible() {
        super.markVisible();
        showDialog();
    }

    @Override
    public void markNotVisible() {
        super.markNotVisible();
        dismissDialog();
    }

    public void showDialog() {
        if (presenter != null && presenter.getPage() != null && presenter.getPage().isValid()) {
            // Prefers the page's own day number and uses the argument only when the page says 0: a
            // page with 0 and an argument of 5 logs 5, while a page with 3 logs 3.
            int dayNum = presenter.getPage().getDayNumber() == 0 ? dayNumber : presenter.getPage().getDayNumber();
            PageAnalytics.logPageConsumed(getContext(), presenter.getPage(), dayNum);
        }
    }

    public void dismissDialog() {
        if (presenter != null && presenter.getPage() != null && presenter.getPage().isValid()) {
            int dayNum = presenter.getPage().getDayNumber() == 0 ? dayNumber : presenter.getPage().getDayNumber();
            PageAnalytics.logPageRead(getContext(), presenter.getPage(), dayNum);
        }
    }

    /**
     * Builds the presenters in dependency order: the download presenter first, because the audio
     * presenter and the content presenter both receive it, then the audio presenter, which the
     * content presenter also takes. A view model saved by onSaveInstanceState is handed on, so the
     * presenter skips rebuilding it.
     */
    @Override
    public void restoreViewState(Bundle savedState) {
        ContentViewModel viewModel = null;
        if (savedState != null) {
            viewModel = savedState.getParcelable("PARAM_VIEW_MODEL");
        }

        // The cast requires the hosting activity to be a HostActivity; any other host throws
        // ClassCastException.
        HostActivity activity = (HostActivity) getActivity();
        pageLoader = new AudioDownloadPresenter(activity, this, itemId, groupId);
        tabNavigator = new AudioPagePresenter(activity, this, pageLoader, itemId, groupId, dayNumber, 48);
        presenter = new ContentPagePresenterImpl(activity, this, viewModel, groupId, tabNavigator, pageLoader);
    }

    @Override
    public int getItemCount3() {
        // Returns a color resource id, which shareImage passes to showErrorDialog.
        return ColorIds.colorAppThemeBlueDark;
    }

    @Override
    public Player getPlayer() {
        return presenter;
    }

    @Override
    public boolean isOverlayShown() {
        // True only when a valid page is loaded and that page is timed.
        return presenter != null && presenter.getPage() != null && presenter.getPage().isTimedPage();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view model is saved only when one exists, under the same key restoreViewState reads.
        if (presenter != null && presenter.getViewModel() != null) {
            outState.putParcelable("PARAM_VIEW_MODEL", presenter.getViewModel());
        }
    }

    @Override
    public void share() {

    }

    @Override
    public PageType getPageType() {
        return PageType.CONTENT_PAGE_SINGLE;
    }

    public int getGroupId() {
        return groupId;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setTextSize3(int titleTextSize) {
        // Only direct TextView children are resized; TextView.setTextSize(float) takes scaled sp
        // units, which matches the sp value the presenter sends.
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View view = tabContainer.getChildAt(i);

            if (view instanceof TextView) {
                ((TextView) view).setTextSize(titleTextSize);
            }
        }
    }

    @Override
    public void setFullScreen(boolean fullscreen) {

    }

    @Override
    public void setRefreshing(boolean refreshing) {

    }

    @Override
    public int getCurrentIndex() {
        // Returns the transparent color when the boolean resource is true; otherwise it returns
        // the theme color mapped from itemType.
        return getResources().getBoolean(BooleanResources.config_many_screens_transparent_toolbar)
                ? ColorIds.transparent
                : ContentResourceMapper.getThemeColor(itemType);
    }

    @Override
    public int getPageCount() {
        // Page count of the pager, read by updateNavigation; 0 until setImagePages runs.
        return pagerAdapter.getCount();
    }
}
