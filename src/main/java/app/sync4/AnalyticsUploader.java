/*
 * Uploads locally queued analytics events and manages the sync account that schedules the upload.
 * sendAnalytics loads all stored event rows from Realm, turns them into CSV and posts them through
 * the injected text API client. On success it deletes rows by the sequence number the server sends
 * back. Failures are counted into the SyncResult so the framework can stop retrying.
 * createSyncAccount and enableSyncAccount register the account and turn on automatic sync for the
 * configured authority. The constructor's injection must set apiClient before sendAnalytics runs.
 */
package app.sync4;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientText;

import retrofit2.Call;
import retrofit2.Response;

import analytics.EventCsv;

import crash.CrashReporter;
import app.database.RowSequenceStore;
import app.di.InjectorProvider;
import app.realm.RealmAnalyticsEvent;
import app.resources2.StringResources2;

public class AnalyticsUploader
{
    /**
     * Assigned through the application injector in the constructor (see
     * AnalyticsUploaderInjector.injectApiClient); it stays null until then.
     */
    public ApiClientText apiClient;

    /**
     * The application context must implement InjectorProvider; otherwise the cast throws
     * ClassCastException.
     */
    public AnalyticsUploader(Context context) {
        ((InjectorProvider) context.getApplicationContext()).injector().inject(this);
    }

    /**
     * Builds the account from the account name formatted with the app name and from the configured
     * type, then registers it without a password or extras. Returns null only when registration
     * throws SecurityException. If there is no AccountManager, the account is returned without
     * being registered. The boolean from addAccountExplicitly is not checked, so an account that
     * already exists is returned as well.
     */
    public static Account createSyncAccount(final Context context)
    {
        final String accountName = context.getString(StringResources2.analytics_sync_account_name, context.getString(StringResources2.app_name));
        final String accountType = context.getString(StringResources2.config_sync_adapter_account_type);
        final Account account = new Account(accountName, accountType);
        final AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        if (accountManager != null) {
            try {
                accountManager.addAccountExplicitly(account, null, null);
            } catch (final SecurityException e) {
                CrashReporter.reportError("Failed to add sync adapter account.", e);
                return null;
            }
        }
        return account;
    }

    /**
     * Automatic sync is turned on only when creation succeeded; a null from createSyncAccount is
     * passed back to the caller.
     */
    public static Account enableSyncAccount(Context context) {
        final Account account = createSyncAccount(context);
        if (account != null) {
            final String authority = context.getString(StringResources2.config_sync_adapter_authority);
            ContentResolver.setSyncAutomatically(account, authority, true);
        }
        return account;
    }

    /**
     * Every call logs the failure. Each non-2xx response also counts as one conflict, and once
     * more than 10 have built up in this SyncResult, tooManyRetries is set: the 11th failure sets
     * it. A null syncResult, as passed from sendPendingAnalytics, only logs.
     */
    public static void handleResponseError(SyncResult syncResult, Response<ResponseBody> response, int numBatches) {
        CrashReporter.logError("onPerformSync error! Tried " + numBatches + " items, not all correctly sent. Code " + response.code() + ": " + response.message());
        if (syncResult != null)
        {
            syncResult.stats.numConflictDetectedExceptions++;
            if (syncResult.stats.numConflictDetectedExceptions > 10) {
                syncResult.tooManyRetries = true;
            }
        }
    }

    /**
     * Uses the same more-than-10 threshold as handleResponseError, but counts into numIoExceptions
     * and does not log the exception.
     */
    public static void handleIoError(SyncResult syncResult, IOException e) {
        if (syncResult != null) {
            syncResult.stats.numIoExceptions++;
            if (syncResult.stats.numIoExceptions > 10) {
                syncResult.tooManyRetries = true;
            }
        }
    }

    /**
     * Reached when a successful response body is not a long; reports the error and counts it under
     * numParseExceptions with the same threshold.
     */
    public static void handleParseError(SyncResult syncResult, NumberFormatException e) {
        CrashReporter.reportError("onPerformSync error formatting response body", e);
        if (syncResult != null) {
            syncResult.stats.numParseExceptions++;
            if (syncResult.stats.numParseExceptions > 10) {
                syncResult.tooManyRetries = true;
            }
        }
    }


    /**
     * The response body is read as a decimal sequence number. An empty body leaves every row in
     * place. A non-numeric body throws NumberFormatException, which sendAnalytics passes to
     * handleParseError.
     */
    public static void markAnalyticsSent(Realm realm, ResponseBody response, List<RealmAnalyticsEvent> batch) throws IOException {
        final String responseBodyText = response.string();
        if (!TextUtils.isEmpty(responseBodyText)) {
            final long batchSequence = Long.parseLong(responseBodyText);
            RowSequenceStore.deleteBySequence(realm, batchSequence);
        }
    }

    public void sendAnalytics(SyncResult syncResult, int uid, Context context) {
        Call<ResponseBody> call = null;
        ResponseBody response = null;
        try
        {
            try (Realm realm = Realm.getDefaultInstance())
            {
                List<RealmAnalyticsEvent> analytics = RowSequenceStore.loadAllEntries(realm);
                // If the first stored row has a createdAt greater than 1, it is left out of the
                // CSV and the count. For example, 5 rows with row 0 at createdAt 1700 give
                // numBatches 4, while a first row with createdAt 0 or 1 keeps all 5.
                boolean removeFirstRow = false;
                if(analytics!=null && analytics.size()>0 && analytics.get(0).getCreatedAt()>1)
                {
                    removeFirstRow = true;
                }
                int numBatches = analytics == null ? 0 : removeFirstRow ? analytics.size() -1 : analytics.size();

                if (numBatches>0) {
                    String csv = EventCsv.toCsv(analytics, removeFirstRow);
                    // The request carries the current time in whole seconds along with the CSV.
                    call = apiClient.saveAnalytics((System.currentTimeMillis() / 1000), csv);
                    Response<ResponseBody> executeResponse  = call.execute();
                    response = executeResponse.body();
                    // Uploaded rows are deleted only after a successful response; on failure they
                    // stay in Realm and are sent again on a later sync.
                    if(executeResponse.isSuccessful()){
                        markAnalyticsSent(realm, response, analytics);
                    } else {
                        handleResponseError(syncResult, executeResponse, numBatches);
                    }
                    // A diagnostic event is logged for every attempt, successful or not, as long
                    // as there was at least one row to send.
                    sendDebugNotification(context, uid,executeResponse.message(),String.valueOf(numBatches),String.valueOf(executeResponse.isSuccessful()));
                }
            }
        }
        catch (IOException e) {
            // After the I/O error is counted, the API client's cache entry for the request URL is
            // cleared.
            handleIoError(syncResult, e);
            ApiClient.clearCacheForUrl(call.request().url().toString());
        } catch (final NumberFormatException e) {
            handleParseError(syncResult, e);
        } finally {
            // The body is closed here so it is released on success, on failure and on exceptions
            // alike; markAnalyticsSent may already have read it.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Formats the current time of day in GMT and logs a Firebase event whose name includes the
     * user id. The response message, row count and success flag go in as string parameters.
     */
    private static void sendDebugNotification(Context context, long id, String responseMessage, String numBatches, String isSuccessful) {
        DateFormat dateFormat = DateFormat.getTimeInstance();
        dateFormat.setTimeZone(TimeZone.getTimeZone("gmt"));
        String now = dateFormat.format(new Date());

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle analyticsData = new Bundle();

        analyticsData.putString("Message", responseMessage);
        analyticsData.putString("UTCTimeStamp", now);
        analyticsData.putString("Events To Send", numBatches);
        analyticsData.putString("Success", isSuccessful);

        mFirebaseAnalytics.logEvent("Sync Analytics for : "+id, analyticsData);
    }

    public void sendPendingAnalytics(int uid, Context context) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // One row is subtracted before deciding to upload, so a store holding a single row
            // sends nothing; 3 rows give 2 and trigger sendAnalytics. The null SyncResult makes
            // the error handlers skip their counters.
            long numUnsent = RowSequenceStore.countAllEntries(realm) - 1;
            if (numUnsent > 0) {
                sendAnalytics(null, uid, context);
            }
        }

    }

}
