/*
 * Downloads messages for one language and stores them in Realm. The day range is worked out from
 * what is already stored and the user's content start date. With hasFutureContent set, it fetches
 * only the days after the latest stored one up to the future window, without a Last-Modified
 * value. Otherwise it refetches the stored range conditioned on the Last-Modified cached in slot
 * 3, and updates that slot after each download that returns a body.
 */
package app.sync2;

import android.content.Context;

import io.realm.Realm;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import app.content3.ContentStartDateSync;
import app.content3.IdValueMap;
import app.database.MessageDao;
import app.prefs.AppPreferences.LastModifiedPrefs;
import app.sync.SyncWindow;
import app.sync.task.ContentSyncTask;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Response;

public class MessageSync {
    public ApiClientJsonTime timeApiClient;
    public ContentSyncTask loader;
    public final Context context;
    public IdValueMap contentRepo;

    public MessageSync(Context context, ContentSyncTask loader, ApiClientJsonTime timeApiClient, IdValueMap contentRepo) {
        this.context = context;
        this.loader = loader;
        this.timeApiClient = timeApiClient;
        this.contentRepo = contentRepo;
    }

    /**
     * Passes the negation on: a first run, with no stored messages, asks SyncWindow for the window
     * with currentMessages false, using the loader's mode.
     */
    public final int computeDayCount (boolean noMessage) {
        boolean currentMessages = !noMessage;
        return SyncWindow.getSyncDaysInFuture(this.context, currentMessages, this.loader.getMode());
    }

    /**
     * Every message, deleted or not, gets type 2. Deleted ones are removed from Realm by id and
     * dropped from the caller's list through the iterator, so only live messages are inserted.
     */
    public final void saveMessages(Realm realm, List<Message> messages) {
        for (Message msg : messages) {
            msg.setType(2);
        }
        Iterator<Message> messageIterator = messages.iterator();
        while (true) {
            if (!messageIterator.hasNext()) {
                break;
            }

            Message m = messageIterator.next();
            if (m.isDeleted()) {
                MessageDao.deleteMessageInTransaction(realm, m.getId());
                messageIterator.remove();
            }
        }
        MessageDao.insertMessages(realm, messages);
    }

    /**
     * Returns false only on cancellation or on network failure, which also clears the cached
     * response. An error status, a null body, or no request at all still returns true.
     */
    public boolean syncMessages(Realm realm, UserProfile userProfile, String lang, boolean hasFutureContent) {
        Call<List<Message>> messagesCall;
        int latestDay = MessageDao.getLatestDayNumber(realm, lang) + 1;
        // -1 means no messages are stored for this language yet
        int maxDayInDb = MessageDao.getFirstDayNumber(realm, lang);
        int currentDay = ContentStartDateSync.daysSinceStart(userProfile.getContentStartDate());

        int syncDays = SyncWindow.resolveSyncDays(this.context, currentDay, maxDayInDb);
        boolean firstRun = maxDayInDb == -1;
        int dayCount = computeDayCount(firstRun);
        // On a first run this is the window size from computeDayCount. Otherwise it is the stored
        // span starting at the resolved day; for example, first day 3 and latest 9 give 10 - 3 = 7
        // days.
        int dayCount2 = firstRun ? dayCount : latestDay - maxDayInDb;
        String moduleIdsCommaSeparated = StringUtils.join(CollectionUtils.toStringList(this.contentRepo.getIds()), ",");

        if (hasFutureContent) {
            // Example: current day 10, window 14 and latest stored day 19 give 24 - 20 = 4 days
            // starting at day 20. A result of zero or less means no request is made.
            int days = currentDay + dayCount;
            int dayCount3 = days - latestDay;
            boolean appropriateTime = dayCount3 > 0;
            if (appropriateTime) {
                messagesCall = this.timeApiClient.getMessages("", moduleIdsCommaSeparated, lang, latestDay, dayCount3);
            } else {
                messagesCall = null;
            }
        } else {
            String lastModifiedDate = LastModifiedPrefs.readCachedValue(this.context, lang, 3);
            messagesCall = this.timeApiClient.getMessages(lastModifiedDate, moduleIdsCommaSeparated, lang, syncDays, dayCount2);
        }
        if (messagesCall != null) {
            Response<List<Message>> response;
            try {
                response = messagesCall.execute();
            } catch (IOException ex) {
                ApiClient.clearCacheForUrl(messagesCall.request().url().toString());
                return false;
            }
            if (this.loader.isCancelled()) {
                return false;
            }
            if (response.isSuccessful()) {
                List<Message> messages = response.body();
                if (messages != null) {
                    saveMessages(realm, messages);
                    String lastModified = response.headers().get("Last-Modified");
                    LastModifiedPrefs.saveLastModified(this.context, lang, 3, lastModified);
                }
            } else {
                response.code();
                response.message();
            }
        }
        return true;
    }

}
