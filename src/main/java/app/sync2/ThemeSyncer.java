/*
 * Downloads the content page themes for one language and mirrors them into the local database. An
 * id is generated on each received theme, stored themes whose id is not in the response are
 * deleted, the response is saved, and its ETag is recorded. syncContentPageThemes returns false
 * after an IO error, a cancelled task or a non-success response. It returns true otherwise,
 * including for a null body.
 */
package app.sync2;

import android.content.Context;
import android.text.TextUtils;

import app.cancel.Cancellable;
import app.database.ContentPageThemeQueries;
import app.prefs.AppPreferences;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import retrofit2.Call;
import retrofit2.Response;

public class ThemeSyncer {

    public ApiClientJson api;
    public Context context;
    public Cancellable task;

    public ThemeSyncer(Context context, Cancellable task, ApiClientJson api) {
        this.api = api;
        this.task = task;
        this.context = context;
    }

    /**
     * Compares every stored theme of the language with every received theme by id, using
     * TextUtils.equals, so two null ids match. For example, stored A, B, C against received B, C,
     * D deletes only A, and D is added by the later save.
     */
    public final void deleteStaleThemes(Realm realm, List<ContentPageTheme> themes, String language) {
        // find any pages that need to be deleted off the device (i.e. the ones that don't
        // match the current ids)
        List<ContentPageTheme> allPages = ContentPageThemeQueries.getPageThemesByLanguage(realm, language);
        List<ContentPageTheme> staleThemes = new ArrayList<>();
        for (ContentPageTheme pageTheme : allPages) {
            boolean pageFound = false;
            for (ContentPageTheme page : themes) {
                if (TextUtils.equals(pageTheme.getId(), page.getId())) {
                    pageFound = true;
                }
            }

            if (!pageFound) {
                staleThemes.add(pageTheme);
            }
        }

        // Skips the delete transaction when nothing is stale.
        if (!staleThemes.isEmpty()) {
            List<String> staleThemeIds = new ArrayList<>();
            for (ContentPageTheme theme : staleThemes) {
                staleThemeIds.add(theme.getId());
            }
            String[] contentPageIdsArray = staleThemeIds.toArray(new String[staleThemeIds.size()]);
            ContentPageThemeQueries.deletePageThemesByIdsInTransaction(realm, contentPageIdsArray);
        }
    }

    public boolean syncContentPageThemes(Realm realm, String language) {
        Call<List<ContentPageTheme>> call = api.getContentPageThemes(language);
        Response<List<ContentPageTheme>> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            // Drops any cached response for this URL before reporting the failure.
            ApiClient.clearCacheForUrl(call.request().url().toString());
            return false; // i.e. not responsive
        }

        // Checked after the network call and before any write, so a cancelled task leaves the
        // database unchanged.
        if (task.isCancelled()) {
            return false;
        }

        if (response.isSuccessful()) {
            List<ContentPageTheme> themes = response.body();
            if(themes !=null) {
                for (ContentPageTheme contentPageTheme : themes) {
                    // Ids must be generated before deleteStaleThemes runs, because it matches
                    // themes on them.
                    contentPageTheme.generateId();
                }

                // delete any pages that no longer exist
                deleteStaleThemes(realm, themes, language);

                // save the new data
                ContentPageThemeQueries.savePageThemesInTransaction(realm, themes);

                // save the etag of the response
                String headerEtag = response.headers().get("Etag");
                AppPreferences.LastModifiedPrefs.saveEtag(context, language, 4, headerEtag);
            }
        } else {
            response.code();
            response.message();
            return false;
        }
        return true;
    }
}
