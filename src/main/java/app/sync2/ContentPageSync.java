/*
 * Stores content pages fetched from the server. fetchPages runs the HTTP call and
 * deleteAndSavePages drops pages flagged as deleted. The remaining pages are linked to their theme
 * and category, then saved together with three built-in pages. Before the save, persistPages hands
 * each incoming page and its stored copy to ContentPageUtils' media and header-image cleanup.
 * Cancellation is read from the shared ContentSyncTask. The Last-Modified header of each
 * successful response goes into LastModifiedPrefs, where ContentSyncer's checks read it back.
 */
package app.sync2;

import android.content.Context;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.content3.ContentPageThemeUtils;
import app.content3.ContentPageUtils;
import app.database.ContentPageCategoryDao;
import app.database.ContentPageQueries;
import app.database.ContentPageThemeQueries;
import app.logging.AppLogger;
import app.prefs.AppPreferences.LastModifiedPrefs;
import app.resources2.StringResources2;
import app.sync.task.ContentSyncTask;
import app.util2.CollectionUtils;
import app.util2.StringUtils;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import retrofit2.Call;
import retrofit2.Response;

public final class ContentPageSync {

    public final Context context;

    public final ContentSyncTask loader;

    public final ContentPageUtils pageStore;

    public ContentPageSync(Context context, ContentSyncTask syncDataLoader) {
        this.context = context;
        this.loader = syncDataLoader;
        this.pageStore = new ContentPageUtils();
    }

    /**
     * Loads the stored pages with the incoming ids in one query. It then passes each new page and
     * its stored counterpart to the cleanup calls; the counterpart is null when no stored copy
     * exists or the map itself is null. This must run before the pages are saved, while the stored
     * versions are still the old ones.
     */
    public void persistPages(Realm realm, List<ContentPage> pages) {
        if (pages.isEmpty()) return;
        HashMap pageMap = ContentPageQueries.mapPagesById(realm, CollectionUtils.toIntegerArray(ContentPageUtils.pageIds(pages)));

        for (ContentPage page : pages) {
            ContentPage existingPage = pageMap != null ? (ContentPage) pageMap.get(page.realmGet$id()) : null;
            this.pageStore.deleteRemovedMedia(this.context, existingPage, page);
            this.pageStore.deleteHeaderImageIfChanged(this.context, existingPage, page);
        }
    }

    /**
     * Looks up the theme and category in maps keyed by ids built from the page's server ids plus
     * its language. When either is not stored yet, a placeholder is created from those same ids,
     * so the page can be saved before its theme or category arrives. The page is modified in place
     * and returned.
     */
    public ContentPage linkPageReferences(ContentPage page, HashMap themeMap, HashMap categoryMap) {

        String themeId = ContentPageThemeUtils.themeKey(page.serverThemeId, page.realmGet$language());
        String categoryId = ContentPageCategory.generateId(page.getServerCategoryId(), page.realmGet$language());

        AppLogger.DEFAULT.tag("PageFromServerObject").debug("pageFromServer::" + page);
        ContentPageTheme contentPageTheme = (ContentPageTheme) themeMap.get(themeId);
        if (contentPageTheme == null) {
            AppLogger.DEFAULT.tag("PageFromServerObject").debug("we don't have this theme (yet). Create a dummy theme that we can use for now.");
            contentPageTheme = ContentPageThemeUtils.createTheme(this.context, page.serverThemeId, page.realmGet$language());
        }

        page.setTheme(contentPageTheme);

        ContentPageCategory contentPageCategory = (ContentPageCategory) categoryMap.get(categoryId);
        if (contentPageCategory == null) {
            AppLogger.DEFAULT.tag("PageFromServerObject").debug("we don't have this category (yet). Create a dummy category that we can use for now.");
            contentPageCategory = ContentPageUtils.createCategory(this.context, page.getServerCategoryId(), page.realmGet$language());
        }
        page.setCategory(contentPageCategory);
        return page;
    }

    /**
     * Loads the theme and category maps once for the whole batch rather than once per page. Every
     * element must be a ContentPage, or the cast fails.
     */
    public List convertPages(Realm realm, List pageList) {
        List<ContentPage> converted = new ArrayList<>(pageList.size());
        HashMap themeMap = ContentPageThemeQueries.mapPageThemesById(realm);
        HashMap categoryMap = ContentPageCategoryDao.getCategoryMap(realm);

        for (Object obj : pageList) {
            ContentPage page = (ContentPage)obj;
            converted.add(linkPageReferences(page, themeMap, categoryMap));

        }
        return converted;
    }

    /**
     * Returns false on network failure or cancellation, and both paths clear the cached response
     * for the URL. An error status is only logged and still returns true. timedContent picks the
     * Last-Modified slot: 1 for timed pages and 2 for untimed ones, the same slots ContentSyncer
     * reads.
     */
    public boolean fetchPages(Realm realm, Call call, boolean timedContent, String languageSymbol) {
        Response response;
        try {
            response = call.execute();
        } catch (IOException ex) {
            AppLogger.DEFAULT.error(ex);
            ApiClient.clearCacheForUrl(call.request().url().toString());
            return false;
        }
        if (this.loader.isCancelled()) {
            AppLogger.DEFAULT.info("getContentPagesFromServer: Not handling response because we were cancelled.");
            ApiClient.clearCacheForUrl(call.request().url().toString());
            return false;
        } else {
            boolean successful = response.isSuccessful();
            Response response2 = response;
            if (successful) {
                List<ContentPage> pageList = (List) response2.body();
                if (pageList != null) {
                    deleteAndSavePages(realm, pageList);
                    // Last-Modified is stored only when a body arrived, so a null body keeps the
                    // previous value.
                    LastModifiedPrefs.saveLastModified(this.context, (String) languageSymbol, timedContent ? 1 : 2, response2.headers().get("Last-Modified"));
                }
            } else {
                AppLogger.DEFAULT.warn("getContentPagesFromServer response is not successful, code %s : %s", response.code(), response.message());
            }

            return true;
        }
    }

    /**
     * Builds three fixed pages with ids and group ids 10, 20 and 30, all of type 1000, in the
     * default language, with theme id 0 and module id 0. Titles come from string resources. Each
     * page's text is read from the asset whose name another string resource supplies. New objects
     * are created on every call.
     */
    public List createDefaultPages() {
        ContentPage languageLiteracyAndCreativeExpression = new ContentPage();
        languageLiteracyAndCreativeExpression.realmSet$id(10);
        languageLiteracyAndCreativeExpression.realmSet$groupId(10);
        languageLiteracyAndCreativeExpression.realmSet$title(this.context.getString(StringResources2.language_literacy_and_creative_expression_title));
        languageLiteracyAndCreativeExpression.realmSet$text(StringUtils.readAssetText(this.context, this.context.getString(StringResources2.language_literacy_and_creative_expression)));
        languageLiteracyAndCreativeExpression.setType(1000);
        languageLiteracyAndCreativeExpression.realmSet$language(this.context.getString(StringResources2.default_lang));
        languageLiteracyAndCreativeExpression.serverThemeId = 0;
        languageLiteracyAndCreativeExpression.realmSet$moduleId(0);
        ContentPage mathsAndScientificReasoning = new ContentPage();
        mathsAndScientificReasoning.realmSet$id(20);
        mathsAndScientificReasoning.realmSet$groupId(20);
        mathsAndScientificReasoning.realmSet$title(this.context.getString(StringResources2.maths_and_scientific_reasoning_title));
        mathsAndScientificReasoning.realmSet$text(StringUtils.readAssetText(this.context, this.context.getString(StringResources2.mathsand_scientific_reasoning)));
        mathsAndScientificReasoning.setType(1000);
        mathsAndScientificReasoning.realmSet$language(this.context.getString(StringResources2.default_lang));
        mathsAndScientificReasoning.serverThemeId = 0;
        mathsAndScientificReasoning.realmSet$moduleId(0);
        ContentPage physicalAndSocialEmotionalWellbeing = new ContentPage();
        physicalAndSocialEmotionalWellbeing.realmSet$id(30);
        physicalAndSocialEmotionalWellbeing.realmSet$groupId(30);
        physicalAndSocialEmotionalWellbeing.realmSet$title(this.context.getString(StringResources2.physical_and_social_emotional_wellbeing_title));
        physicalAndSocialEmotionalWellbeing.realmSet$text(StringUtils.readAssetText(this.context, this.context.getString(StringResources2.physicaland_social_emotional_wellbeing)));
        physicalAndSocialEmotionalWellbeing.setType(1000);
        physicalAndSocialEmotionalWellbeing.realmSet$language(this.context.getString(StringResources2.default_lang));
        physicalAndSocialEmotionalWellbeing.serverThemeId = 0;
        physicalAndSocialEmotionalWellbeing.realmSet$moduleId(0);
        return Arrays.asList(new ContentPage[]{languageLiteracyAndCreativeExpression, mathsAndScientificReasoning, physicalAndSocialEmotionalWellbeing});
    }

    /**
     * Mutates the caller's list, so the list must support removal. Deleted pages are removed from
     * Realm by id and dropped from the list through the iterator. If nothing remains, no save
     * happens at all, so the built-in pages are written only alongside server pages.
     */
    public void deleteAndSavePages(Realm realm, List list) {
        Iterator<ContentPage> iterator = list.iterator();
        while (iterator.hasNext()) {
            ContentPage contentPage = iterator.next();
            if (contentPage.isDeleted()) {
                ContentPageUtils.removePageIds(this.context, realm, Collections.singletonList(contentPage.realmGet$id()));
                iterator.remove();
            }
        }
        if (!((Collection)list).isEmpty()) {
            List newList = convertPages(realm, list);
            List pageWrapper = new ArrayList();
            pageWrapper.addAll((Collection)newList);
            pageWrapper.addAll((Collection)createDefaultPages());
            // Only the linked server pages go through media cleanup; the built-in pages are saved
            // but never compared with stored copies.
            persistPages(realm, newList);
            ContentPageQueries.savePagesValidated(realm, pageWrapper);
        }
    }
}
