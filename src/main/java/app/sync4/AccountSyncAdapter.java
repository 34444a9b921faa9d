/*
 * Runs the periodic account sync. On each sync it opens a Realm and acts only if the current user
 * is authenticated at the server. In that case it uploads the stored analytics events, and then
 * broadcasts a request to start a content sync if the current profile has a content start date.
 * The Realm is closed by try-with-resources after both steps.
 */
package app.sync4;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import io.realm.Realm;

import app.database.UserDao;
import app.database.UserProfileDao;

import app.sync5.SyncBroadcasts;
import app.sync5.SyncState;

import org.meldafen.ecdc.data.model.user.User;

public class AccountSyncAdapter extends AbstractThreadedSyncAdapter {

    public ContentResolver contentResolver;

    public AccountSyncAdapter(final Context context, final boolean autoInitialize) {
        super(context, autoInitialize);
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public void onPerformSync(final Account account, final Bundle extras, final String onPerformSyncTag, final ContentProviderClient client, final SyncResult syncResult) {
        try (Realm realm = Realm.getDefaultInstance()) {
            final User user = UserDao.getCurrentUser(realm);
            // The result of getCurrentUser is dereferenced directly, so this path requires a
            // current user to exist in Realm.
            if (user.isAuthenticatedAtServer()) {
                final AnalyticsUploader analyticsUploader = new AnalyticsUploader(getContext());
                analyticsUploader.sendAnalytics(syncResult, user.getServerUserId(), getContext());

                final boolean hasContentStartDate = UserProfileDao.getCurrentProfile(realm).getContentStartDate() != null;

                // Request a sync if a content start date is set
                if (hasContentStartDate) {
                    // The SyncState flags and the count are passed as they stand; SyncState
                    // defines their meaning.
                    SyncBroadcasts.sendStartSyncRequest(getContext(), new SyncState(true, true, false, 5));
                }
            }
        }
    }
}
