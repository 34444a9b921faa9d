/*
 * Downloads the full bookmark list and replaces the bookmarks stored in the given Realm with it.
 * It returns true on success or when the server reports the list unchanged. A network failure,
 * cancellation, null body or error status returns false before anything is written. Only the
 * network-failure path also clears the HTTP cache entry for the request URL.
 */
package app.sync2;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import app.cancel.Cancellable;
import app.content3.BookmarkHelper;
import app.database.BookmarkDao;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.Bookmark;

import retrofit2.Call;
import retrofit2.Response;

public class BookmarkSync {

    public ApiClientJson apiClient;

    public Cancellable cancellation;

    public BookmarkSync(Cancellable cancel, ApiClientJson apiClient) {
        this.apiClient = apiClient;
        this.cancellation = cancel;
    }

    /**
     * execute() blocks the calling thread, so the whole sync runs synchronously on it, and the
     * Realm passed in must belong to that thread.
     */
    public boolean syncBookmarks(Realm realm) {
        Call<List<Bookmark>> bookmarksCall = this.apiClient.getBookmarks();
        Response<List<Bookmark>> response;
        try {
            response = bookmarksCall.execute();
        } catch (IOException ex) {
            ApiClient.clearCacheForUrl(bookmarksCall.request().url().toString());
            return false;
        }
        // Cancellation is checked only after the request returns, so a cancelled sync still waits
        // for the network but writes nothing.
        if (cancellation.isCancelled()) return false;
        // 304: bookmarks unchanged on the server
        if (response.isSuccessful() && response.raw().networkResponse() != null && response.raw().networkResponse().code() == 304) {
            return true;
        }
        if (response.isSuccessful()) {
            List<Bookmark> bookmarks = response.body();
            if (bookmarks == null) return false;
            // Each bookmark is marked with sync state 1. All stored rows are then deleted before
            // the server list is inserted, so bookmarks absent from the response disappear
            // locally.
            BookmarkHelper.setSyncStateForList(realm, bookmarks, 1);
            BookmarkDao.deleteAllBookmarksInTransaction(realm);
            BookmarkDao.insertBookmarks(realm, bookmarks);
        } else {
            response.code();
            response.message();
            return false;
        }
        return true;
    }
}
