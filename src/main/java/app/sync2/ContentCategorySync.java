/*
 * Fetches the content page categories for one language and inserts them into Realm. It returns
 * false on network failure, cancellation or an error status, and the network-failure path also
 * clears the cached response for the URL. A null body inserts nothing yet still returns true.
 */
package app.sync2;

import io.realm.Realm;

import java.io.IOException;
import java.util.List;

import app.cancel.Cancellable;
import app.database.ContentPageCategoryDao;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;

import retrofit2.Call;
import retrofit2.Response;

public class ContentCategorySync {

    public ApiClientJson apiClient;
    public Cancellable cancellation;

    public ContentCategorySync(Cancellable cancellation, ApiClientJson apiClient) {
        this.apiClient = apiClient;
        this.cancellation = cancellation;
    }
    public boolean syncCategories(Realm realm, String lang) {
         Call<List<ContentPageCategory>> contentPageCategoriesCall = this.apiClient.getContentPageCategories(lang);
        Response<List<ContentPageCategory>> response;
        try {
            response = contentPageCategoriesCall.execute();
        } catch (IOException ex) {
            ApiClient.clearCacheForUrl(contentPageCategoriesCall.request().url().toString());
            return false;
        }
        // The cancellation check happens after the blocking call, so a cancelled run still
        // performs the request but stores nothing.
        if (this.cancellation.isCancelled()) return false;
        if (response.isSuccessful()) {
            List<ContentPageCategory> categories = response.body();
            if (categories != null) {
                for (ContentPageCategory category : categories) {
                    // Each category's id is overwritten with its generated id before insertion,
                    // replacing the id the server sent.
                    category.setId(category.getGeneratedId());
                }
                ContentPageCategoryDao.insertCategories(realm, categories);
            }
        } else {
            response.code();
            response.message();
            return false;
        }
        return true;

    }
}
