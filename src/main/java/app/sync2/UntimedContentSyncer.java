package app.sync2;

import android.content.Context;

import app.prefs.AppPreferences;
import app.resources2.BooleanResources;
import app.sync.task.ContentSyncTask;
import app.util2.StringUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageType;

import retrofit2.Call;

/**
 * Fetch untimed content pages.
 */
public class UntimedContentSyncer {

    public Context context;
    public ApiClientJson api;
    public ContentPageSync saver;

    public UntimedContentSyncer(Context context, ContentSyncTask loader, ApiClientJson api) {
        this.context = context;
        this.saver = new ContentPageSync(context, loader);
        this.api = api;
    }

    /**
     * Sync all pages that are NOT timed content i.e. are not associated with a day number, endDay or childDay
     */
    public boolean syncUntimedContent(Realm realm, String language) {
        // sync all the content pages that aren't timed content (i.e. should be available to view any day)
        List pageTypes;
        if(context.getResources().getBoolean(BooleanResources.is_current_module_bird_seed)){
            // The set of page types depends on the bird seed resource flag. It is sent as a
            // comma-separated list.
            pageTypes = ContentPageType.IXRIZA_PAGES_IN_TOCS;
        } else {
            pageTypes = ContentPageType.PAGES_IN_TOCS;
        }
        String listOfPageTypes = StringUtils.join(new ArrayList<>(pageTypes), ",");
        // Slot 2 keeps this lastModified separate from timed content (slot 1) and themes (slot 4).
        String lastModified = AppPreferences.LastModifiedPrefs.readCachedValue(context, language, 2);

        Call<List<ContentPage>> call = api.getUnTimedContentPages(lastModified, language, listOfPageTypes);
        // false marks these pages as untimed; the timed syncer passes true.
        return saver.fetchPages(realm, call, false, language);
    }
}
