/*
 * Presenter for the two-week view: it owns two fixed Week objects of five DayPlans each and
 * refills their page lists from Realm for the theme of a chosen page. Day numbers 1 to 5 land in
 * the first week and 6 to 10 in the second. It also maps sync progress and the presence of a pager
 * adapter onto the view's refreshing and full-screen flags, and reruns that mapping when a
 * sync-finished event arrives on the main thread. On profile changes it rebroadcasts the current
 * module.
 */
package app.ui.week;

import android.annotation.SuppressLint;
import android.content.Context;

import app.ui.base.BasePresenter;
import app.ui.base.ScreenView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import kotlin.collections.CollectionsKt;
import app.database.ContentPageQueries;
import app.home4.ThemeListBuilder;
import kotlin.jvm.internal.Intrinsics;
import app.model.ProfileChangedEvent;
import app.plan.DayPlan;
import app.plan.Week;
import app.resources.StringResources;
import app.status.SyncFinishedEvent;

import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

public final class WeekPresenter extends BasePresenter {
    /**
     * Built once in the constructor and reused. getWeeksForPage clears and refills its page lists
     * instead of creating new objects, so anything holding these references sees the refill.
     */
    public final Week primaryWeeks;
    /**
     * Second week, filled from day numbers 6 to 10.
     */
    public final Week secondaryWeeks;
    public ContentPage currentPage;
    public ScreenView mvpView;
    /**
     * May be null, and refreshViewState treats null as having no content to show.
     */
    public WeekPagerAdapter pagerAdapter;
    public ThemeListBuilder themeCache;

    public WeekPresenter(Context con, ScreenView mvpView, WeekPagerAdapter pagerAdapter) {
        super(con, mvpView);
        Intrinsics.checkNotNullParameter(con, "con");
        Intrinsics.checkNotNullParameter(mvpView, "mvpView");
        this.mvpView = mvpView;
        this.pagerAdapter = pagerAdapter;
        this.themeCache = new ThemeListBuilder();

        // Labels are resolved from resources once here, so a later locale change doesn't update
        // them. Each DayPlan gets its own ArrayList because getWeeksForPage adds to and clears
        // these lists in place.
        this.primaryWeeks = new Week(
                new DayPlan(
                        this.getContext2().getString(StringResources.monday),
                        this.getContext2().getString(StringResources.unit_intro_focus),
                        new ArrayList()
                ),
                new DayPlan(
                        this.getContext2().getString(StringResources.tuesday),
                        this.getContext2().getString(StringResources.fundamental_colour_focus),
                        new ArrayList()
                ),
                new DayPlan(
                        this.getContext2().getString(StringResources.wednesday),
                        this.getContext2().getString(StringResources.unit_focus),
                        new ArrayList()
                ),
                new DayPlan(
                        this.getContext2().getString(StringResources.thursday),
                        this.getContext2().getString(StringResources.fundamental_number_focus),
                        new ArrayList()
                ),
                new DayPlan(
                        this.getContext2().getString(StringResources.friday),
                        this.getContext2().getString(StringResources.unit_focus),
                        new ArrayList()
                )
        );
        // Same weekday labels as the first week with different focus texts, and Friday uses a
        // content focus string.
        this.secondaryWeeks = new Week(
                new DayPlan(
                        this.getContext2().getString(StringResources.monday),
                        this.getContext2().getString(StringResources.unit_recap_focus),
                        new ArrayList()
                ),
                new DayPlan(
                        this.getContext2().getString(StringResources.tuesday),
                        this.getContext2().getString(StringResources.fundamental_shape_focus),
                        new ArrayList()
                ),
                new DayPlan(
                        this.getContext2().getString(StringResources.wednesday),
                        this.getContext2().getString(StringResources.unit_focus),
                        new ArrayList()
                ),
                new DayPlan(
                        this.getContext2().getString(StringResources.thursday),
                        this.getContext2().getString(StringResources.fundamental_sound_focus),
                        new ArrayList()
                ),
                new DayPlan(
                        this.getContext2().getString(StringResources.friday),
                        this.getContext2().getString(StringResources.content_cfu),
                        new ArrayList()
                )
        );
    }

    @Override
    public void onProfileChanged(UserProfile userProfile) {
        Intrinsics.checkNotNullParameter(userProfile, "userProfile");
        // Broadcasts the profile's current module on the default EventBus, then lets the base
        // class process the profile.
        EventBus.getDefault().post(new ProfileChangedEvent(userProfile.getCurrentModule()));
        super.onProfileChanged(userProfile);
    }

    public final void refreshIfIdle() {
        // Skips the view update after disposal.
        if (!this.isDisposed()) {
            this.refreshViewState();
        }

    }

    public final ContentPage findPage(int pageId) {
        return ContentPageQueries.findPageById(this.getRealm3(), pageId);
    }

    /**
     * Looks up the page, then queries all pages that share its theme within the user's current
     * module. If the page, its theme or the theme id is missing, nothing is cleared and both weeks
     * come back with their previous contents.
     */
    public final List getWeeksForPage(int pageId) {
        ContentPage page = ContentPageQueries.findPageById(this.getRealm3(), pageId);
        String themeId;
        ContentPageTheme theme;
        RealmQuery realmPages;
        if (page != null && (theme = page.getTheme()) != null && (themeId = theme.getId()) != null) {
            realmPages = ContentPageQueries.queryPagesByThemeAndModule(this.getRealm3(), themeId, this.getUserProfile().getCurrentModule());
        } else {
            realmPages = null;
        }

        if (realmPages != null) {
            // Clearing both weeks before filling keeps pages from an earlier theme out of the
            // result. This happens only when a query exists.
            clearPages(this.primaryWeeks);
            clearPages(this.secondaryWeeks);
            Iterable results = realmPages.findAll();
            if (results != null) {
                Iterator iterator = results.iterator();

                while(iterator.hasNext()) {
                    ContentPage dayPage = (ContentPage)iterator.next();
                    DayPlan day;
                    List pages;
                    // Example: a page with day number 7 goes to the second week's Tuesday. Numbers
                    // outside 1 to 10 match no case and are dropped. Several pages with the same
                    // number all append to that day in query order.
                    switch (dayPage.getDayNumber()) {
                        case 1:
                            day = this.primaryWeeks.getMonday();
                            if (day != null) {
                                pages = day.getPages();
                                if (pages != null) {
                                    pages.add(dayPage);
                                }
                            }
                            break;
                        case 2:
                            day = this.primaryWeeks.getTuesday();
                            if (day != null) {
                                pages = day.getPages();
                                if (pages != null) {
                                    pages.add(dayPage);
                                }
                            }
                            break;
                        case 3:
                            day = this.primaryWeeks.getWednesday();
                            if (day != null) {
                                pages = day.getPages();
                                if (pages != null) {
                                    pages.add(dayPage);
                                }
                            }
                            break;
                        case 4:
                            day = this.primaryWeeks.getThursday();
                            if (day != null) {
                                pages = day.getPages();
                                if (pages != null) {
                                    pages.add(dayPage);
                                }
                            }
                            break;
                        case 5:
                            day = this.primaryWeeks.getFriday();
                            if (day != null) {
                                pages = day.getPages();
                                if (pages != null) {
                                    pages.add(dayPage);
                                }
                            }
                            break;
                        case 6:
                            day = this.secondaryWeeks.getMonday();
                            if (day != null) {
                                pages = day.getPages();
                                if (pages != null) {
                                    pages.add(dayPage);
                                }
                            }
                            break;
                        case 7:
                            day = this.secondaryWeeks.getTuesday();
                            if (day != null) {
                                pages = day.getPages();
                                if (pages != null) {
                                    pages.add(dayPage);
                                }
                            }
                            break;
                        case 8:
                            day = this.secondaryWeeks.getWednesday();
                            if (day != null) {
                                pages = day.getPages();
                                if (pages != null) {
                                    pages.add(dayPage);
                                }
                            }
                            break;
                        case 9:
                            day = this.secondaryWeeks.getThursday();
                            if (day != null) {
                                pages = day.getPages();
                                if (pages != null) {
                                    pages.add(dayPage);
                                }
                            }
                            break;
                        case 10:
                            day = this.secondaryWeeks.getFriday();
                            if (day != null) {
                                pages = day.getPages();
                                if (pages != null) {
                                    pages.add(dayPage);
                                }
                            }
                    }
                }
            }
        }

        // Returns a new list on each call, but it wraps the same two Week objects, so repeated
        // calls all expose the same shared state.
        return CollectionsKt.mutableListOf(new Week[]{this.primaryWeeks, this.secondaryWeeks});
    }

    /**
     * Empties each weekday's page list in place, skipping null days and null lists.
     */
    private static void clearPages(Week week) {
        DayPlan[] days = {week.getMonday(), week.getTuesday(), week.getWednesday(), week.getThursday(), week.getFriday()};
        for (DayPlan day : days) {
            if (day != null && day.getPages() != null) {
                day.getPages().clear();
            }
        }
    }

    public final void showEmptyState() {
        this.mvpView.setRefreshing(true);
    }

    public final void refreshViewState() {
        boolean hasAdapter;
        if (this.pagerAdapter != null) {
            hasAdapter = true;
        } else {
            hasAdapter = false;
        }

        // Outcomes: a running sync with no adapter shows refreshing without full screen. No sync
        // and no adapter shows full screen only. With an adapter, both flags are false.
        this.mvpView.setRefreshing(SyncJobIntentService.isSyncInProgress() && !hasAdapter);
        this.mvpView.setFullScreen(SyncJobIntentService.isSyncInProgress() || hasAdapter ? false : true);
    }

    @Override
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    @SuppressLint({"NotifyDataSetChanged"})
    public void onSyncFinishedEvent(SyncFinishedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.refreshViewState();
        WeekPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            // Runs on the main thread per the subscription, as notifyDataSetChanged requires.
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void stop() {
        super.stop();
        // After the base stop, drops the Realm change listeners on the current page, if one is
        // set.
        RealmObject realmPage = (this.currentPage);
        if (realmPage != null)
            realmPage.removeAllChangeListeners();
    }

    @Override
    public void setActive(boolean active) {
        // The flags are updated first, so the empty check below can then turn refreshing back on.
        this.refreshIfIdle();
        WeekPagerAdapter adapter = this.pagerAdapter;
        boolean isEmpty;
        // Counts as empty only when an adapter exists and reports zero items. A null adapter does
        // not trigger the empty state.
        if (adapter != null&& adapter.getItemCount() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        if (isEmpty) {
            this.showEmptyState();
        }

    }
}
