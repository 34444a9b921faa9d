/*
 * Shows one content page chosen by group id and the user's current language, and drives its view
 * through two independent readiness flags: text pages and header image. setActive is the entry
 * point: it re-queries the page when the language differs, drops stale state, rebuilds the
 * PageState from the saved state, binds it, starts loadContent and forwards the active flag to the
 * audio, parent and download presenters. Text pages are built on a new thread, get child-name
 * replacements on the main thread, and reach the view through Callback2. The header image is
 * loaded from local storage first and downloaded only when that load fails. EventBus events
 * refresh the font size or re-run setActive(false) after a sync.
 */
package app.contentpage;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.Nullable;

import analytics2.DayAnalytics;
import analytics2.PageAnalytics;

import app.audio.AudioPagePresenter;
import app.content.PageViewTracker;
import app.content.download.AudioDownloadPresenter;
import app.content3.ContentPageUtils;
import crash.CrashReporter;
import app.database.ContentPageQueries;
import app.database.SavedStateDao;
import app.html.DisplayableGenerator;
import app.model.FlagHolder;
import app.model.IntHolder;
import app.navigation.MainNavigator;
import app.navigation.PageType;
import app.page.state.PageState;
import app.page.state.PageStateMapper;
import app.prefs.AppPreferences;
import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;
import app.resources2.R;
import app.status.SyncFinishedEvent;
import app.today.TodayPagePresenter;
import app.util2.DimensionUtils;
import app.util2.StringUtils;

import app.host.HostActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;

import app.share.ShareUtils;

@SuppressWarnings("FieldCanBeLocal")
public class ContentPagePresenter extends PageViewTracker {

    /**
     * Receives the list built by loadPages, after child-name replacements have been applied to it.
     */
    public interface Callback2 {
        void onResult(List list);
    }

    public PageStateMapper pageBuilder;
    /**
     * Null before setActive first runs and after clearState; setActive rebuilds it whenever it is
     * null.
     */
    @Nullable
    public PageState pageState;
    public int groupId;
    /**
     * contentReady and headerReady are set by separate paths in either order; the content
     * animation starts only once both are true.
     */
    public boolean contentReady;
    public boolean headerReady;
    public int mode;
    /**
     * True only when the constructor's gravity equals Gravity.BOTTOM; passed on to toPageState.
     */
    public boolean gravityBottom;
    public AudioPagePresenter contentLoader;
    public boolean showAsChild;
    public TodayPagePresenter parentPresenter;

    public ContentPageView view;
    @Nullable
    public List pageList;
    public AudioDownloadPresenter headerImageLoader;
    /**
     * Zero means no scroll is pending; the id is cleared only when postScrollTo succeeds, so later
     * callbacks retry it.
     */
    public int pendingFocusId;

    public ContentPagePresenter(
        HostActivity hostActivity, ContentPageView view, PageState state, int mode, int groupId,
        boolean showAsChild, AudioPagePresenter pagePresenter,
        TodayPagePresenter parentPresenter, AudioDownloadPresenter audioPresenter,
        int pendingFocusId, int gravity) {
        super(hostActivity, view);
        this.mode = mode;
        this.groupId = groupId;
        this.view = view;
        this.pageState = state;
        // The mapper keeps the user profile returned at construction time.
        this.pageBuilder = new PageStateMapper(hostActivity, getUserProfile());
        this.showAsChild = showAsChild;
        this.contentLoader = pagePresenter;
        this.parentPresenter = parentPresenter;
        this.headerImageLoader = audioPresenter;
        this.pendingFocusId = pendingFocusId;
        this.gravityBottom = gravity == Gravity.BOTTOM;
    }

    /**
     * Gives 180 for a GOOD rating and 0 for every other value.
     */
    public static int ratingToRotation(SavedState savedState) {
        switch (savedState.getUserRating(0)) {
            case GOOD: return 180;
            default: return 0;
        }
    }

    public final void bindState(PageState state) {
        view.bindViewModel(state);
    }

    public final void updateReadyState() {
        // Each call made while both flags are true runs animateContentIn again, for example when
        // loadContent marks an already loaded page ready.
        if (contentReady && headerReady) {
            view.animateContentIn();
        }
    }

    public final void setHeaderReady(boolean headerReady) {
        this.headerReady = headerReady;
        updateReadyState();
    }

    public final void setContentReady(boolean ready) {
        this.contentReady = ready;
        updateReadyState();
    }

    private void onPagesLoaded(List list) {
        // Results that arrive once the view is no longer ready are dropped without marking content
        // ready.
        if (!view.isReady()) {
            return;
        }
        pageList = list;
        // The font size is read at delivery time, so a change made during loading is still
        // applied.
        final int textSize = AppPreferences.FontSizePrefs.getFontSizeSp(getContext2());
        view.showAudioButtons(list, textSize);
        // Focus is tried before content is marked ready; if the scroll fails, onHeaderImageLoaded
        // tries again.
        applyPendingFocus();
        setContentReady(true);
    }

    private void onHeaderImageLoaded(boolean success) {
        if (!view.isReady()) {
            return;
        }

        // A failed local load starts a download, but the header counts as ready at once, so the
        // animation does not wait for the network.
        if (!success) {
            downloadHeaderImage();
        }
        setHeaderReady(true);
        applyPendingFocus();
    }

    private void onHeaderImageDownloaded(boolean success) {
        if (!view.isReady()) {
            return;
        }

        // On success the image is reloaded from the same local path with a null callback, so
        // onHeaderImageLoaded is not re-entered and no second download starts.
        if (success && currentPage != null) {
            String path = ContentPageUtils.imageFileUrl(
                getContext2().getFilesDir().toString(), currentPage.getId(), currentPage.getHeaderImageUrl());
            view.loadContentImage(path, null);
        } else {
            view.showImageError();
        }
    }

    public final void applyPendingFocus() {
        if (pendingFocusId != 0) {
            if (view.postScrollTo(pendingFocusId)) {
                pendingFocusId = 0;
            }
        }
    }

    @Nullable
    public ContentPage getContentPage() {
        //noinspection ConstantConditions
        return currentPage != null && currentPage.isValid() ? currentPage : null;
    }

    /**
     * Returns the text that should be shared, with child names replaced.
     */
    public String buildShareText() {
        // Bold child names are turned off because the result is reduced to plain text below.
        ChildNameReplacer childNameReplacer = new ChildNameReplacer(
            new LocalizedTextResolver(getContext2()), getUserProfile().getCurrentLanguage());

        // Turn off bold child names
        childNameReplacer.setBoldChildNames(false);

        // A missing or invalid page contributes an empty string to the share template.
        String unformattedString = getFormattedString(R.string.share_activity,
            currentPage != null && currentPage.isValid() ? currentPage.getText(): "", getUserProfile().getDisplayName());

        // Replacement runs on the formatted string so names inside the page text are covered, then
        // the HTML is reduced to plain text.
        unformattedString = childNameReplacer.replaceAll(unformattedString, null);
        return StringUtils.htmlToSpanned(unformattedString).toString();
    }

    public final int getTitleTextSize() {
        return DimensionUtils.getDimensionPx(getContext2(), R.dimen.content_page_title_text_size);
    }

    @Nullable
    public PageState getPageState() {
        return pageState;
    }

    /**
     * The callback is skipped when the view is no longer ready or the list is null.
     */
    private void applyReplacementsAndInvoke(Callback2 callback, List list) {
        if (!view.isReady()) {
            return;
        }

        if (list == null) {
            return;
        }
        ChildNameReplacer childNameReplacer = new ChildNameReplacer(
            new LocalizedTextResolver(getContext2()), getUserProfile().getCurrentLanguage());
        childNameReplacer.applyToMessages(getContext2(), list, getUserProfile());
        callback.onResult(list);
    }

    public final void loadContent() {
        // Without a resolved page nothing loads and neither readiness flag changes.
        if (currentPage == null) {
            return;
        }

        if (showAsChild) {
            updateChildPageState();
        }

        // The header image is reloaded only when the pages are also being loaded.
        if (pageList == null) {
            // No text pages are built when the state shows the text button or the page has no
            // text; an empty text, for example, marks content ready straight away.
            boolean textButtonVisible = pageState.isTextButtonVisible() || TextUtils.isEmpty(currentPage.getText());
            if (!textButtonVisible) {
                loadPages(
                    currentPage.getText(),
                    currentPage.getId(),
                    list -> onPagesLoaded(list));

            } else {
                setContentReady(true);
            }
            loadHeaderImage();
        } else {
            setContentReady(true);
            setHeaderReady(true);
        }
    }

    public final void loadHeaderImage() {
        // Without a header URL the image is hidden and the header counts as ready, so only the
        // content path is awaited.
        if (currentPage != null && currentPage.getHeaderImageUrl() != null) {
            String path = ContentPageUtils.imageFileUrl(
                getContext2().getFilesDir().toString(), currentPage.getId(), currentPage.getHeaderImageUrl());

            view.loadContentImage(path,(success) -> onHeaderImageLoaded(success));
        } else {
            view.setImageVisible(false);
            setHeaderReady(true);
        }
    }

    public final void navigateHome() {
        // This is the navigation request type, not the page state held in pageState.
        app.navigation.PageState request = new app.navigation.PageState(PageType.HOME, true);
        MainNavigator.postNavigationRequest(request);
    }

    public boolean handleBackPressed() {
        // The resource flag decides whether the back-arrow animation preference is set and the
        // FlagHolder event is posted.
        if (getContext2().getResources().getBoolean(R.bool.config_go_to_activity_on_app_start)) {
            AppPreferences.AppStartPrefs.setBackArrowAnimation(getContext2(), true);
            EventBus.getDefault().post(new FlagHolder(true));
        }

        // As a child, back is consumed only if a sheet was collapsed; otherwise the parent is
        // notified and false lets the back press continue.
        if (showAsChild) {
            return view.collapseSheetIfExpanded();
        } else {

            if (parentPresenter != null) {
                parentPresenter.notifyCompleted();
            }
            return false;
        }
    }

    public void refreshHeaderImage() {
        if (currentPage == null) {
            return;
        }

        if (currentPage.getHeaderImageUrl() != null) {
            String path = ContentPageUtils.imageFileUrl(
                getContext2().getFilesDir().toString(), currentPage.getId(), currentPage.getHeaderImageUrl());

            // Passes the local image path and view.getItemCount3() to showErrorDialog, then logs a
            // day view only for pages whose day number is above zero.
            int height = view.getItemCount3();
            view.showErrorDialog(path, height);
            if (currentPage.getDayNumber() > 0) {
                DayAnalytics.logDayView(currentPage, getContext2());
            }
        }
    }

    public final void downloadHeaderImage() {
        if (currentPage == null) {
            return;
        }

        String headerImageUrl = currentPage.getHeaderImageUrl();
        // The download goes to the page's image directory; onHeaderImageDownloaded then reads it
        // back through imageFileUrl.
        String path = ContentPageUtils.imageDir(getContext2().getFilesDir().toString(), currentPage.getId());
        headerImageLoader.downloadAudio(path, headerImageUrl, null, false,
            (success) -> onHeaderImageDownloaded(success));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("UnusedDeclaration")
    public void onFontSizeChangedEvent(IntHolder event) {
        refreshFontSize();
    }

    public final void refreshFontSize() {
        int fontSize = AppPreferences.FontSizePrefs.getFontSizeSp(getContext2());
        view.setTextSize2(fontSize);
        // The title text size in pixels is written to the state with setIndex, as setActive does.
        pageState.setIndex(getTitleTextSize());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    @SuppressWarnings("UnusedDeclaration")
    public void onSyncFinishedEvent(SyncFinishedEvent event) {
        // After a sync, setActive(false) re-checks the page language and passes the inactive flag
        // to each collaborator.
        setActive(false);
    }

    public void loadPages(String html, int parentId, Callback2 callback) {
        // The callable is created on the calling thread, runs on a new thread, and delivers on the
        // main thread; on error only a log entry is written and the callback is never invoked, so
        // contentReady stays unchanged.
        Disposable disposable = Observable.fromCallable(
            new DisplayableGenerator().createCallable(html, parentId, getContext2()))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> applyReplacementsAndInvoke(callback, (List) list),
                throwable -> CrashReporter.logError(
                    "Could not build pages for parent " + parentId + ": " + throwable));

        // Kept in disposables so this subscription can be released together with the others held
        // there.
        disposables.add(disposable);
    }

    public final void updateChildPageState() {
        // The peek is shown only in child mode, for a page with a child link whose first child is
        // found by id.
        if (currentPage != null && showAsChild) {
            if (currentPage.hasChildPage()) {
                int linkedChildId = currentPage.getFirstChildId();
                ContentPage childContentPage = ContentPageQueries.findPageById(getRealm3(), linkedChildId);
                if (childContentPage != null) {
                    view.setPeekVisible(true);
                    view.addChildPage(childContentPage.getId(), childContentPage.getGroupId());
                } else {
                    CrashReporter.logError(
                        "childPage is null, while we do have a linked id. Parent: " + currentPage.getId() + ", child " + linkedChildId);
                    view.setPeekVisible(false);
                }

            } else {
                view.setPeekVisible(false);
            }
        } else {
            view.setPeekVisible(false);
        }
    }

    /**
     * Clearing both makes the next setActive rebuild the state and the next loadContent build the
     * pages again.
     */
    public final void clearState() {
        pageState = null;
        pageList = null;
    }

    public void sharePage() {
        if (currentPage == null) {
            return;
        }

        // Shares the page title with the plain-text body from buildShareText, then logs the share.
        ShareUtils.share(getContext2(), currentPage.getTitle(), buildShareText());
        PageAnalytics.logShare(currentPage, getContext2());
    }

    @Override
    public void stop() {
        // Stops the base presenter, then each collaborator; the parent is optional and skipped
        // when null.
        super.stop();
        contentLoader.stop();
        if (parentPresenter != null) {
            parentPresenter.stop();
        }
        headerImageLoader.stop();
    }

    @Override
    public void setActive(boolean active) {

        // A disposed presenter ignores activation entirely.
        if (isDisposed()) {
            return;
        }

        // A null page counts as a mismatch, so the first activation always queries by group and
        // language.
        boolean languageMismatch = currentPage == null
            || !TextUtils.equals(currentPage.getLanguage(), getUserProfile().getCurrentLanguage());

        if (languageMismatch) {
            currentPage = ContentPageQueries.findPageByGroupAndLanguage(
                getRealm3(), groupId, getUserProfile().getCurrentLanguage());

            // With no page for this group and language the user sees a toast and is sent home, and
            // nothing is bound.
            if (currentPage == null) {
                new StringBuilder().append("Error: cannot find content page for groupId ").append(groupId)
                    .append(" and language ").append(getUserProfile().getCurrentLanguage())
                    .append(", navigating HOME instead.");
                Toast.makeText(getContext2(), R.string.page_not_found, Toast.LENGTH_SHORT).show();
                navigateHome();
                return;
            } else {
                // The old state and pages belong to the previous page, so they are dropped before
                // the state is rebuilt below.
                clearState();
            }
        }

        if (pageState == null) {
            SavedState savedState = SavedStateDao.getSavedStateByPageId(getRealm3(), currentPage.getId());
            pageState = pageBuilder.toPageState(currentPage, savedState, gravityBottom, getTitleTextSize());
        }

        // Binding comes before loadContent because loadContent reads pageState to decide whether
        // pages are built.
        bindState(pageState);
        loadContent();
        contentLoader.setActive(active);

        if (parentPresenter != null) {
            parentPresenter.setActive(active);
        }

        headerImageLoader.setActive(active);
        pageState.setIndex(getTitleTextSize());
    }
}
