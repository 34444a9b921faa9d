/*
 * Pushes local bookmark changes to the server. Bookmarks in sync state 2 are posted as saves and
 * those in state 3 as deletes, each by its group id, through the injected ApiClientJson. Requests
 * are enqueued asynchronously, so the public method returns before any reply arrives. Each
 * successful reply then marks a saved bookmark as state 1, or removes a deleted one from the local
 * Realm. The constructor must fill the apiClientJson field through injection before any send.
 */
package org.meldafen.ecdc.data.connect.sender;

import android.content.Context;

import io.realm.Realm;

import java.util.List;

import javax.inject.Inject;

import app.di.InjectorProvider;

import app.content3.BookmarkHelper;

import app.database.BookmarkDao;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.Bookmark;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarkSender {

    @Inject
    ApiClientJson apiClientJson;

    public BookmarkSender(Context context) {
        ((InjectorProvider) context.getApplicationContext()).injector().injectMembers(this);
    }

    /**
     * Returns true when any bookmark needed sending, not when the server accepted it. Both helpers
     * are called into locals first, so the delete pass still runs when the save pass found work; a
     * direct || would skip it.
     */
    public boolean sendUpdatesToServer(Realm realm, final Context context) {
        boolean hasNewBookmarks = sendNewBookmarksToServer(realm, context);
        boolean hasDeletedBookmarks = sendDeletedBookmarksToServer(realm, context);

        return hasNewBookmarks || hasDeletedBookmarks;
    }

    private boolean sendNewBookmarksToServer(Realm realm, final Context context) {
        // sync state 2: bookmarks added locally and not yet saved at the server
        List<Bookmark> bookmarks = BookmarkDao.queryBookmarksBySyncState(realm, 2);
        saveNewBookmarksServer(context, bookmarks);

        return bookmarks.size() > 0;
    }

    private void saveNewBookmarksServer(Context context, List<Bookmark> bookmarks) {
        for (final Bookmark bookmark : bookmarks) {
            Call<ResponseBody> saveBookmarkCall = apiClientJson.saveBookmark(bookmark.getGroupId());
            final int bookmarkId = bookmark.getId();
            saveBookmarkCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // An error status or a network failure leaves the sync state at 2, so the
                    // bookmark still matches the state-2 query on the next call.
                    if (response.isSuccessful()) {
                        onSaveNewBookmarkSuccess(bookmarkId);
                    }
                    // Closing the body releases the underlying connection. It is null for
                    // unsuccessful responses, hence the check.
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    private boolean sendDeletedBookmarksToServer(Realm realm, final Context context) {
        // sync state 3: bookmarks deleted locally and not yet deleted at the server
        List<Bookmark> bookmarks = BookmarkDao.queryBookmarksBySyncState(realm, 3);
        deleteBookmarksAtServer(context, bookmarks);

        return bookmarks.size() > 0;
    }

    private void deleteBookmarksAtServer(Context context, List<Bookmark> bookmarks) {
        for (final Bookmark bookmark : bookmarks) {
            Call<ResponseBody> saveBookmarkCall = apiClientJson.deleteBookmark(bookmark.getGroupId());
            final int bookmarkId = bookmark.getId();
            saveBookmarkCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.isSuccessful()) {
                        onDeleteBookmarkSuccess(bookmarkId);
                    }
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                }
            });
        }
    }

    private void onSaveNewBookmarkSuccess(int localBookmarkId) {
        // sync state 1: bookmark is in sync with the server
        BookmarkHelper.updateSyncState(localBookmarkId, 1);
    }

    private void onDeleteBookmarkSuccess(int localBookmarkId) {
        // Opens its own default Realm rather than reusing the caller's, because this callback can
        // run after that call has returned and on another thread. Try-with-resources closes it
        // again.
        try (Realm realm = Realm.getDefaultInstance()) {
            BookmarkDao.deleteBookmarkByIdInTransaction(realm, localBookmarkId);
        }
    }
}
