/*
 * Base presenter that connects a ScreenView to the current user profile and to app-wide events.
 * Construction registers it on the default EventBus, creates the disposable set, and adds a Realm
 * change listener to the profile it reads through the view's Realm, so the view must already hold
 * an open Realm. stop undoes all three. Item clicks are routed by type to video playback, URL
 * opening or the image dialog. showRatingDialog builds the rating dialog from a page's saved state
 * and two resource arrays.
 */
package app.ui.base;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.content3.SavedStateRepo;
import app.database.ContentPageQueries;
import app.database.UserProfileDao;
import links.UrlOpener;
import app.main.binding.ItemCounter;
import app.notification.NotificationScheduler;
import app.resources2.ArrayRes;
import app.resources2.DrawableIds;
import app.status.SyncFinishedEvent;
import app.util2.FileUtils;
import app.util2.YouTubeUtils;
import app.view.item.ButtonItem;
import app.view.item.ContentItem2;
import app.view.item.ImageItem;
import app.view.item.VideoItem;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserProfile;

public abstract class BasePresenter implements ContentItem2.ItemListener, Player {
    public Context context;
    public CompositeDisposable disposables;
    /**
     * Drawable id, returned by getTextColor.
     */
    public int iconResId = DrawableIds.ic_dot_6dp;
    /**
     * Created on the constructing thread, so tasks posted to it, such as refreshTask, run on that
     * thread's looper.
     */
    public Handler handler;
    public Runnable refreshTask = this::refreshIfIdle;
    public ScreenView view;
    public UserProfile userProfile;
    /**
     * Each profile change calls onProfileChanged, which deactivates the presenter and reschedules
     * alarms.
     */
    public RealmChangeListener changeListener = value -> onProfileChanged((UserProfile) value);

    public BasePresenter(Context context, ScreenView view) {
        this.context = context;
        this.view = view;
        this.handler = new Handler();
        // Registration here is undone by the matching unregister call in stop.
        EventBus.getDefault().register(this);
        this.disposables = new CompositeDisposable();

        // loadUserProfile is overridable and runs during construction, before any subclass field
        // initialisers have run.
        this.userProfile = loadUserProfile();
        userProfile.addChangeListener(changeListener);
    }

    public Context getContext2() {
        return this.context;
    }

    public Realm getRealm3() {
        // The presenter holds no Realm of its own; every query uses the view's.
        return this.view.getRealm2();
    }

    public final String getString2(int resId) {
        return getContext2().getString(resId);
    }

    public final String getFormattedString(int stringResId, Object... args) {
        return getContext2().getString(stringResId, args);
    }

    public UserProfile loadUserProfile() {
        return UserProfileDao.getCurrentProfile(getRealm3());
    }

    /**
     * True when disposables is null or already disposed.
     */
    public boolean isDisposed() {
        CompositeDisposable disposableManager = this.disposables;
        return disposableManager == null || disposableManager.isDisposed();
    }

    public void handleEvent(ImageItem imageItem) {
        // An image with a link opens that link instead of the image dialog.
        if (!TextUtils.isEmpty(imageItem.getLink())) {
            UrlOpener.openUrl(getContext2(), imageItem.getLink());
            return;
        }

        String imageUrl = imageItem.getSource();
        // SVG sources are ignored. Other images open in the view's dialog together with the item
        // count, or -1 when the view does not count items.
        if (!FileUtils.isSvgUrl(imageUrl)) {
            int itemCount = -1;
            if (view instanceof ItemCounter) {
                itemCount = ((ItemCounter) view).getItemCount3();
            }
            view.showErrorDialog(imageUrl, itemCount);
        }
    }

    public void onProfileChanged(UserProfile userProfile) {
        this.setActive(false);
        NotificationScheduler.scheduleAlarms(context);
    }

    public void playVideo(String videoId) {
        this.view.playVideo(videoId);
    }

    public void refreshIfIdle() {
        // After stop disposes the set, refreshes are skipped.
        if (!isDisposed()) {
            view.setRefreshing(true);
        }
    }

    @Override
    public abstract void setActive(boolean active);

    /**
     * Returns silently when the page is missing. A page not rated yet gets its saved state here.
     */
    public void showRatingDialog(int pageId) {
        ContentPage page = ContentPageQueries.findPageById(getRealm3(), pageId);
        if (page == null) {
            return;
        }

        // Creates a saved state when the page has none; copyFromRealm then gives a detached copy
        // that the dialog can hold outside the Realm.
        SavedState savedState = SavedStateRepo.findOrCreateSavedState(getRealm3(), page.getId());
        Ratable ratable = (Ratable) getRealm3().copyFromRealm(savedState);

        String[] dialogTitles = getContext2().getResources().getStringArray(ArrayRes.activity_rating_dialog_messages);
        int[] ratingBarColors = getContext2().getResources().getIntArray(ArrayRes.activity_rating_dialog_colors);

        // With five messages, for example, the dialog gets the first message and first colour,
        // initial value 0 and 5 steps; an empty message array shows nothing.
        if (dialogTitles.length > 0) {
            view.showRatingDialog(
                    ratable,
                    dialogTitles[0],
                    ratingBarColors[0],
                    0,
                    dialogTitles.length,
                    savedState.getUserComment()
            );
        }
    }

    @Override
    public void stop() {
        // After dispose, isDisposed returns true, so refreshIfIdle does nothing.
        EventBus.getDefault().unregister(this);
        this.disposables.dispose();
        if (this.changeListener != null) {
            this.userProfile.removeChangeListener(this.changeListener);
        }
    }

    @Override
    public UserProfile getUserProfile() {
        return this.userProfile;
    }

    @Override
    public void onItemClicked(ContentItem2 contentItem) {
        if (contentItem instanceof VideoItem) {
            // The stored id is passed through extractYouTubeId before launching.
            playVideo(YouTubeUtils.extractYouTubeId(((VideoItem) contentItem).getVideoId()));
        } else if (contentItem instanceof ButtonItem) {
            // A button's label is opened as the URL.
            UrlOpener.openUrl(getContext2(), ((ButtonItem) contentItem).getLabel());
        } else if (contentItem instanceof ImageItem) {
            handleEvent((ImageItem) contentItem);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(SyncFinishedEvent event) {
    }

    @Override
    public int getTextColor() {
        return iconResId;
    }

    @Override
    public void prepare() {
    }
}
