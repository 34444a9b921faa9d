/*
 * Shows a content page as a swipeable set of images, with a title, three audio buttons, related
 * link items and a rating menu action. onCreateView reads the item id, group, type, day number and
 * transition name from the argument bundle, inflates the layout with an inflater themed by item
 * type, binds views and builds the audio button list and the image pager. onCreatePresenter builds
 * a LinkController, an AudioPlayer and a ContentPagePresenter from those ids, restoring a view
 * model saved under "PARAM_VIEW_MODEL". The presenter drives the screen back through methods such
 * as setImageUrls, updateViewModel, showRelatedItems and goToNextImage, and clicks and page
 * selections are forwarded to it. Showing and hiding the page records a view and a completion
 * through ContentTracker.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.img;

import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import app.BaseActivity;

import audio.AudioPlayer;
import audio.AudioView;

import base.BaseFragment;
import base.BasePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.PageCallback;

import databinding.ContentPageImageBinding;

import events.PageEvent;
import events.PageEvents;
import events.PageType;

import imagepage.ImagePagePresenter;
import imagepage.ImagePageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import linkeddata.LinkedData;

import linking.LinkController;
import linking.LinksView;

import linkitems.LinkItem;

import linkviews.LinkItemsRenderer;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

import page.PageView;

import progress.ProgressableView;

import res.Bools;
import res.Colors;
import res.Ids;
import res.Layouts;

import theme.ItemTypeStyles;

import tracking.ContentTracker;

import viewmodel.ImagePageViewModel;

public class ContentPageImageFragment extends BaseFragment
        implements ImagePageView, PageView, AudioView, LinksView, PageCallback,
        ContentPageImagesAdapter.ImageListener, ContentPageImagesAdapter.ImageLoadListener {

    /**
     * Root of the inflated binding; it is returned from onCreateView and passed to
     * ButterKnife.bind.
     */
    public ViewGroup rootView;
    /**
     * Created in initImagesPager; setImageUrls, reloadImage, getImageCount and the next/previous
     * moves all rely on it being set.
     */
    public ContentPageImagesAdapter imagesAdapter;

    /**
     * A value of -1 stays when the argument is missing. These ids are passed to LinkController,
     * AudioPlayer and the presenter, so onCreatePresenter only sees the real values if
     * onCreateView has already read them.
     */
    public int itemId = -1;
    public int itemGroupId = -1;
    public int itemType = -1;
    /**
     * Defaults to 0; tracking falls back to it when the content page's own day number is 0.
     */
    public int dayNumber;
    /**
     * Applied to titleTv as its shared-element transition name on API 21 and above.
     */
    public String transitionName;

    @BindView
    public ViewPager imagesViewPager;

    @BindView
    public TextView titleTv;

    /**
     * The three buttons map in order to audio indices 0, 1 and 2, in both initAudioButtons and the
     * playAudio calls.
     */
    @BindView
    public ProgressableFloatingActionButton buttonPlayAudio1;

    @BindView
    public ProgressableFloatingActionButton buttonPlayAudio2;

    @BindView
    public ProgressableFloatingActionButton buttonPlayAudio3;

    @BindView
    public ViewGroup contentContainer;

    /**
     * Null until onCreatePresenter runs; some methods check for null, but getTitle,
     * setCurrentItem, onItemUpdated and the click handlers call it directly.
     */
    public ImagePagePresenter presenter;
    public LinkController linkController;
    public AudioPlayer audioPlayer;

    /**
     * Held as the generic type; updateViewModel casts it to ContentPageImageBinding.
     */
    public ViewDataBinding binding;

    /**
     * The same list object is handed out by getAudioButtons.
     */
    public List<ProgressableView> audioButtons;

    @Override
    public void onPageShown() {
        super.onPageShown();

        trackPageView();
    }

    @Override
    public void onPageHidden() {
        super.onPageHidden();

        trackPageComplete();
    }

    @Override
    public void setControlsEnabled(boolean enabled) {

    }

    @Override
    public void refreshPage() {

    }

    @Override
    public boolean hasCustomToolbar() {
        return false;
    }

    @Override
    public void onCreatePresenter(Bundle savedViewModel) {
        // The result of a2() is cast to BaseActivity, so any other host type throws
        // ClassCastException here.
        BaseActivity activity = (BaseActivity) a2();

        // A null bundle or a missing key gives a null view model, which the presenter receives
        // unchanged.
        ImagePageViewModel viewModel = savedViewModel == null ? null
                : (ImagePageViewModel) savedViewModel.getParcelable("PARAM_VIEW_MODEL");
        // The link controller is built first because both AudioPlayer and the presenter take it,
        // and the presenter also needs the audio player.
        linkController = new LinkController(activity, this, itemId, itemGroupId);
        audioPlayer = new AudioPlayer(activity, this, linkController, itemId, itemGroupId, dayNumber, 48);
        presenter = new ContentPageImagePresenter(activity, this, viewModel, itemGroupId, audioPlayer, linkController);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is written while the presenter or its view model is missing, so a later
        // onCreatePresenter then gets a null model.
        if (presenter != null && presenter.getViewModel() != null) {
            outState.putParcelable("PARAM_VIEW_MODEL", presenter.getViewModel());
        }
    }

    @Override
    public void x3() {
        super.x3();
    }

    @Override
    public int getToolbarColor() {
        // Transparent when the config flag is true; otherwise the color follows itemType, which is
        // -1 if no type argument was supplied.
        return getResources().getBoolean(Bools.config_many_screens_transparent_toolbar)
                ? Colors.transparent
                : ItemTypeStyles.getToolbarColorRes(this.itemType);
    }

    @Override
    public int getThemeColor() {
        return Colors.colorAppThemeBlueDark;
    }

    @Override
    public PageType getPageType() {
        return PageType.CONTENT_PAGE_SINGLE;
    }

    @Override
    public String getTitle() {
        return presenter.getTitle();
    }

    @Override
    public BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public ContentPage getContentPage() {
        return presenter != null ? presenter.getContentPage() : null;
    }

    @Override
    public boolean isTimedPage2() {
        // Returns false while the presenter or its content page is still null.
        return presenter != null && presenter.getContentPage() != null
                && presenter.getContentPage().isTimedPage();
    }

    public int getItemGroupId() {
        return itemGroupId;
    }

    @Override
    public void postPageEvent(ContentPage contentPage, String action) {
        // Each field is copied from the given page, so contentPage must not be null. The event is
        // always marked as not user-initiated.
        PageEvent pageEvent = new PageEvent(PageType.CONTENT_PAGE_SINGLE, true);
        pageEvent.setGroupId(contentPage.getGroupId());
        pageEvent.setType(contentPage.getType());
        pageEvent.setDisplayType(contentPage.getDisplayType());
        pageEvent.setUserInitiated(false);
        pageEvent.setAction(action);
        PageEvents.post(pageEvent);
    }

    public final void initAudioButtons() {
        // Wrapping in ArrayList gives a resizable list, unlike the fixed-size view returned by
        // Arrays.asList.
        audioButtons = new ArrayList<>(Arrays.asList(buttonPlayAudio1, buttonPlayAudio2, buttonPlayAudio3));
    }

    public final void initImagesPager() {
        // The fragment is passed for three listener roles, including image taps and image loading.
        imagesAdapter = new ContentPageImagesAdapter(h2(), this, this, this);
        imagesViewPager.setAdapter(imagesAdapter);

        imagesViewPager.c(new ViewPager.j_2() {

            @Override
            public void c(int position) {
                // Selections are forwarded only when J2() returns true and the presenter exists;
                // earlier selections are dropped.
                if (J2() && presenter != null) {
                    presenter.onPageSelected(position);
                }
            }

            @Override
            public void a(int position, float offset, int offsetPixels) {

            }

            @Override
            public void b(int state) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // If there are no arguments, every field keeps its default. transitionName reads the
        // bundle through a second f2() call instead of using b.
        Bundle b = f2();
        if (b != null) {
            staticTitle = b.getString("PARAM_STATIC_TITLE");
            staticSubTitle = b.getString("PARAM_STATIC_SUB_TITLE");

            itemId = b.getInt("PARAM_ITEM_ID", -1);
            itemGroupId = b.getInt("PARAM_ITEM_GROUP_ID", -1);
            itemType = b.getInt("PARAM_ITEM_TYPE", -1);
            dayNumber = b.getInt("PARAM_DAY_NUMBER", 0);
            transitionName = f2().getString("PARAM_TRANSITION_NAME");
        }

        // itemType must already be read here, because the theme wrapper picks the item-type theme
        // the layout is inflated with.
        LayoutInflater themedInflater = inflater.cloneInContext(
                new ContextThemeWrapper(a2(), ItemTypeStyles.getThemeRes(itemType)));
        binding = DataBindingUtil.inflate(themedInflater, Layouts.content_page_item_fragment_item_img, container, false);
        rootView = (ViewGroup) binding.getRoot();
        // The returned unbinder is the generated ContentPageImageFragment_ViewBinding, which fills
        // the @BindView fields.
        unbinder = ButterKnife.bind(this, rootView);

        // setTransitionName exists only from API 21 (Lollipop).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleTv.setTransitionName(transitionName);
        }

        i4(true);

        // Both init methods use views bound just above, so they must run after ButterKnife.bind.
        initAudioButtons();
        initImagesPager();

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The rating action is consumed (returns true) even when there is no presenter to handle
        // it.
        if (item.getItemId() == Ids.action_rating) {
            if (presenter != null) {
                presenter.onRatingClicked(getItemGroupId());
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPagerVisible(boolean visible) {
        imagesViewPager.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setImageUrls(List<String> urls) {
        // The pager only redraws its pages after notifyDataSetChanged.
        imagesAdapter.setImageUrls(urls);
        imagesAdapter.notifyDataSetChanged();
    }

    @Override
    public void reloadImage(final int position) {
        // The page view is found by a tag equal to the Integer position. If no view carries that
        // tag, null is passed to the adapter.
        View v = imagesViewPager.findViewWithTag(position);
        imagesAdapter.reloadImage(v, position);
    }

    @Override
    public void showRelatedItems(List<LinkItem> linkItems, int dayNumber) {
        // Old children are cleared first so that repeated calls replace the related items instead
        // of adding more.
        contentContainer.removeAllViews();

        new LinkItemsRenderer(h2(), presenter)
                .render(contentContainer, linkItems, dayNumber);
    }

    @Override
    public void setTextSizeForChildren(int textSize) {
        // Only direct TextView children are resized, in sp units; TextViews nested inside child
        // groups keep their size.
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            View v = contentContainer.getChildAt(i);

            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                tv.setTextSize(textSize);
            }
        }
    }

    @Override
    public int getCurrentImageIndex() {
        return imagesViewPager.getCurrentItem();
    }

    @Override
    public void setCurrentItem(int page) {
        presenter.setCurrentItem(page);
    }

    @Override
    public List<ProgressableView> getAudioButtons() {
        return audioButtons;
    }

    @Override
    public void updateViewModel(ImagePageViewModel viewModel) {
        ((ContentPageImageBinding) binding).setViewModel(viewModel);
        binding.invalidateAll();
    }

    @Override
    public void onItemUpdated(int itemId, LinkedData linkedData) {
        presenter.onItemUpdated(itemId, linkedData);
    }

    public void trackPageView() {
        if (presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isValid()) {
            // For example, a page day of 0 with a fragment dayNumber of 5 tracks day 5, while a
            // page day of 3 tracks day 3.
            int dayNumber = presenter.getContentPage().getDayNumber() == 0
                    ? this.dayNumber : presenter.getContentPage().getDayNumber();
            ContentTracker.trackPageView(h2(), presenter.getContentPage(), dayNumber);
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onTheoryImageClicked() {
        presenter.onTheoryImageClicked();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onImageBackButtonClicked() {
        // The result of a2() is checked for null before onBackPressed is called.
        if (a2() != null) {
            a2().onBackPressed();
        }
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onYoutubeClicked() {
        presenter.onYoutubeClicked();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onMusicClicked() {
        presenter.onMusicClicked();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onNextImageClicked() {
        presenter.onNextImageClicked();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onLastImageClicked() {
        presenter.onLastImageClicked();
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onPlayAudio1Pressed() {
        // Index 0 matches buttonPlayAudio1, the first entry of audioButtons.
        audioPlayer.playAudio(0);
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onPlayAudio2Pressed() {
        audioPlayer.playAudio(1);
    }

    @SuppressWarnings("unused")
    @OnClick
    public void onPlayAudio3Pressed() {
        audioPlayer.playAudio(2);
    }

    @Override
    public int getImageCount() {
        return imagesAdapter.getCount();
    }

    @Override
    public void goToNextImage() {
        // For example, with 4 images the pager moves from item 2 to 3 with animation, but at item
        // 3 the test 4 > 4 fails and it stays put.
        if (imagesAdapter.getCount() > imagesViewPager.getCurrentItem() + 1) {
            imagesViewPager.setCurrentItem(imagesViewPager.getCurrentItem() + 1, true);
        }
    }

    @Override
    public void goToPreviousImage() {
        // At the first image nothing happens, so the index never goes below 0.
        if (imagesViewPager.getCurrentItem() > 0) {
            imagesViewPager.setCurrentItem(imagesViewPager.getCurrentItem() - 1, true);
        }
    }

    public void trackPageComplete() {
        // Uses the same validity guard and day fallback as trackPageView, but reports completion.
        if (presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isValid()) {
            int dayNumber = presenter.getContentPage().getDayNumber() == 0
                    ? this.dayNumber : presenter.getContentPage().getDayNumber();
            ContentTracker.trackPageComplete(h2(), presenter.getContentPage(), dayNumber);
        }
    }

    @Override
    public void onPositionChanged(int position, boolean fromUser) {

    }

}
