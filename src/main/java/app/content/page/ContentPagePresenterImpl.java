/*
 * Presents one content page: it finds the page by group id and the user's current language, builds
 * or reuses a view model, and pushes images and navigation flags into a ContentPageView. setActive
 * is the entry point and runs again after each sync. It calls loadPage, builds the view model,
 * starts generating the displayable list off the main thread, fills the image pager and passes the
 * active flag to the audio and download presenters. Pager images that fail to load come back
 * through loadImage, which downloads the file and tells the view to rebind on success.
 */
package app.content.page;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.host.HostActivity;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.audio.AudioPagePresenter;
import app.content.PageViewTracker;
import app.content.download.AudioDownloadPresenter;
import app.content.mapping.ContentResourceMapper;
import app.cancel.ImageCallback;
import app.html.DisplayableGenerator;
import app.content3.ContentPageUtils;
import app.database.ContentPageQueries;
import app.database.SavedStateDao;
import app.prefs.AppPreferences;
import app.navigation.MainNavigator;
import app.navigation.PageState;
import app.navigation.PageType;
import app.util2.CollectionUtils;
import app.util2.DimensionUtils;
import app.resources2.DimenRes;
import app.resources2.StringResources2;
import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;
import app.model.IntHolder;
import app.status.SyncFinishedEvent;
import analytics2.ContentAnalytics;

import java.util.ArrayList;
import java.util.List;

import app.viewmodel.ContentViewModel;
import app.viewmodel.ContentViewModelBuilder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;

public class ContentPagePresenterImpl extends PageViewTracker implements ContentPresenter {

    public ContentPageView pageView;
    public AudioPagePresenter navigator;
    public ContentViewModelBuilder viewModelBuilder;
    public ContentViewModel viewModel;
    public int groupId;
    /**
     * First child page of type 15, set by loadPage; it is the reference target and is null when no
     * such child exists.
     */
    public ContentPage page;
    /**
     * Also performs the image file downloads in loadImage.
     */
    public AudioDownloadPresenter bookmarkController;

    public ContentPagePresenterImpl(HostActivity activity, ContentPageView pageView, ContentViewModel viewModel, int groupId, AudioPagePresenter navigator, AudioDownloadPresenter bookmarkController) {
        super(activity, pageView);
        this.groupId = groupId;
        this.pageView = pageView;
        this.viewModel = viewModel;
        viewModelBuilder = new ContentViewModelBuilder(activity, getUserProfile());
        this.navigator = navigator;
        this.bookmarkController = bookmarkController;
    }

    @Override
    public ContentPage getPage() {
        return currentPage;
    }

    private void showImages(List displayableImages) {
        // Runs from an asynchronous callback, so it does nothing once the view is no longer ready.
        if (!pageView.isReady()) return;
        int fontSizeSp = AppPreferences.FontSizePrefs.getFontSizeSp(getContext2());
        // Generated views use two sp less than the preference: 18 sp gives 16.
        int realFontSizeSp = fontSizeSp - 2;
        pageView.showImages(displayableImages, realFontSizeSp);
    }

    private void processImages(ImagesCallback callback, List images) {
        if (!pageView.isReady()) return;
        if (images == null) return;

        // Applies ChildNameReplacer with the current language to the list before handing the same
        // list to the callback.
        new ChildNameReplacer(new LocalizedTextResolver(getContext2()), getUserProfile().getCurrentLanguage()).applyToMessages(getContext2(), images, getUserProfile());

        callback.accept(images);
    }

    public final void showViewModel(ContentViewModel viewModel) {
        pageView.bindViewModel(viewModel);
    }

    @Override
    public void setActive(boolean active) {
        // reload the page when it is missing or was stored for another language
        if (currentPage == null || !TextUtils.equals(currentPage.getLanguage(), getUserProfile().getCurrentLanguage())) {
            loadPage();
        }

        // In this case loadPage has already shown a toast and requested HOME.
        if (currentPage == null) {
            return;
        }

        // A view model restored from saved state, or built on an earlier call, is reused; building
        // one reads the saved state and checks whether a first child page exists.
        if (viewModel == null) {
            SavedState savedState = SavedStateDao.getSavedStateByPageId(getRealm3(), currentPage.getId());
            ContentPage detailsPage = ContentPageUtils.firstChildPage(getRealm3(), currentPage);
            viewModel = viewModelBuilder.build(currentPage, page, detailsPage != null, savedState, getTitleTextSize());
        }
        showViewModel(viewModel);

        // Both image paths run on each activation: the displayable list is rebuilt off the main
        // thread, and the pager list is set synchronously.
        loadImageList();
        refreshImages();

        navigator.setActive(active);
        bookmarkController.setActive(active);

        // The title size is refreshed on every activation, including for a reused view model.
        viewModel.setTitleTextSize(getTitleTextSize());
    }

    @Override
    public void stop() {
        // Stops the superclass first, then both helper presenters.
        super.stop();
        navigator.stop();
        bookmarkController.stop();
    }

    public final void loadPage() {
        // The query uses the current language, so a language change selects a different page for
        // the same group.
        currentPage = ContentPageQueries.findPageByGroupAndLanguage(getRealm3(), groupId, getUserProfile().getCurrentLanguage());
        if (currentPage == null) {
            new StringBuilder().append("Error: cannot find content page for groupId ").append(groupId).append(" and language")
                    .append(getUserProfile().getCurrentLanguage()).append(", navigating HOME instead");
            Toast.makeText(getContext2(), StringResources2.page_not_found, Toast.LENGTH_SHORT).show();
            openHome();
        } else {
            // The child ids are loaded as pages, and the first child of type 15 becomes the
            // reference target.
            ArrayList<ContentPage> firstPages = new ArrayList<>(ContentPageQueries.getPagesByIds(getRealm3(), CollectionUtils.toIntegerArray(currentPage.getChildPageIdsAsList())));
            page = ContentPageUtils.firstOfType(firstPages, 15);
        }
    }

    public final void openHome() {
        MainNavigator.postNavigationRequest(new PageState(PageType.HOME, true));
    }

    @Override
    public void openPage() {
        if (currentPage == null || !currentPage.isValid()) return;

        // Opens the first child page with no key.
        ContentPage sub = ContentPageUtils.firstChildPage(getRealm3(), currentPage);
        if (sub != null) {
            pageView.navigateToPage(sub, null);
        }
    }

    public final void refreshImages() {
        if (currentPage == null) {
            return;
        }

        // With no images the pager is hidden; either way the navigation flags are then recomputed
        // from the pager's page count.
        if (currentPage.getImagesAsList().size() > 0) {
            pageView.setPagerVisible(true);
            List images = ContentPageUtils.imageFileUrls(getContext2(), currentPage.getId(), currentPage.getImagesAsList());
            pageView.setImagePages(images);
        } else {
            pageView.setPagerVisible(false);
        }
        updateNavigation();
    }

    public final int getTitleTextSize() {
        // The resource dimension is truncated to an int.
        return (int) DimensionUtils.getDimension(getContext2(), DimenRes.content_page_title_text_size);
    }

    @Override
    public String getTitle3() {
        if (currentPage == null || !currentPage.isValid()) {
            return null;
        }
        // Builds a breadcrumb of the selection label, the page theme title and the label for the
        // content type, joined by " > ".
        return getString2(StringResources2.activity_selection) + " > " + currentPage.getTheme().getTitle() + " > " + getString2(ContentResourceMapper.getContentTypeStringAlt(currentPage.getType()));
    }

    public void loadImages(String html, int groupId, ImagesCallback callback) {
        // The generator callable runs on a new thread and its result is delivered on the main
        // thread; a failure is only logged, and the subscription is kept in disposables.
        Disposable subscription = Observable.fromCallable(new DisplayableGenerator().createCallable(html, groupId, getContext2()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(images -> {
                    processImages(callback, (List) images);
                }, throwable -> Log.e("ContentPagePresenter", "Could not build displayable images", (Throwable) throwable));
        disposables.add(subscription);
    }

    public final void loadImageList() {
        if (currentPage == null) {
            return;
        }

        // The page text and page id are the generator's input.
        loadImages(currentPage.getText(), currentPage.getId(), images -> showImages(images));
    }

    @Override
    public void loadImage(int pos, ImageCallback imageCallback) {
        // Returns without calling imageCallback when there is no page or the page has no images;
        // otherwise pos must be a valid index into the image list.
        if (currentPage == null || currentPage.getImagesAsList().isEmpty()) return;
        String eachImage = (String) currentPage.getImagesAsList().get(pos);
        String dir = ContentPageUtils.imageDir(getContext2().getFilesDir().toString(), currentPage.getId());

        // Downloads the named image file into the page's image directory; the result is reported
        // through applyImageResult.
        bookmarkController.downloadAudio(dir, eachImage, null, false, success -> {
            applyImageResult(imageCallback, pos, success);
        });
    }

    @Override
    public void openReference() {
        if (currentPage == null) {
            return;
        }

        // The open is tracked before checking whether the target page exists.
        ContentAnalytics.trackReferenceOpened(currentPage, getContext2());

        if (page == null) {
            pageView.showToast(StringResources2.message_referenced_page_not_found);
        } else {
            pageView.navigateToPage(page, currentPage.getReference());
        }
    }

    private void applyImageResult(ImageCallback imageCallback, int pos, boolean result) {
        // The adapter's callback runs first on every result and hides the progress bar; only a
        // success makes the view reload the image at pos.
        imageCallback.onResult(result);
        if (result) {
            pageView.onImageLoaded(pos);
        }
    }

    @Override
    public void shareImage(int pos) {
        if (currentPage == null || currentPage.getImagesAsList().isEmpty()) return;

        ContentAnalytics.trackImageShare(currentPage, pos, getContext2());

        String eachImage = (String) currentPage.getImagesAsList().get(pos);

        // Resolves the image to its local file path and hands it to showErrorDialog with the
        // view's getItemCount3 value.
        String src = ContentPageUtils.imageFileUrl(getContext2().getFilesDir().toString(), currentPage.getId(), eachImage);
        pageView.showErrorDialog(src, pageView.getItemCount3());
    }

    @Override
    public void previousPage() {
        pageView.goToPreviousPage();
    }

    @Override
    public void nextPage() {
        pageView.goToNextPage();
    }

    @Override
    public ContentViewModel getViewModel() {
        return viewModel;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(SyncFinishedEvent event) {
        // A finished sync runs activation again with active false, which reloads the page if it is
        // missing or its language changed.
        setActive(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangedEvent(IntHolder unused) {
        updateTextSize();
    }

    public final void updateTextSize() {
        int fontSizeSp = AppPreferences.FontSizePrefs.getFontSizeSp(getContext2());
        pageView.setTextSize3(fontSizeSp);
        // The generated views get the preference size directly here, while the title size is read
        // again from resources.
        viewModel.setTitleTextSize(getTitleTextSize());
    }

    @Override
    public void onPageSelected(int position) {
        updateNavigation();
    }

    public void updateNavigation() {
        // hasNext holds when a later page exists: 3 pages at position 1 gives true, and at
        // position 2 gives false; with 0 pages both flags are false.
        viewModel.setHasNext(pageView.getCurrentPosition() < pageView.getPageCount() - 1);
        viewModel.setHasPrevious(pageView.getCurrentPosition() > 0);
    }

    /**
     * Receives the processed displayable list on the main thread.
     */
    public interface ImagesCallback {
        void accept(List images);
    }
}
