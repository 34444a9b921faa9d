/*
 * Plans alarms for upcoming messages and turns a message into a NotificationPayload.
 * scheduleAlarms first cancels, on an io thread, the alarms for the plannable messages in the
 * current window of planningDays days. Then, on the main thread, it reads the current profile and
 * hands planning back to an io thread through queuePlanAlarms and planAlarmsNow to planAlarms.
 * Every alarm's PendingIntent is keyed by the message id, which lets cancelAlarms remove the same
 * alarms that setAlarm made. planningInProgress stops two planAlarms runs from overlapping, and a
 * call that arrives during a run returns without planning.
 */
package app.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.database.MessageDao;
import app.database.UserProfileDao;

import org.meldafen.ecdc.data.fcm.notification.NotificationAlarmReceiver;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.message.MessageType;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.navigation.PageType;
import app.navigation.PageState;

import app.replacement.ChildNameReplacer;
import app.replacement.LocalizedTextResolver;

import app.content3.ContentStartDateSync;
import app.prefs.AppPreferences;
import crash.CrashReporter;

public abstract class NotificationScheduler {
    /**
     * Length of the day window that both cancelAlarms and planAlarms query. It must not change
     * between a cancel and the next plan, or alarms outside the smaller window survive.
     */
    public static int planningDays = 8;
    /**
     * planAlarms sets this while it runs; getAndSet makes the check and the claim a single atomic
     * step.
     */
    public static final AtomicBoolean planningInProgress = new AtomicBoolean(false);

    public static NotificationPayload buildNotification(Context context, Message message, ContentPage contentPage, UserProfile userProfile) {
        // The page type comes from the action: 2 gives a single content page, 4 a single message,
        // and anything else home.
        PageState pageState = new PageState(navigationFor(message.getAction()));
        int action = message.getAction();
        if (action != 2) {
            if (action == 4) {
                pageState.setMessageId(message.getId());
                pageState.setOffset(message.getDayNumber());
            }
        } else if (contentPage != null) {
            pageState.setSpan(contentPage.getGroupId());
            pageState.setIndex(contentPage.getType());
            pageState.setOffset(contentPage.getDayNumber());
            pageState.setDisplayType(contentPage.getDisplayType());
        }
        int priority = message.getAction() == 2 ? 1 : 0;
        // Title and text both go through ChildNameReplacer.replaceAll with the profile, in the
        // profile's current language.
        ChildNameReplacer childNameReplacer = new ChildNameReplacer(new LocalizedTextResolver(context), userProfile.getCurrentLanguage());
        return new NotificationPayload(message.getId(), message.getDayNumber(), message.getAction(), childNameReplacer.replaceAll(message.getTitle(), userProfile), childNameReplacer.replaceAll(message.getText(), userProfile), message.isSnooze(), message.getType(), pageState, userProfile.getCurrentLanguage(), priority);
    }

    public static void scheduleAlarms(final Context context) {
        final Context applicationContext = context.getApplicationContext();
        // onCancelComplete ignores the result, so planning starts on the main thread whether
        // cancelAlarms returned true or false.
        Observable.fromCallable(() -> cancelAlarms(applicationContext))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> onCancelComplete(applicationContext, obj));
    }

    /**
     * The request code is the message id, so with the same receiver class set and cancel get
     * matching PendingIntents; extras do not count toward matching.
     */
    public static PendingIntent createAlarmIntent(Context context, int messageId) {
        Intent intent = new Intent(context, NotificationAlarmReceiver.class);
        intent.putExtra("EXTRA_INT_MESSAGE_ID", messageId);
        if (Build.VERSION.SDK_INT >= 31) {
            return PendingIntent.getBroadcast(context, messageId, intent, 67108864);
        }
        // Below API 31 no flags are passed; from 31 on, a mutability flag is required and the
        // immutable one is used.
        return PendingIntent.getBroadcast(context, messageId, intent, 0);
    }

    public static PageType navigationFor(int action) {
        if (action == 2) {
            return PageType.CONTENT_PAGE_SINGLE;
        }
        if (action == 4) {
            return PageType.MESSAGE_SINGLE;
        }
        if (action == 1) {
            return PageType.HOME;
        }
        return PageType.HOME;
    }

    /**
     * Returns false when there is no current profile or the query result is null; otherwise it
     * cancels each listed message's alarm. Errors are reported to CrashReporter and then rethrown
     * into the Observable.
     */
    public static Object cancelAlarms(Context context) {
        try (Realm realm = Realm.getDefaultInstance()) {
            UserProfile currentProfile = UserProfileDao.getCurrentProfile(realm);
            if (currentProfile == null) {
                return Boolean.valueOf(false);
            }
            // These query arguments must match the ones in planAlarms, so that the messages
            // cancelled are the same ones that were planned.
            List queryMessagesInDayRange = MessageDao.queryMessagesInDayRange(realm, ContentStartDateSync.daysSinceStart(currentProfile.getContentStartDate()), 0, planningDays, false, currentProfile.getCurrentLanguage(), MessageType.PLANNABLE_TYPES);
            if (queryMessagesInDayRange == null) {
                return Boolean.valueOf(false);
            }
            Iterator it = queryMessagesInDayRange.iterator();
            while (it.hasNext()) {
                PendingIntent createAlarmIntent = createAlarmIntent(context, ((Message) it.next()).getId());
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (alarmManager != null) {
                    alarmManager.cancel(createAlarmIntent);
                }
            }
            return Boolean.valueOf(true);
        } catch (Exception e) {
            CrashReporter.logException(e);
            throw e;
        }
    }

    public static void onCancelComplete(Context context, Object obj) {
        planAlarmsForUser(context);
    }

    /**
     * For a null or unregistered profile, planAlarms does nothing, yet this method still returns
     * true.
     */
    public static Boolean planAlarmsNow(Context context) {
        try (Realm realm = Realm.getDefaultInstance()) {
            planAlarms(context, UserProfileDao.getCurrentProfile(realm));
            return Boolean.valueOf(true);
        } catch (Exception e) {
            CrashReporter.logException(e);
            throw e;
        }
    }

    /**
     * Runs on the main thread after cancelling; it only reads the profile and queues the actual
     * planning.
     */
    public static void planAlarmsForUser(Context context) {
        try (Realm realm = Realm.getDefaultInstance()) {
            queuePlanAlarms(context, UserProfileDao.getCurrentProfile(realm));
        }
    }

    public static void planAlarms(Context context, UserProfile userProfile) {
        if (userProfile != null && userProfile.isRegistered()) {
            // If another run holds the flag, this call plans nothing; it does not wait or retry.
            if (planningInProgress.getAndSet(true)) {
                return;
            }
            Realm realm = Realm.getDefaultInstance();
            List queryMessagesInDayRange = MessageDao.queryMessagesInDayRange(realm, ContentStartDateSync.daysSinceStart(userProfile.getContentStartDate()), 0, planningDays, false, userProfile.getCurrentLanguage(), MessageType.PLANNABLE_TYPES);
            // An empty result schedules nothing, but the realm is still closed and the flag
            // cleared below.
            if (queryMessagesInDayRange != null && queryMessagesInDayRange.size() > 0) {
                String activityNotificationTime = AppPreferences.SettingsPrefs.getActivityNotificationTime(context);
                int hour;
                int minute;
                // The value is read as hour:minute, so 07:30 gives hour 7 and minute 30. When it
                // is empty both stay -1 and are never used.
                if (!TextUtils.isEmpty(activityNotificationTime)) {
                    String[] split = activityNotificationTime.split(":");
                    hour = Integer.valueOf(split[0]).intValue();
                    minute = Integer.valueOf(split[1]).intValue();
                } else {
                    hour = -1;
                    minute = -1;
                }
                Calendar instance = Calendar.getInstance();
                Iterator it = queryMessagesInDayRange.iterator();
                while (it.hasNext()) {
                    Message message = (Message) it.next();
                    int type = message.getType();
                    // Type 2 messages use the user's chosen time of day when one is set, with
                    // fields 11, 12 and 13 being hour of day, minute and second; other messages
                    // use the time stored on the message.
                    if (type == 2 && !TextUtils.isEmpty(activityNotificationTime)) {
                        instance.set(11, hour);
                        instance.set(12, minute);
                        instance.set(13, 0);
                    } else {
                        instance.setTime(message.getTime());
                    }
                    long dayStartMillisWithOffset = ContentStartDateSync.dayStartMillisWithOffset(userProfile.getContentStartDate(), message.getDayNumber(), instance.getTime());
                    StringBuilder sb = new StringBuilder();
                    sb.append("Planning alarm for ");
                    sb.append(new Date(dayStartMillisWithOffset));
                    sb.append(", text: ");
                    sb.append(message.getText());
                    sb.append(" - ModuleId: ");
                    sb.append(message.getModuleId());
                    sb.append(" - Language: ");
                    sb.append(message.getLanguage());
                    sb.append(" - Provider: ");
                    sb.append(message.getProvider());
                    sb.append(" - Persist: ");
                    sb.append(message.getPersist());
                    // Setting an alarm with a PendingIntent that is already in use replaces that
                    // message's earlier alarm, so replanning does not add duplicates.
                    setAlarm(context, message.getId(), dayStartMillisWithOffset);
                }
            }
            realm.close();
            planningInProgress.set(false);
        }
    }

    /**
     * Checks the profile on the caller's thread, then plans on an io thread; the empty subscribe
     * discards the returned value.
     */
    public static void queuePlanAlarms(final Context context, UserProfile userProfile) {
        if (userProfile != null && userProfile.isRegistered()) {
            final Context applicationContext = context.getApplicationContext();
            Observable.fromCallable(() -> planAlarmsNow(applicationContext))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
        }
    }

    /**
     * Type 0 is RTC_WAKEUP, so triggerAtMillis is wall-clock time and the alarm wakes the device.
     */
    public static void setAlarm(Context context, int messageId, long triggerAtMillis) {
        PendingIntent createAlarmIntent = createAlarmIntent(context, messageId);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.set(0, triggerAtMillis, createAlarmIntent);
        }
    }
}
