package app.content3;

import android.content.Context;
import android.text.format.DateUtils;

import app.database.UserProfileDao;
import app.di.InjectorProvider;
import app.notification.NotificationScheduler;
import app.prefs.AppPreferences;
import app.resources2.R;
import app.status.StatusInfo;
import app.util2.DateFormatter;

import io.realm.Realm;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import java.util.Date;
import java.util.Objects;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.response.UserProfileResponse;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the local content start date in sync with the server. When the date changes, content for
 * all of the user's selected languages is downloaded and alarms are rescheduled.
 */
public class ContentStartDateSync {

    public ApiClientJson apiClient;

    // Content day number of today, counted from the start date (day 1); 1 when there is no start date
    public static int daysSinceStart(Date startDate) {
        // Today's content day for the start date; the start date itself is day 1, and a null start
        // date gives 1.
        final Date now = new Date();
        return ContentStartDateSync.daysBetween(startDate, now);

    }

    // Content day number of endDate, counted from startDate (day 1); 1 when startDate is null
    public static int daysBetween(Date startDate, Date endDate) {
        // Stays 1 when startDate is null, so callers always get a day number of at least 1 in that
        // case.
        int diffInDays = 1;
        if (startDate != null) {
            int dayNumbers = DateFormatter.toDayNumber(startDate.getTime());
            // The plus one makes the start day itself day 1. Example: day numbers 100 and 102 give
            // 102 - 100 + 1 = 3.
            diffInDays = DateFormatter.toDayNumber(endDate.getTime()) - dayNumbers + 1;
        }
        return diffInDays;
    }

    /**
     * Start of the content day with no time-of-day offset added.
     */
    public static long dayStartMillis(Date contentStartDate, int dayNumber) {
        return dayStartMillisWithOffset(contentStartDate, dayNumber, null);
    }

    /**
     * Start of the given content day in milliseconds. When contentStartTime is given, its time of
     * day (in milliseconds) is added to the start of that day.
     *
     * @param contentStartDate - content start date
     * @param dayNumber        - day number of the content
     * @param contentStartTime - date whose time of day is added, or null
     * @return - corrected content start date in milliseconds
     */
    public static long dayStartMillisWithOffset(Date contentStartDate, int dayNumber, Date contentStartTime) {
        // Despite its name this holds a day count, one less than the start date's day number;
        // contentStartDate must not be null.
        long contentStartDateInMilliseconds = DateFormatter.toDayNumber(contentStartDate.getTime()) - 1;
        // getTime() modulo DAY_IN_MILLIS keeps only the time since midnight UTC, so only the time
        // of day of contentStartTime is used.
        long contentStartDateTimeInMilliseconds = contentStartTime != null ? contentStartTime.getTime()
                % DateUtils.DAY_IN_MILLIS : 0;
        // Example: start day number 10 and dayNumber 3 give (9 + 2) * DAY_IN_MILLIS plus the
        // offset, so dayNumber 1 lands on the start day itself.
        return +(contentStartDateInMilliseconds + (dayNumber - 1)) * DateUtils.DAY_IN_MILLIS + contentStartDateTimeInMilliseconds;
    }

    /**
     * Days next to todayDayNumber get the today, yesterday or tomorrow strings. Any other day is
     * formatted by name and needs a non-null contentStartDate.
     */
    public static String dayLabel(Context context, DateFormatter localizedDateFormatter,
                                  int dayNumber, Date contentStartDate, int todayDayNumber) {

        String label;
        if (dayNumber == todayDayNumber) {
            label = context.getString(R.string.today);
        } else if (dayNumber == todayDayNumber - 1) {
            label = context.getString(R.string.yesterday);
        } else if (dayNumber == todayDayNumber + 1) {
            label = context.getString(R.string.tomorrow);
        } else {
            Date date = addDaysToDate(contentStartDate, dayNumber);
            label = localizedDateFormatter.formatDayName(date);
        }
        return label;
    }

    // Date of the given content day number, counted from the start date (day 1)
    public static Date addDaysToDate(Date startDate, int dayNumber) {
        // Day 1 maps to the start date's own day, not to the day after it.
        return new Date(dayStartMillis(startDate, dayNumber));
    }

    // Add logic to not have days after current
    public static int availableDayCount(Context context, UserProfile userProfile) {
        // && binds tighter than ||, so the resource flag alone enables future days. The super-user
        // preference needs both a super user and the setting.
        boolean showFutureDaysContent = context.getResources().getBoolean(R.bool.config_show_future_content_pages)
                || userProfile.isSuperUser() && AppPreferences.SuSettingsPrefs.isShowFutureItems(context);
        // Integer.MAX_VALUE stands for no limit. With no start date, daysSinceStart returns 1, so
        // only one day is available.
        return showFutureDaysContent ? Integer.MAX_VALUE : daysSinceStart(userProfile.getContentStartDate());
    }

    /**
     * The application context must implement InjectorProvider, or the cast throws. apiClient is
     * only set through this injection.
     */
    public ContentStartDateSync(Context context) {
        ((InjectorProvider) context.getApplicationContext()).injector().inject(this);
    }

    /**
     * Fetches the content start date from the server and applies it, downloading content for all of
     * the user's languages if the date changed.
     */
    public void fetchContentStartDate(Context context) {
        // The request runs asynchronously. The local start date changes only inside the callback.
        apiClient.getContentStartDate().enqueue(new Callback<UserProfileResponse>() {

            @Override
            public void onResponse(Call<UserProfileResponse> call,
                                   Response<UserProfileResponse> response) {
                // On a 304 response the content start date has not changed
                final okhttp3.Response rawNetworkResponse = response.raw().networkResponse();
                // A cache-revalidated response reports the cached success code. Only the network
                // response shows the 304, and that response is null when the answer came purely
                // from cache.
                if (response.isSuccessful() && rawNetworkResponse != null
                        && rawNetworkResponse.code() == 304) {
                    // no content changes
                    return;
                }
                // Responses that are not successful are dropped, and the stored start date is left
                // as it was.
                if (response.isSuccessful()) {
                    applyResponse(context, response.body());
                }
            }

            // The stored start date stays unchanged, and nothing here retries the request.
            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                // Failures are ignored.
            }
        });
    }

    /**
     * Persists the start date from the given response and, if it changed, updates the local
     * profile and downloads content for all of the user's selected languages.
     */
    public static void applyResponse(Context context, UserProfileResponse response) {
        saveStartDateFromResponse(context, response);
    }

    public static void saveStartDateFromResponse(Context context, UserProfileResponse response) {
        // The realm is closed when this block ends.
        try (Realm realm = Realm.getDefaultInstance()) {
            UserProfile userProfile = UserProfileDao.getCurrentProfile(realm);
            Date currentStartDate = userProfile.getContentStartDate();
            Date newStartDate = DateFormatter.parseDate(response.getStartDate());
            // Objects.equals handles null on either side, so a date that is cleared or newly set
            // also counts as a change.
            boolean startDateChanged = !Objects.equals(newStartDate, currentStartDate);
            if (startDateChanged) {
                realm.executeTransaction(r -> setContentStartDateInTransaction(userProfile, newStartDate, r));

                // This reads the profile after the transaction. A start date cleared to null triggers
                // no download.
                if (userProfile.getContentStartDate() != null) {
                    // The start date changed, so content for every language is downloaded again.
                    scheduleContentDownload(context.getApplicationContext(), true);
                }

            }
        }
    }

    public static void setContentStartDateInTransaction(UserProfile userProfile, Date startDate, Realm realm) {
        userProfile.setContentStartDate(startDate);
    }

    /**
     * Downloads content for every stored language of the user profile off the main thread and
     * reschedules alarms once it finishes.
     */
    public static void scheduleContentDownload(Context context, boolean runsInBackground) {
        Context appContext = context.getApplicationContext();
        // Both the original context and the application context are captured in the lambda.
        Observable.fromCallable(() -> downloadContentForProfile(context, appContext, runsInBackground))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, throwable -> { });
    }

    /**
     * Always returns true. For each language the cache keys are cleared first, then that
     * language's pages, messages and categories are removed. Alarms are rescheduled whether or not
     * a start date exists.
     */
    public static Boolean downloadContentForProfile(Context context, Context appContext, boolean runsInBackground) {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserProfile userProfile = UserProfileDao.getCurrentProfile(realm);
            for (String language : userProfile.getLanguagesList()) {
                AppPreferences.LastModifiedPrefs.clearCacheKeys(context, language);
                LanguageUtils.applyLanguage(appContext, realm, language);
            }
            // No status is posted without a start date, but the alarms below still run.
            if (userProfile.getContentStartDate() != null) {
                String pushMessageTitle = context.getString(R.string.push_message_download_content_title_default,
                        context.getString(R.string.app_name));
                StatusInfo status = new StatusInfo(false, runsInBackground, pushMessageTitle,
                        context.getString(R.string.sync_dialog_warning_content_update_without_lang));
                EventBus.getDefault().post(status);
            }
            NotificationScheduler.scheduleAlarms(appContext);
        }
        return true;
    }

}
